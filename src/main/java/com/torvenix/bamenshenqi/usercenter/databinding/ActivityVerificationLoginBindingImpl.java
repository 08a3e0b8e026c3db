/*
 * Implements the verification-login binding: it finds its views once, at construction, and tracks
 * whether a rebind is pending. mapBindings walks the root's view tree and fills a 12-slot array.
 * Slot 0 is the root LinearLayout, and slots 1 to 11 hold the views whose ids are registered in
 * sViewsWithIds. The private constructor hands those slots to the base class, then marks the
 * binding dirty and requests a rebind. There are no variables or observed fields, so
 * executeBindings only takes and clears the dirty flags.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityVerificationLoginBindingImpl extends ActivityVerificationLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots start at 1 because slot 0
        // holds the root. The size of 12 passed to mapBindings must cover the highest slot, 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_user_agreement, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_title, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_login, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_get_code, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_phone, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_phone_error, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_code, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_code_error, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.cb_agreement, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_privacy_policy, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVerificationLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor builds the slot array first, so the private constructor can pass
        // each slot to the base class in one super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVerificationLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // This cast requires the layout's root to be a LinearLayout; any other root type fails
        // here with a ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root view, so a later
        // lookup from that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with flag 0. hasPendingBindings then reports true until
            // executeBindings resets the field to zero.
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
            // The flags are copied and cleared inside the lock, so a flag set by another thread
            // after this point counts as a new pending change.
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
