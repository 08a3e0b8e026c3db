/*
 * Fills the phone-registration view handles from a laid-out root: the static table gives thirteen
 * ids slots 1 to 13, mapBindings gathers fourteen slots with the root at 0, and the private
 * constructor casts each slot to the type its parent constructor parameter expects. The layout has
 * no variables or observed fields, so binding work reduces to a single dirty bit in mDirtyFlags.
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each only
 * while holding this object's monitor.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRegisterByTelBindingImpl extends ActivityRegisterByTelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number here is matched by a bindings[n] cast below; renumbering one side alone
        // shifts views into the wrong fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_verify, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.title_bar, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.per_bck_ipt1, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_tips, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.per_bck_ipt3, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.per_bck_ipt2, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.pw_tips, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.user_agree_verify, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_verify_code_tip, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.per_bck_reg, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_go_user_register, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.bk_per_ck1, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.agree_user, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterByTelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 through 13; a smaller count would put bindings[13] outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterByTelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's plain tag is cleared; the binding is stored on the root separately by
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the flag is already set by then, so the pass it
        // requests finds work pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, for example the all-ones start value or the 0x1
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Reading and zeroing under one lock means an invalidateAll racing with this either
            // lands before the read or sets the bit again afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
