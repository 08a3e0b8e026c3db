/*
 * Routes one click listener to three views of fragment_updatetwo_tel: sendCodeButton, the button
 * kept privately from slot 7, and tipText. The constructor gathers eight views by tag and id,
 * passes slots 1 to 6 to the parent, and queues a first pass with invalidateAll. setVariable and
 * setPresenter store the listener, set dirty bit 0x1 and request a rebind. executeBindings takes
 * and clears the flags under the lock and applies the listener only when that bit was set.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentUpdatetwoTelBindingImpl extends FragmentUpdatetwoTelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id table for mapBindings, with slots 1 to 7 in declaration order and slot 0 reserved for
        // the layout root; the slot numbers must agree with the casts in the private constructor.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_getIdentifyingCode, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.current_phone, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_text, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.txt_contactcustomer_service, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tip_icon, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.identifying_code_edit, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_updateTell_next, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView7;

    public FragmentUpdatetwoTelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentUpdatetwoTelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 7 is a button the parent does not expose, so it is kept here to receive the
        // listener.
        this.mboundView7 = (android.widget.Button) bindings[7];
        setRootTag(root);
        // Queues the first pass so the three views get the current listener, which is null unless
        // setPresenter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With a single flag, assigning 0x1 sets every bit this binding uses and overwrites
            // the all-ones starting value.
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
        // Only the presenter id is accepted, and its value must be a View.OnClickListener or the
        // cast throws ClassCastException; other ids return false with no side effects.
        if (app.usercenter.BindingVariables.presenter == variableId) {
            setPresenter((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable android.view.View.OnClickListener Presenter) {
        // The field is written before the dirty bit, so the pass requested below sees the new
        // listener; a null argument removes click handling from all three views on that pass.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing inside the lock means a setPresenter call made while the views
            // are being updated sets the bit again and gets its own later pass rather than being
            // lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The same listener object receives clicks from all three views and gets the clicked
            // View as its argument, which is the only way it can tell them apart.
            this.sendCodeButton.setOnClickListener(mPresenter);
            this.mboundView7.setOnClickListener(mPresenter);
            this.tipText.setOnClickListener(mPresenter);
        }
    }
    @Nullable
    private android.view.View.OnClickListener mPresenter;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
