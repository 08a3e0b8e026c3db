/*
 * Two-way binds the real-name form to a RealNameVM. executeBindings registers eight LiveData
 * fields of the view model as observed fields 0 to 7, reads them, and writes the values into the
 * text views, the code button's text and enabled state, and the phone group's visibility. It also
 * wires the two buttons to sendSmsCode and submit. In the other direction, text watchers on the
 * four inputs write edited text back into the matching MutableLiveData. onFieldChange turns a
 * LiveData change into its own bit, setVm sets 0x100 and invalidateAll sets 0x200, all under the
 * instance lock, and each pass copies and clears those bits first.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityRealNameBindingImpl extends ActivityRealNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 9; slot 0 is the root.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_tip, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_real_name, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_id_card, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_group, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_phone, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.et_code, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_code, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_submit, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mVmSendSmsCodeAndroidViewViewOnClickListener;
    /**
     * Both click listeners are cached and only retargeted on each pass.
     */
    private OnClickListenerImpl1 mVmSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRealNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads etRealName's current text as a String and stores it in getRealName. Does nothing
        // if there is no view model or the getter returns null.
        @Override
        public void onChange() {
            // Inverse of vm.realName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRealName);
            // mVm is read at change time, so a view model set later by setVm receives the edits
            // that follow.
            com.torvenix.bamenshenqi.usercenter.vm.RealNameVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmRealName = vm.getRealName();
                if (vmRealName != null) {
                    // Setting the value notifies observers, which schedules a rebind. That rebind
                    // writes the same text back through TextViewBindingAdapter.setText, which
                    // leaves the view alone when the text already matches.
                    vmRealName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern: etIdCard text goes into getIdCardNumber, skipped when the view model or
     * LiveData is null.
     */
    private androidx.databinding.InverseBindingListener etIdCardandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.idCardNumber.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etIdCard);
            com.torvenix.bamenshenqi.usercenter.vm.RealNameVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmIdCardNumber = vm.getIdCardNumber();
                if (vmIdCardNumber != null) {
                    vmIdCardNumber.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * etPhone text goes into getPhone, with the same null checks.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phone.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            com.torvenix.bamenshenqi.usercenter.vm.RealNameVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = vm.getPhone();
                if (vmPhone != null) {
                    vmPhone.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * etCode text goes into getSmsCode, with the same null checks.
     */
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.smsCode.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            com.torvenix.bamenshenqi.usercenter.vm.RealNameVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmSmsCode = vm.getSmsCode();
                if (vmSmsCode != null) {
                    vmSmsCode.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityRealNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local observed fields, one per LiveData registered in executeBindings at indices 0
        // to 7.
        super(bindingComponent, root, 8
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is held in a field, and its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The 0x200 bit set here is what makes the first pass attach the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is the full-rebind bit and the only bit that adds text watchers in
            // executeBindings.
            mDirtyFlags = 0x200L;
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
        if (BR.vm == variableId) {
            // A value that is not a RealNameVM fails the cast.
            setVm((com.torvenix.bamenshenqi.usercenter.vm.RealNameVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.torvenix.bamenshenqi.usercenter.vm.RealNameVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x100 marks the view model as replaced; the views are updated in the scheduled
            // pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every live data of the view model: its change marks its own flag
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 8) {
            // Example: a change of the phone LiveData, registered as field 3, sets bit 1 << 3 =
            // 0x8. Ids outside 0 to 7 or other field ids are ignored and return false.
            synchronized(this) {
                mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.bamenshenqi.usercenter.vm.RealNameVM vm = mVm;
        OnClickListenerImpl vmSendSmsCodeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmSubmitAndroidViewViewOnClickListener = null;
        java.lang.String vmTipTextGetValue = null;
        java.lang.String vmRealNameGetValue = null;
        java.lang.String vmIdCardNumberGetValue = null;
        java.lang.String vmPhoneGetValue = null;
        java.lang.String vmSmsCodeGetValue = null;
        android.text.Spanned vmCodeTextGetValue = null;
        java.lang.Boolean vmCodeEnabledGetValue = null;
        java.lang.Boolean vmNeedRealNameGetValue = null;

        // With no view model both listeners stay null, and the buttons end up with no click
        // handling.
        if (vm != null) {
            // Each cached listener is pointed at the current view model; setValue returns null
            // only for null.
            vmSendSmsCodeAndroidViewViewOnClickListener = (((mVmSendSmsCodeAndroidViewViewOnClickListener == null) ? (mVmSendSmsCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSendSmsCodeAndroidViewViewOnClickListener).setValue(vm));
            vmSubmitAndroidViewViewOnClickListener = (((mVmSubmitAndroidViewViewOnClickListener == null) ? (mVmSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmSubmitAndroidViewViewOnClickListener).setValue(vm));
        }
        // Registering slot 0 with the current LiveData makes its changes call onFieldChange with
        // id 0, and registering null drops an earlier view model's LiveData. LiveData is only
        // observed once a lifecycle owner has been set on the binding.
        updateLiveDataRegistration(0, vm != null ? vm.getTipText() : null);
        // The getter is called again here instead of reusing the registered object, so it is
        // expected to return the same instance.
        if (vm != null && vm.getTipText() != null) {
            vmTipTextGetValue = vm.getTipText().getValue();
        }
        updateLiveDataRegistration(1, vm != null ? vm.getRealName() : null);
        if (vm != null && vm.getRealName() != null) {
            vmRealNameGetValue = vm.getRealName().getValue();
        }
        updateLiveDataRegistration(2, vm != null ? vm.getIdCardNumber() : null);
        if (vm != null && vm.getIdCardNumber() != null) {
            vmIdCardNumberGetValue = vm.getIdCardNumber().getValue();
        }
        updateLiveDataRegistration(3, vm != null ? vm.getPhone() : null);
        if (vm != null && vm.getPhone() != null) {
            vmPhoneGetValue = vm.getPhone().getValue();
        }
        updateLiveDataRegistration(4, vm != null ? vm.getSmsCode() : null);
        if (vm != null && vm.getSmsCode() != null) {
            vmSmsCodeGetValue = vm.getSmsCode().getValue();
        }
        updateLiveDataRegistration(5, vm != null ? vm.getCodeText() : null);
        if (vm != null && vm.getCodeText() != null) {
            // codeText holds a Spanned, so the button text can carry styling.
            vmCodeTextGetValue = vm.getCodeText().getValue();
        }
        updateLiveDataRegistration(6, vm != null ? vm.getCodeEnabled() : null);
        if (vm != null && vm.getCodeEnabled() != null) {
            vmCodeEnabledGetValue = vm.getCodeEnabled().getValue();
        }
        updateLiveDataRegistration(7, vm != null ? vm.getNeedRealName() : null);
        if (vm != null && vm.getNeedRealName() != null) {
            vmNeedRealNameGetValue = vm.getNeedRealName().getValue();
        }
        // batch finished
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, vmTipTextGetValue);
        // Every view is written on each pass, whichever bits are set.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRealName, vmRealNameGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdCard, vmIdCardNumberGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmPhoneGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vmSmsCodeGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCode, vmCodeTextGetValue);
        // safeUnbox turns a null Boolean into false, so a missing codeEnabled value disables the
        // code button.
        this.btnCode.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(vmCodeEnabledGetValue));
        // A null or false needRealName hides the phone group with GONE, which also removes its
        // space; true shows it.
        this.phoneGroup.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vmNeedRealNameGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        // Null listeners, from a null view model, clear the click handling on both buttons.
        this.btnCode.setOnClickListener(vmSendSmsCodeAndroidViewViewOnClickListener);
        this.btnSubmit.setOnClickListener(vmSubmitAndroidViewViewOnClickListener);
        // Watchers are added only on a pass carrying 0x200, such as the one after the
        // constructor's invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
            this.etRealName.addTextChangedListener(new InverseTextWatcher(etRealNameandroidTextAttrChanged));
            this.etIdCard.addTextChangedListener(new InverseTextWatcher(etIdCardandroidTextAttrChanged));
            this.etPhone.addTextChangedListener(new InverseTextWatcher(etPhoneandroidTextAttrChanged));
            this.etCode.addTextChangedListener(new InverseTextWatcher(etCodeandroidTextAttrChanged));
        }
    }
    /** Hands each text change of a two-way bound field back to the view model. */
    private static class InverseTextWatcher implements android.text.TextWatcher {
        /**
         * The inverse listener this watcher calls after each edit.
         */
        private final androidx.databinding.InverseBindingListener listener;
        InverseTextWatcher(androidx.databinding.InverseBindingListener listener) {
            this.listener = listener;
        }
        @Override
        public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Reports the change once the edit has been applied, so the listener reads the final
            // text.
            listener.onChange();
        }
    }
    /**
     * Forwards clicks on the code button to the view model's sendSmsCode with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvenix.bamenshenqi.usercenter.vm.RealNameVM value;
        public OnClickListenerImpl setValue(com.torvenix.bamenshenqi.usercenter.vm.RealNameVM value) {
            this.value = value;
            // Returning null for a null view model lets the caller attach no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached.
            this.value.sendSmsCode(arg0);
        }
    }
    /**
     * Forwards clicks on the submit button to the view model's submit with the clicked view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torvenix.bamenshenqi.usercenter.vm.RealNameVM value;
        public OnClickListenerImpl1 setValue(com.torvenix.bamenshenqi.usercenter.vm.RealNameVM value) {
            this.value = value;
            // Returns null for a null view model, so no listener is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while attached, which requires a non-null value.
            this.value.submit(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tipText
        flag 1 (0x2L): vm.realName
        flag 2 (0x4L): vm.idCardNumber
        flag 3 (0x8L): vm.phone
        flag 4 (0x10L): vm.smsCode
        flag 5 (0x20L): vm.codeText
        flag 6 (0x40L): vm.codeEnabled
        flag 7 (0x80L): vm.needRealName
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
