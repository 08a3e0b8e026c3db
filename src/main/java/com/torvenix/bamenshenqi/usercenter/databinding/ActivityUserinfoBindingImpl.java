package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.username_item, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.certification_text, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.authentication_layout, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.avatar_layout, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.avatar_image, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.wechat_text, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.wechat_layout, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_hint, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.nickname_item, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sex_item, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_text, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.qq_item, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.weibo_item, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.contact_text, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem) bindings[10]
            , (com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem) bindings[13]
            , (com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM ViewModel) {
        this.viewModel = ViewModel;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
