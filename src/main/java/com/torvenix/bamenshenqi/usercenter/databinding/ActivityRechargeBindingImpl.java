/*
 * Turns the recharge screen's inflated view tree into typed view references and tracks whether a
 * binding pass is due. The static block gives each view id a slot in an array, the public
 * constructor has mapBindings fill that array from the root, and the private constructor passes
 * slots 1 to 8 to the parent constructor and keeps slot 0, the root LinearLayout, for itself. With
 * no variables and no observed fields, the only state is mDirtyFlags, set by invalidateAll and
 * cleared by executeBindings under this object's lock.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positional: the private constructor reads bindings[n] by index, so
        // et_amount at 1 must stay the EditText and action_bar at 8 the action bar, or the casts
        // hand over the wrong views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_amount, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.rb_default, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.radio_group, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_recharge, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_customer_service, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.iv_activity, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.recycler_view, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight ids above plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (com.torvenix.bamenshenqi.basecommons.weight.XRadioGroup) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step of construction: replaces the all-ones initial flag with 0x1, so
        // hasPendingBindings stays true until the first executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is reported as not handled.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
