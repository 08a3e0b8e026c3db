/*
 * Implements the application dialog binding, which copies a GameCharacterInformationBean into four
 * EditText fields whenever it is set or the binding is invalidated. Construction maps the root
 * tree into seven slots, passes slots 1 to 6 to the base class, then marks flag 0 and requests a
 * rebind. setGameInfo stores the bean and sets flag 1. executeBindings takes and clears both flags
 * under the lock, and refills the inputs if either bit was set. The bean's getters are read only
 * during that rebind, not when the bean is set.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogActivityApplicationBindingImpl extends DialogActivityApplicationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the view order in this map, and the 7 passed to mapBindings covers
        // those slots plus slot 0 for the root.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.bt_submit, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_role_name, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_role_id, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_service_name, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_contact_information, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.iv_close, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogActivityApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogActivityApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // The root must be a LinearLayout, or this cast throws during construction.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root tag is cleared, setRootTag attaches this binding to the root view so it
        // can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets flag 0 and overwrites any flag 1 bit. That is harmless because executeBindings
            // refills the inputs for either bit.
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

    public void setGameInfo(@Nullable com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean GameInfo) {
        // The field is assigned before the flag is set, so when the rebind sees bit 0x2 it reads
        // the new bean. The bit is OR-ed in, so an earlier 0x1 is kept.
        this.gameInfo = GameInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Does not update the inputs directly; they change when executeBindings runs.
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
        // The bean is read into a local once, so all four inputs in a pass come from the same
        // object even if the field changes during the pass.
        com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean info = gameInfo;
        // The mask 0x3 covers flag 0 (invalidateAll) and flag 1 (gameInfo). For example, after
        // construction the flags are 0x1, 0x1 & 0x3 = 1, and the inputs are filled from a null
        // bean. After setGameInfo only, 0x2 & 0x3 = 2, and the inputs are refilled again.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean sends null to every input, clearing them. Any text the user typed is
            // replaced on each rebind pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleName, info != null ? info.getRoleName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleId, info != null ? info.getRoleId() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etServiceName, info != null ? info.getServiceName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContactInformation, info != null ? info.getContactInformation() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): gameInfo
    flag mapping end*/
}
