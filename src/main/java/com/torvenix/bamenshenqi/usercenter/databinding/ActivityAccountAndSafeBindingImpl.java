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
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_check_switch, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.user_name_text, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_text, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_bind_tip, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.auth_status_text, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.wechat_layout, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.wechat_status_text, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.qq_layout, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.qq_status_text, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sina_layout, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sina_status_text, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.cancellation_view, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountAndSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
