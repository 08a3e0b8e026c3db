/*
 * Lets the user pick male or female with two radio buttons and preselects the choice from the
 * cached user's sex, where "1" is male and "0" is female. Tapping the action bar's save title
 * sends the choice through the presenter. Each button draws a checked or unchecked icon on its
 * right side, and the group's change listener swaps the icons so only the selected button shows
 * the checked one. The presenter's reply arrives in onSimpleSysUser, which closes the progress
 * dialog and, on success, stores the submitted value and finishes the activity. selectedSex is
 * written by submitSex and read back in that callback, so the cache receives exactly what was
 * sent.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;

import com.bamenshenqi.basecommonlib.AppConstants;
import app.download.util.SystemUserCache;
import app.common.ToastUtils;
import com.torvenix.bamenshenqi.data.events.DataObjectEvent;
import com.torvenix.bamenshenqi.data.events.LoginResultEvent;
import com.torvenix.bamenshenqi.data.events.SimpleSysUserEvent;
import com.torvenix.bamenshenqi.mvp.contract.UpdateUserInfoContract;
import com.torvenix.bamenshenqi.mvp.presenter.UpdateUserInfoPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.task.TaskReporter;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.bamenshenqi.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

/**
 * 修改用户性别的界面
 */
public class UpdateSexFragment extends BamenFragment implements UpdateUserInfoContract.View {

    @BindView(R.id.id_rb_fragment_updateSex_male)
    AppCompatRadioButton maleRb;
    @BindView(R.id.id_rb_fragment_updateSex_female)
    AppCompatRadioButton femaleRb;
    @BindView(R.id.id_rg_fragment_updateSex_selector)
    RadioGroup sexSelectorRg;

    private BamenActionBar actionBar;

    /**
     * Holds "1" or "0" as last submitted; it stays null until submitSex finds a checked button.
     */
    String selectedSex;  //选中的性别

    /**
     * Created in onViewCreated; submitSex depends on it being set before the save title can be
     * tapped.
     */
    private UpdateUserInfoContract.Presenter presenter;

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static UpdateSexFragment newInstance() {
        Bundle args = new Bundle();
        UpdateSexFragment fragment = new UpdateSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UpdateUserInfoPresenter(this);
        initView();
    }

    private void initView() {
        // Both icons get 50 by 50 pixel bounds because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, uses the drawable's own bounds and draws nothing when they are
        // empty.
        Drawable rightCheckedDrawable = activity.getResources().getDrawable(R.drawable.ic_radio_bt_check);
        Drawable rightUnCheckedDdrawable = activity.getResources().getDrawable(R.drawable.ic_radio_bt_uncheck);
        rightCheckedDrawable.setBounds(0, 0, 50, 50);
        rightUnCheckedDdrawable.setBounds(0, 0, 50, 50);

        // Both buttons start unchecked; the cached sex below then marks at most one of them. Any
        // other cached value, including null, leaves both unchecked, and submitSex then sends
        // nothing.
        maleRb.setCompoundDrawables(null,null,rightUnCheckedDdrawable,null);
        femaleRb.setCompoundDrawables(null,null,rightUnCheckedDdrawable,null);

        SystemUserCache userInfo = SystemUserCache.getInstance();
        if ("1".equals(userInfo.sex)) {
            maleRb.setCompoundDrawables(null,null,rightCheckedDrawable,null);
            maleRb.setChecked(true);
        } else if ("0".equals(userInfo.sex)) {
            femaleRb.setCompoundDrawables(null,null,rightCheckedDrawable,null);
            femaleRb.setChecked(true);
        }

        // setChecked above runs before this listener is attached, so the preselected icon is set
        // by hand there. After that, each change puts the checked icon on the chosen button and
        // the unchecked icon on the other.
        sexSelectorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.id_rb_fragment_updateSex_male:
                        maleRb.setCompoundDrawables(null,null,rightCheckedDrawable,null);
                        femaleRb.setCompoundDrawables(null,null,rightUnCheckedDdrawable,null);
                        break;
                    case R.id.id_rb_fragment_updateSex_female:
                        femaleRb.setCompoundDrawables(null,null,rightCheckedDrawable,null);
                        maleRb.setCompoundDrawables(null,null,rightUnCheckedDdrawable,null);
                        break;
                }
            }
        });

        // The action bar setup and the save handler apply only when the host is
        // UpdateUserInfoActivity; with any other host there is no way to submit.
        if (activity instanceof UpdateUserInfoActivity) {
            UpdateUserInfoActivity updateUserInfoActivity = (UpdateUserInfoActivity) activity;
            actionBar = updateUserInfoActivity.getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.icon_back_black);
            actionBar.setActionBarBackgroundColor("#FFFFFF");
            actionBar.setMiddleTitle(R.string.update_sex, "#000000");
            actionBar.setRightTitle(R.string.save, "#000000");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitSex();
                }
            });

        }
    }

    /**
     * If neither button is checked, nothing is sent.
     */
    private void submitSex() {
        // For example, with male checked selectedSex becomes "1", and that value is sent with the
        // token and field code 3.
        if (maleRb.isChecked()) {
            selectedSex = "1";
        } else if (femaleRb.isChecked()) {
            selectedSex = "0";
        } else {
            return;
        }

        SystemUserCache userInfo = SystemUserCache.getInstance();
        presenter.updateUserInfo(3,  userInfo.token, selectedSex);
        // The dialog stays up until onSimpleSysUser dismisses it.
        showProgressDialog(context.getString(R.string.loading));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_sex;
    }

    @Override
    public void onLoginResult(LoginResultEvent loginResultEvent) {

    }

    @Override
    public void onDataObject(DataObjectEvent dataObjectEvent) {

    }

    /**
     * Status 1 is success, 0 shows the server's message, and -1 or 2 shows a network error; any
     * other status only closes the dialog.
     */
    @Override
    public void onSimpleSysUser(SimpleSysUserEvent simpleSysUserEvent) {
        dismissProgressDialog();
        switch (simpleSysUserEvent.status) {
            case 1:
                // This marks the user info as complete; the task is reported only when the
                // head-image flag is also true.
                AppConstants.userInfoComplete = Boolean.TRUE;
                if(AppConstants.userInfoComplete && AppConstants.headImageComplete){
                    TaskReporter.report(this.getContext(),"task_user_perfecting_personal");
                }
                // The cache is updated only after the server confirms, using the value that
                // submitSex stored.
                SystemUserCache.putSex(selectedSex);
                activity.finish();
                break;
            case 0:
                ToastUtils.show(activity, simpleSysUserEvent.msg);
                break;
            case -1:
            case 2:
                ToastUtils.show(activity, R.string.network_err);
                break;
        }
    }
}
