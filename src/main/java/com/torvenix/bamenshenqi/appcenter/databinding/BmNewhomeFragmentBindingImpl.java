/*
 * Builds the home-fragment binding from an inflated view tree and tracks whether a rebind is
 * pending. The single-argument constructor has mapBindings fill a 12-slot array. Slot 0 is the
 * GrayFrameLayout root, and slots 1 to 11 are the views listed in sViewsWithIds. The second
 * constructor then casts each slot into the parent's fields. mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings, always under the instance lock.
 * executeBindings only clears the flags, and with zero observed fields onFieldChange never asks
 * for a rebind.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.view.GrayFrameLayout;
import com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BmNewhomeFragmentBindingImpl extends BmNewhomeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the constructor below reads the
        // same slot numbers, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.status_bar_fix, 3);
        sViewsWithIds.put(R.id.homePage_search, 4);
        sViewsWithIds.put(R.id.rl_welfare, 5);
        sViewsWithIds.put(R.id.iv_activity, 6);
        sViewsWithIds.put(R.id.id_iv_welfare_main_close, 7);
        sViewsWithIds.put(R.id.iv_main_welfare, 8);
        sViewsWithIds.put(R.id.rl_customer_service, 9);
        sViewsWithIds.put(R.id.iv_customer_service, 10);
        sViewsWithIds.put(R.id.id_iv_customer_service_close, 11);
    }
    @NonNull
    public final GrayFrameLayout mboundView0;

    public BmNewhomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 12 slots: index 0 for the root plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public BmNewhomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so there are no observable fields for onFieldChange
        // to report on. Each index matches sViewsWithIds; for example, homePage_search is slot 4
        // and becomes the search view field.
        super(bindingComponent, root, 0
            , (BmHomepageSearchView) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[5]
            , (View) bindings[3]
            );
        this.mboundView0 = (GrayFrameLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all ones to 0x1 and a rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending; after construction this is true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view updates are needed, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set and is read or written only inside synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
