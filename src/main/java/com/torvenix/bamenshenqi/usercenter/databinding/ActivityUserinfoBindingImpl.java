/*
 * Binds the activity_userinfo page and routes its clicks. It maps twenty view slots, exposes
 * fifteen through the superclass and keeps four more views privately. It applies one
 * OnClickListener, the click proxy, to eleven of the views whenever the proxy's dirty bit is set.
 * setVariable dispatches by id to setViewModel or setClickProxy, and setClickProxy stores the
 * listener, raises bit 0x2 and asks for a rebind. executeBindings then copies the flags, clears
 * them under the lock and sets the listener on each row. invalidateAll raises the same bit, so the
 * first pass applies whatever proxy is current, which is null if none has been set yet.
 */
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
        // Slot numbers pair ids with the casts below: slots 1 to 15 become superclass fields, and
        // 16 to 19 become private fields used only for click handling; for example
        // relative_authentication lands in slot 3, the authenticationLayout field.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_uit_activity_userInfo_updateUsername, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.certification_text, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_authentication, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.avatar_layout, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.avatar_image, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.wechat_text, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_weChat, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_hint, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_uit_activity_userInfo_updateNickname, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_uit_activity_userInfo_updateSex, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_text, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.userInfo_qq, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.userInfo_weibo, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.contact_text, 15);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_rl_activity_userInfo_userInfoContainer, 16);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_user_phone, 17);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_change_password, 18);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_contact_information, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;

    public ActivityUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: nineteen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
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
        // Only the root's tag is cleared here; setRootTag below then records this binding on the
        // root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 16 to 19 have no public field; they are kept so that executeBindings can attach
        // the click proxy to them.
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        setRootTag(root);
        // Queues the first pass with bit 0x2 set, so the listeners are assigned even if
        // setClickProxy is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the click proxy bit; the viewModel bit 0x1 is left clear, and the all-ones
            // start value is replaced.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel comes from the base adapters BR class and the click proxy id from
        // app.usercenter.BindingVariables; an id matching neither returns false, so the caller can
        // tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM) variable);
        }
        else if (app.usercenter.BindingVariables.clickProxy == variableId) {
            // The cast throws ClassCastException if the value passed for this id is not an
            // OnClickListener.
            setClickProxy((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model only: no bit is raised and no rebind is requested, so replacing it changes
     * no view.
     */
    public void setViewModel(@Nullable com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM ViewModel) {
        this.viewModel = ViewModel;
    }

    public void setClickProxy(@Nullable android.view.View.OnClickListener ClickProxy) {
        // The listener is stored before the bit is raised, so the pass that sees 0x2 reads the new
        // listener; the flag update runs under the same lock that executeBindings uses to swap the
        // flags.
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Schedules the pass; several calls made before it runs share one pass, which uses the
        // last listener stored.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so the view model's own changes never reach this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the listeners are applied, so a setClickProxy call
            // during this pass raises 0x2 again and gets its own pass.
            mDirtyFlags = 0;
        }
        // Read once into a local so that every view in this pass gets the same listener, even if
        // the field changes meanwhile.
        android.view.View.OnClickListener clickProxy = mClickProxy;
        // Example: after construction the flags are 0x2, so 0x2 & 0x2 is non-zero and the
        // listeners are set, while a pass that finds the flags at 0 skips this block. A null proxy
        // leaves every listed view without a click listener.
        if ((dirtyFlags & 0x2L) != 0) {
            // every row of the page goes to the click proxy's onClick, which tells them apart by id
            this.usernameItem.setOnClickListener(clickProxy);
            this.nicknameItem.setOnClickListener(clickProxy);
            this.sexItem.setOnClickListener(clickProxy);
            this.mboundView16.setOnClickListener(clickProxy);
            this.mboundView17.setOnClickListener(clickProxy);
            this.mboundView18.setOnClickListener(clickProxy);
            this.wechatLayout.setOnClickListener(clickProxy);
            this.qqItem.setOnClickListener(clickProxy);
            this.weiboItem.setOnClickListener(clickProxy);
            this.authenticationLayout.setOnClickListener(clickProxy);
            this.mboundView19.setOnClickListener(clickProxy);
        }
    }
    /**
     * Written only by setClickProxy and read by executeBindings; null until a proxy is set.
     */
    @Nullable
    private android.view.View.OnClickListener mClickProxy;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
