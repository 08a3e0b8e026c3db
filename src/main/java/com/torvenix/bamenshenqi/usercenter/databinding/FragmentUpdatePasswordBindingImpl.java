/*
 * Binds the fragment_update_password layout and wires one click listener, the fragment variable,
 * to a button and a text view that have no public fields. The constructor maps nine slots: the
 * root, six views passed to the parent, and the two private views in slots 7 and 8. Setting the
 * variable through setVariable or setFragment stores it, marks flag 0 and requests a rebind.
 * executeBindings then sets it as the click listener on both private views.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentUpdatePasswordBindingImpl extends FragmentUpdatePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 feed the parent constructor and slots 7 and 8 the private fields, so this
        // id list and the casts must stay aligned.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_et_updatePassword_old_password_toggle, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_et_updatePassword_password_toggle, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_et_update_password_old_password, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_et_update_password_password, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_tv_update_password_old_password_error, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_tv_update_password_password_error, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_btn_updatePassword_confirm, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_forget_password, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentUpdatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUpdatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views only receive the fragment listener and get no public field.
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView8 = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0 is shared with setFragment, so a full invalidation also reapplies the
            // listener.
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
        // Only the fragment id is accepted. Its value is cast to OnClickListener, so a value of
        // another type throws ClassCastException.
        if (app.usercenter.BindingVariables.fragment == variableId) {
            setFragment((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable android.view.View.OnClickListener Fragment) {
        // The listener is stored before the flag is set, so the pass that follows reads the new
        // value. A null is stored as well and clears both listeners on that pass.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Asks for a bind pass, and the listener is applied then, not here.
        super.requestRebind();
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
        // Bit 0 covers both invalidation and a new fragment. When it is clear, the listeners stay
        // as they were.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView7.setOnClickListener(mFragment);
            this.mboundView8.setOnClickListener(mFragment);
        }
    }
    /**
     * Null until setFragment runs, and read only during executeBindings.
     */
    @Nullable
    private android.view.View.OnClickListener mFragment;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
