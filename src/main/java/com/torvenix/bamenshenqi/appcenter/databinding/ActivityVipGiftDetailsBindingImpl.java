/*
 * Builds the VIP gift details binding from an inflated view tree. The static table assigns the
 * fifteen ids to slots 1 to 15. mapBindings walks the tree and fills an Object array at those
 * slots. The private constructor casts each slot into the parent's matching field and keeps slot 0
 * as the LinearLayout root. No variables or observed fields exist, so the dirty-flag methods only
 * track whether the first binding pass has run.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityVipGiftDetailsBindingImpl extends ActivityVipGiftDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is the array slot it lands in. The private constructor reads slots 1 to
        // 15 in the parent constructor's parameter order, so an id's number and its cast must
        // change together.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.copy_button, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.cdk_text, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.buy_button, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.loading_container, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.price_view, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.intro_label, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.intro_text, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.stock_label, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.stock_count, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.remark_label, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.remark_text, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.validity_label, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.validity_text, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.cdk_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVipGiftDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the largest slot: 16 covers root slot 0 plus cdk_layout
        // at slot 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVipGiftDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here is the number of observed fields, which matches onFieldChange never reacting
        // to anything.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the layout tag on the root, which mapBindings has already read. setRootTag
        // then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first binding pass is scheduled here, so hasPendingBindings reports true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single flag is enough because the layout has no expressions that need separate
            // dirty bits.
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
        // The layout has no variables, so every id is rejected and false is always returned.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing can mark this binding dirty after
        // construction.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After the swap, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
