/*
 * Connects the login layout to a LoginVM by giving three of its views click listeners that forward
 * to the model. The model itself is not observed: only setViewModel and invalidateAll set dirty
 * bits. executeBindings reads and clears those bits under the binding's lock and then rewires
 * loginBtn, passwordToggle and chooseUser. The three listener objects are built once, kept in
 * fields and re-pointed at the current model on each pass, so a new model creates no new
 * listeners. The other twelve views are only looked up by id and get no bindings.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id, so slots 1 to 15 follow this table and slot 0 is the root. No
        // view here is located by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.username_edit, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.password_edit, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.user_agreement, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.error_tip, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.username_tip, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.qq_login, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.agreement_check_box, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.weibo_login, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.wechat_login, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.forget_password, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sms_login, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.password_toggle, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.login_btn, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.choose_user, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass. The model is still null at this point, so that pass leaves the
        // three listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidate bit. The 0x3 mask in executeBindings covers it together
            // with the model bit 0x1.
            mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.usercenter.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.bamenshenqi.usercenter.vm.LoginVM ViewModel) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding see that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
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
        // These locals start null and stay null when the model is null. The null is then passed to
        // setOnClickListener, which replaces the old listeners.
        OnClickListenerImpl viewModelOnLoginClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelTogglePasswordVisibilityAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelClickChooseUserAndroidViewViewOnClickListener = null;
        com.torvenix.bamenshenqi.usercenter.vm.LoginVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // Each listener field is created on first use and reused afterwards. setValue
                    // stores the model and returns the listener itself, or null for a null model.
                    viewModelOnLoginClickAndroidViewViewOnClickListener = (((mViewModelOnLoginClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLoginClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnLoginClickAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelTogglePasswordVisibilityAndroidViewViewOnClickListener = (((mViewModelTogglePasswordVisibilityAndroidViewViewOnClickListener == null) ? (mViewModelTogglePasswordVisibilityAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelTogglePasswordVisibilityAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelClickChooseUserAndroidViewViewOnClickListener = (((mViewModelClickChooseUserAndroidViewViewOnClickListener == null) ? (mViewModelClickChooseUserAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelClickChooseUserAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Uses the same mask as above, so the listeners are applied only after all three are
        // prepared. Example: setViewModel(null) sets 0x1, and 0x1 & 0x3 is nonzero. The null check
        // then skips setup, and all three views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginBtn.setOnClickListener(viewModelOnLoginClickAndroidViewViewOnClickListener);
            this.passwordToggle.setOnClickListener(viewModelTogglePasswordVisibilityAndroidViewViewOnClickListener);
            this.chooseUser.setOnClickListener(viewModelClickChooseUserAndroidViewViewOnClickListener);
        }
    }
    /**
     * One cached listener per handler. Each stays null until the first pass that has a non-null
     * model.
     */
    private OnClickListenerImpl mViewModelOnLoginClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelTogglePasswordVisibilityAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelClickChooseUserAndroidViewViewOnClickListener;
    /**
     * A static nested class, so it holds only the model and no reference to the binding. onClick
     * dereferences the stored model, and executeBindings only calls setValue with a non-null one.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torvenix.bamenshenqi.usercenter.vm.LoginVM value;
        public OnClickListenerImpl setValue(com.torvenix.bamenshenqi.usercenter.vm.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to togglePasswordVisibility.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torvenix.bamenshenqi.usercenter.vm.LoginVM value;
        public OnClickListenerImpl1 setValue(com.torvenix.bamenshenqi.usercenter.vm.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.togglePasswordVisibility(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to clickChooseUser.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torvenix.bamenshenqi.usercenter.vm.LoginVM value;
        public OnClickListenerImpl2 setValue(com.torvenix.bamenshenqi.usercenter.vm.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickChooseUser(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
