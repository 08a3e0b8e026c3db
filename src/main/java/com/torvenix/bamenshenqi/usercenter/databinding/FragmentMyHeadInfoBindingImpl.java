/*
 * Concrete Mine header binding: it looks up the 23 header views, keeps one observer on the model,
 * and holds twelve click listeners that forward to the vm. Setters and model property changes only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits under the lock and updates just the groups they cover. Model values feed three texts, the
 * VIP image and five visibilities, while listeners are attached only on a full refresh, which the
 * constructor triggers through invalidateAll.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core.modules.account.ui.click.PositionClickListener;
import androidx.databinding.library.baseAdapters.BR;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.vm.MineHeadModel;
import com.torvenix.bamenshenqi.usercenter.vm.MineHeadVM;

/**
 * Dirty bits: 1 is model (any of its properties), 2 is vm and 4 is a full refresh. The clicks go
 * to vm through one callback with a fixed id a view.
 */
public class FragmentMyHeadInfoBindingImpl extends FragmentMyHeadInfoBinding implements PositionClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the cast applied to it in the private constructor; slot 0 is
        // kept for the root, found by its tag.
        sViewsWithIds.put(R.id.iv_head_icon, 1);
        sViewsWithIds.put(R.id.tv_user_nick, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.tv_login_state, 4);
        sViewsWithIds.put(R.id.tv_bind_phone, 5);
        sViewsWithIds.put(R.id.tv_check_identity, 6);
        sViewsWithIds.put(R.id.iv_user_vip_label, 7);
        sViewsWithIds.put(R.id.iv_message, 8);
        sViewsWithIds.put(R.id.tv_message_center_unReadCount, 9);
        sViewsWithIds.put(R.id.iv_setting, 10);
        sViewsWithIds.put(R.id.iv_setting_red_point, 11);
        sViewsWithIds.put(R.id.tv_daily_sign, 12);
        sViewsWithIds.put(R.id.ll_container_bm_currency, 13);
        sViewsWithIds.put(R.id.tv_bm_currency, 14);
        sViewsWithIds.put(R.id.iv_bmb_red_point, 15);
        sViewsWithIds.put(R.id.ll_container_card, 16);
        sViewsWithIds.put(R.id.tv_cardbage, 17);
        sViewsWithIds.put(R.id.iv_card_red_point, 18);
        sViewsWithIds.put(R.id.ll_container_bm_bean, 19);
        sViewsWithIds.put(R.id.tv_bm_bean, 20);
        sViewsWithIds.put(R.id.iv_record_pic, 21);
        sViewsWithIds.put(R.id.tv_vip_content, 22);
        sViewsWithIds.put(R.id.iv_vip_red_point, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Starts with every bit set; the constructor then narrows it to the full-refresh bit through
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentMyHeadInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root plus the 23 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMyHeadInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the model is the only observable tracked, registered as
        // field 0 in setModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            );
        // The root is kept privately since no public field exposes it; clearing its tag removes
        // the marker mapBindings used.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback12 = new PositionClickListener(this, 12);
        // Called last so all twelve callbacks exist before the first executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 alone covers everything, since 0x4 & 0x5 is nonzero for
            // the model block and 0x4 & 0x4 for the listener block.
            mDirtyFlags = 0x4L;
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
        // Unknown ids fall through to false; the casts throw ClassCastException if an object of
        // the wrong type is passed for vm or model.
        if (BR.vm == variableId) {
            setVm((MineHeadVM) variable);
        }
        else if (BR.model == variableId) {
            setModel((MineHeadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MineHeadVM Vm) {
        // No observer is registered for vm; only the reference is replaced.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is tested by neither block in executeBindings, so setting vm alone changes
            // no view: 0x2 & 0x5 and 0x2 & 0x4 are both 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setModel(@Nullable MineHeadModel Model) {
        // Drops the observer on the previous model and adds one on the new model as local field 0;
        // with null, only the removal happens.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings re-read every model getter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the model registered in setModel; a true result makes the base class
                // request a rebind.
                return onChangeModel((MineHeadModel) object, fieldId);
        }
        // Any other local field id reports no change.
        return false;
    }
    private boolean onChangeModel(MineHeadModel Model, int fieldId) {
        // Every property of the model is bound, so each change rebinds them all.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving during the update sets fresh
            // bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // If setModel runs after the snapshot, it has already raised bit 0x1 again, so the next
        // pass picks up the new model.
        MineHeadModel model = mModel;
        String modelBmbCount = null;
        String modelCardCount = null;
        String modelBmdCount = null;
        Drawable modelVipImg = null;
        Integer modelVipImgVisible = null;
        Integer modelCardRedpointVisible = null;
        Integer modelVipRedpointVisible = null;
        Integer modelBmbRedpointVisible = null;
        Integer modelSettingRedpointVisible = null;

        // 0x5 is model | full refresh, so a model swap, a model notify or invalidateAll each
        // re-read the getters.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null model the locals stay null: texts and the VIP image are cleared, and
                // each Integer visibility unboxes to 0, which is View.VISIBLE, so the red points
                // show.
                if (model != null) {
                    modelBmbCount = model.getBmbCount();
                    modelCardCount = model.getCardCount();
                    modelBmdCount = model.getBmdCount();
                    modelVipImg = model.getVipImg();
                    modelVipImgVisible = model.getVipImgVisible();
                    modelCardRedpointVisible = model.getCardRedpointVisible();
                    modelVipRedpointVisible = model.getVipRedpointVisible();
                    modelBmbRedpointVisible = model.getBmbRedpointVisible();
                    modelSettingRedpointVisible = model.getSettingRedpointVisible();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.tvBmCurrency, modelBmbCount);
            TextViewBindingAdapter.setText(this.tvCardbage, modelCardCount);
            TextViewBindingAdapter.setText(this.tvBmBean, modelBmdCount);
            ImageViewBindingAdapter.setImageDrawable(this.ivUserVipLabel, modelVipImg);
            // safeUnbox turns a null Integer into 0 (visible); a getter returning 8, View.GONE,
            // hides the label.
            this.ivUserVipLabel.setVisibility(safeUnbox(modelVipImgVisible));
            this.ivCardRedPoint.setVisibility(safeUnbox(modelCardRedpointVisible));
            this.ivVipRedPoint.setVisibility(safeUnbox(modelVipRedpointVisible));
            this.ivBmbRedPoint.setVisibility(safeUnbox(modelBmbRedpointVisible));
            this.ivSettingRedPoint.setVisibility(safeUnbox(modelSettingRedpointVisible));
        }
        // Listeners are attached only on this full-refresh pass, always as the same final objects,
        // because each forwards to whatever mVm holds at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1
            this.ivHeadIcon.setOnClickListener(mCallback1);
            // tvLoginState takes id 2 and tvUserName id 3, so a tap on the name calls onCopyClick.
            this.tvLoginState.setOnClickListener(mCallback2);
            this.tvUserName.setOnClickListener(mCallback3);
            this.tvBindPhone.setOnClickListener(mCallback4);
            this.tvCheckIdentity.setOnClickListener(mCallback5);
            this.ivMessage.setOnClickListener(mCallback6);
            this.ivSetting.setOnClickListener(mCallback7);
            this.tvDailySign.setOnClickListener(mCallback8);
            this.llContainerBmCurrency.setOnClickListener(mCallback9);
            this.llContainerCard.setOnClickListener(mCallback10);
            this.llContainerBmBean.setOnClickListener(mCallback11);
            // ivRecordPic takes id 12, which calls onVipClick.
            this.ivRecordPic.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Reading the field once into a local keeps one vm for the whole call, even if setVm runs
        // meanwhile.
        MineHeadVM vm = mVm;
        // A click does nothing until vm is set.
        if (vm == null) {
            return;
        }
        // Ids outside 1 to 12 match no case, and the tap is ignored.
        switch(sourceId) {
            case 1: {
                vm.onAvatarClick(callbackArg_0);
                break;
            }
            case 2: {
                vm.onLoginClick(callbackArg_0);
                break;
            }
            case 3: {
                vm.onCopyClick(callbackArg_0);
                break;
            }
            case 4: {
                vm.onBindTelClick(callbackArg_0);
                break;
            }
            case 5: {
                vm.onRealNameClick(callbackArg_0);
                break;
            }
            case 6: {
                vm.onMessageClick(callbackArg_0);
                break;
            }
            case 7: {
                vm.onSettingClick(callbackArg_0);
                break;
            }
            case 8: {
                vm.onDailySignClick(callbackArg_0);
                break;
            }
            case 9: {
                vm.onGateCoinClick(callbackArg_0);
                break;
            }
            case 10: {
                vm.onCouponClick(callbackArg_0);
                break;
            }
            case 11: {
                vm.onPointsClick(callbackArg_0);
                break;
            }
            case 12: {
                vm.onVipClick(callbackArg_0);
                break;
            }
        }
    }
}
