/*
 * Wires the username registration view handles from a laid-out root. The static table assigns
 * eleven ids to slots 1 to 11, mapBindings builds a twelve-slot array with the root LinearLayout
 * at 0, and the private constructor casts each slot in order to the parent constructor's parameter
 * types. Because the layout has no variables, the only state is a dirty flag. Construction ends
 * with invalidateAll, and executeBindings later clears the flag while holding the same lock that
 * hasPendingBindings uses.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRegisterByUsernameBindingImpl extends ActivityRegisterByUsernameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index n here must match the cast applied to bindings[n] below; for example
        // cb_show_hide_pwd at 11 is read back as a CheckBox.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_account, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_password, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.a_head_view, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_tips2, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_tips, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.txt_agreement, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.one_key_register, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.cb, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tel_number_register, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_next, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.cb_show_hide_pwd, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterByUsernameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: eleven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterByUsernameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which agrees with onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so a rebind it requests sees the full set of views.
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
        // No variable id is recognised here, so the result is always false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never leads to a rebind.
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
