/*
 * Wires the recharge-rebate dialog layout into its binding by locating fourteen id-tagged views
 * under a LinearLayout root. The static table assigns each id a slot from 1 to 14, mapBindings
 * fills an array of 15 from the inflated tree, and the private constructor casts each slot to the
 * type the parent expects. The root's tag is then cleared and the binding is attached to the root.
 * A first rebind is scheduled from the constructor. No variables or observed fields exist, so the
 * dirty-flag methods only track whether a rebind is still due.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogRechargeRebateBindingImpl extends DialogRechargeRebateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the length passed to mapBindings, or a view
        // would overwrite another or fall outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.linear_grade, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.frame_rebate_text, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.recycler_grade, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_rebate_text, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_subtitle, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gain_way, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_apply, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.view_apply, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_recharge_rule, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.view_weekend, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_weekend, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.view_festival, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_festival, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.iv_close, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogRechargeRebateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers the root at slot 0 plus fourteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogRechargeRebateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout observes no objects, which is why onFieldChange always
        // reports no change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        // The root must be a LinearLayout; any other root type makes this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called here so the views get a first binding pass even if no caller ever requests one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag this layout uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // With no layout variables, every id is rejected with false.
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
            // The swap happens under the lock so flags set by another thread during the swap are
            // not lost.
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
