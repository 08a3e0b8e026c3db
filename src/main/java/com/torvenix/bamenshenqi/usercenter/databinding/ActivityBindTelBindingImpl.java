/*
 * Connects the phone binding layout to a BindTelVM in both directions. executeBindings runs after
 * the view model is set or everything is invalidated. It attaches the send-code and bind buttons
 * to the view model's click handlers and installs text watchers on the phone and code fields. On
 * each text change, the inverse listeners copy the field's text into the view model's tel and code
 * values. A single dirty bit, set and cleared under the object's lock, records that a pass is
 * pending. The error text views are looked up but not bound here.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityBindTelBindingImpl extends ActivityBindTelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_edit, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_error_text, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.code_edit, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.code_error_text, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.send_code_button, 6);
        // bind_button takes slot 7 but has no public field; it is kept only in mboundView7 so its
        // listener can be set. Slot 0 is the root, so 8 slots are requested.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.bind_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView7;
    // the phone and code fields write into the view model's tel and code
    private androidx.databinding.InverseBindingListener phoneEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads mBindTelVM at each text change. Edits made before a view model is set, or
            // after it is set to null, are therefore dropped rather than stored.
            com.torvenix.bamenshenqi.usercenter.vm.BindTelVM vm = mBindTelVM;
            if (vm != null) {
                vm.getTel().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit));
            }
        }
    };
    private androidx.databinding.InverseBindingListener codeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            com.torvenix.bamenshenqi.usercenter.vm.BindTelVM vm = mBindTelVM;
            if (vm != null) {
                vm.getCode().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit));
            }
        }
    };

    public ActivityBindTelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills the 8 slots by matching view ids against
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBindTelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        setRootTag(root);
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
        // Accepts only the bindTelVM id and returns false for any other. A value of another type
        // makes the cast throw ClassCastException.
        if (app.usercenter.BindingVariables.bindTelVM == variableId) {
            setBindTelVM((com.torvenix.bamenshenqi.usercenter.vm.BindTelVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBindTelVM(@Nullable com.torvenix.bamenshenqi.usercenter.vm.BindTelVM BindTelVM) {
        this.mBindTelVM = BindTelVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding's bindTelVM property.
        // requestRebind defers executeBindings rather than running it now.
        notifyPropertyChanged(app.usercenter.BindingVariables.bindTelVM);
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
        // Read once so that all four wirings in this pass use the same view model.
        com.torvenix.bamenshenqi.usercenter.vm.BindTelVM bindTelVM = mBindTelVM;
        if ((dirtyFlags & 0x1L) != 0) {
            this.sendCodeButton.setOnClickListener(bindTelVM == null ? null : bindTelVM::onSendCodeClick);
            this.mboundView7.setOnClickListener(bindTelVM == null ? null : bindTelVM::onBindClick);
            // Passing null for the before, on and after callbacks installs only the inverse
            // listener. setTextWatcher replaces the watcher it set on an earlier pass, so repeated
            // passes do not stack listeners. The watchers are installed even with a null view
            // model, and the listeners then ignore changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeEditandroidTextAttrChanged);
        }
    }
    @Nullable
    private com.torvenix.bamenshenqi.usercenter.vm.BindTelVM mBindTelVM;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
