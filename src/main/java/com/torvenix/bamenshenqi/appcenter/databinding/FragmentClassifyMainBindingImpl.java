/*
 * Concrete binding for fragment_classify_main. A static table assigns each view with an id a slot,
 * mapBindings walks the inflated tree once to fill an 11-slot array, and the constructor passes
 * the slots to the abstract parent in its parameter order. The layout declares no variables, so
 * the rebind cycle tracks a single dirty bit. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class FragmentClassifyMainBindingImpl extends FragmentClassifyMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root and the ten ids take slots 1 to 10, which is why mapBindings
        // asks for 11 entries. For example, classify_search maps to 2, so bindings[2] becomes
        // classifySearch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 1);
        sViewsWithIds.put(R.id.classify_search, 2);
        sViewsWithIds.put(R.id.rl_screen_tools, 3);
        sViewsWithIds.put(R.id.tv_game_type, 4);
        sViewsWithIds.put(R.id.tv_game_order, 5);
        sViewsWithIds.put(R.id.tv_apk_size, 6);
        sViewsWithIds.put(R.id.ll_list, 7);
        sViewsWithIds.put(R.id.rv_type_list, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
    }

    public FragmentClassifyMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentClassifyMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root RelativeLayout, already stored as rootLayout. Its tag is cleared,
        // then setRootTag records this binding on root so that a later bind on the same view can
        // find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag used; setting it marks one full pass as pending before
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views. Clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Instance initializers run right after super returns, so
     * invalidateAll in the constructor then lowers it to 1. All reads and writes happen under the
     * instance lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
