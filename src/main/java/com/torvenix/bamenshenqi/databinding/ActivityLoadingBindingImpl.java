/*
 * Fills ActivityLoadingBinding's fields from a view tree inflated from activity_loading and tracks
 * whether a rebind is pending. A static table maps each view id to a slot in an array that
 * mapBindings fills, and the second constructor casts each slot to its field type; slot 0 holds
 * the root view. The layout has no variables, so the dirty-flag methods only set or clear a single
 * bit.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.R;

public class ActivityLoadingBindingImpl extends ActivityLoadingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The views with ids take slots 1 to 10, and slot 0 is kept for the root, which is why
        // mapBindings is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_bg_llt, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.tv_filing_number, 5);
        sViewsWithIds.put(R.id.layout_adv_bottom, 6);
        sViewsWithIds.put(R.id.adv_open_iv, 7);
        sViewsWithIds.put(R.id.linear_time, 8);
        sViewsWithIds.put(R.id.adv_open_time_tv, 9);
        sViewsWithIds.put(R.id.iv_bottom_logo, 10);
    }

    @NonNull
    public final com.torvenix.bamenshenqi.appcenter.ui.view.GrayFrameLayout mboundView0;

    public ActivityLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, advOpenIv
        // is slot 7 (adv_open_iv) while loadingBgLlt is slot 1 (loading_bg_llt).
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (com.torvenix.bamenshenqi.appcenter.ui.view.GrayFrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root, so the binding can
        // later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables. It replaces the all-ones
            // start value, since the field initializer runs before the constructor body calls this
            // method.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, running the bindings only clears the flags, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
