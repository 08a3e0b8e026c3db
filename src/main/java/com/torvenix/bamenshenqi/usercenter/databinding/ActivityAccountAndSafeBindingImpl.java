package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAccountAndSafeBindingImpl extends ActivityAccountAndSafeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sw_phone_number_check, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.user_name_text, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_text, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_bind_tip, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.auth_status_text, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_weChat, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.wechat_status_text, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_qq, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.qq_status_text, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_sina, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sina_status_text, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_tv_cancellation_account, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_user_name, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_user_phone, 15);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_change_password, 16);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_authentication, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;

    public ActivityAccountAndSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAccountAndSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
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
        if (app.usercenter.BindingVariables.activity == variableId) {
            setActivity((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable android.view.View.OnClickListener Activity) {
        this.mActivity = Activity;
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView14.setOnClickListener(mActivity);
            this.mboundView15.setOnClickListener(mActivity);
            this.mboundView16.setOnClickListener(mActivity);
            this.wechatLayout.setOnClickListener(mActivity);
            this.qqLayout.setOnClickListener(mActivity);
            this.sinaLayout.setOnClickListener(mActivity);
            this.mboundView17.setOnClickListener(mActivity);
            this.cancellationView.setOnClickListener(mActivity);
            this.phoneCheckSwitch.setOnClickListener(mActivity);
        }
    }
    @Nullable
    private android.view.View.OnClickListener mActivity;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
