/*
 * Binds a new phone number through UpdateTelContract.Presenter. Tapping get-code first calls
 * checkTel; a type 4 reply with status 1 starts the 60-second countdown and asks the presenter to
 * send a code to that number, and a type 1 reply reports whether it was sent. Tapping confirm
 * calls updateTel with the cached token, the number and the code, and a type 12 success writes the
 * number to SystemUserCache and AccountUserCache, then finishes the activity. Every reply comes
 * through onDataObject, which first closes the progress dialog opened by the click and then
 * branches on type and status. phone is shared between the click handler and those callbacks.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.utils.AccountUserCache;
import app.download.util.SystemUserCache;
import app.common.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.bamenshenqi.data.events.DataObjectEvent;
import com.torvenix.bamenshenqi.mvp.contract.UpdateTelContract;
import com.torvenix.bamenshenqi.mvp.presenter.UpdateTelPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.bamenshenqi.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.bamenshenqi.util.TagStyler;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * 修改用户手机号码的界面
 */
public class UpdateTelFragment extends BamenFragment implements UpdateTelContract.View {


    @BindView(R.id.id_et_fragment_updateTel_inputTel)
    TextInputEditText inputTelEt;
    @BindView(R.id.id_et_fragment_updateTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_btn_fragment_updateTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;


    @BindView(R.id.id_btn_fragment_updateTell_confirm)
    Button confirmBtn;

    private BamenActionBar actionBar;
    private UpdateTelContract.Presenter presenter;

    /**
     * Holds the number last read from the input; each click sets it, and the type 4 and type 12
     * replies read it.
     */
    private String phone;
    private String identifyingCode;
    /**
     * Holds the seconds left before get-code is enabled again; countdownHandler lowers it and
     * resets it to 60 at zero.
     */
    private int countdown = 60;  //倒计时提示，60s后可重新获取验证码
    private Resources resources;

    public static UpdateTelFragment newInstance() {
        Bundle args = new Bundle();
        UpdateTelFragment fragment = new UpdateTelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UpdateTelPresenter(this);
        initView();

    }

    private void initView() {

        resources = activity.getResources();
        // The action bar is set up only when the host is UpdateUserInfoActivity.
        if (activity instanceof UpdateUserInfoActivity) {
            UpdateUserInfoActivity updateUserInfoActivity = (UpdateUserInfoActivity) activity;
            actionBar = updateUserInfoActivity.getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.icon_back_black);
            actionBar.setActionBarBackgroundColor("#FFFFFF");
            actionBar.setMiddleTitle(R.string.update_tel, "#000000");
            actionBar.getBackBtn().setOnClickListener(v -> onBackClick(v));
        }


    }

    private void onBackClick(View v) {
        activity.finish();
    }

    /**
     * Both buttons are routed here by the binding class.
     */
    @OnClick({R.id.id_btn_fragment_updateTell_confirm, R.id.id_btn_fragment_updateTel_getIdentifyingCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_fragment_updateTel_getIdentifyingCode:
                phone = inputTelEt.getText().toString();
                // An empty number stops here before any request, so no dialog is shown.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getActivity(), R.string.empty_tel);
                    return;
                }
                // checkTel does not send a code; the code is requested later from the type 4
                // success branch.
                presenter.checkTel(phone);
                showProgressDialog(context.getString(R.string.loading));
                break;
            case R.id.id_btn_fragment_updateTell_confirm:
                TagStyler.apply(activity);
                TCAgent.onEvent(getContext(), "我的-设置", "绑定手机号-确定");
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                // The code is checked before the number, so when both are empty only the
                // empty-code message appears.
                if (TextUtils.isEmpty(identifyingCode)) {
                    ToastUtils.show(getActivity(), R.string.empty_identifying_code);
                    return;
                }

                phone = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getActivity(), R.string.empty_tel);
                    return;
                }

                SystemUserCache userInfo = SystemUserCache.getInstance();
                presenter.updateTel(userInfo.token, phone, identifyingCode);
                showProgressDialog(context.getString(R.string.loading));

                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_tel;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the countdown from touching the button after the
        // fragment is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }


    @SuppressLint("HandlerLeak")
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdown--;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + countdown + "s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn.setEnabled(false);

            if (countdown > 0) {
                Message message = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(message, 1000);
            } else {
                countdown = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };


    @Override
    public void onDataObject(DataObjectEvent dataObjectEvent) {
        dismissProgressDialog();
        // Type 1 is the reply to sendIdentifyingCode; only success shows a toast, and any other
        // status just closes the dialog.
        if (dataObjectEvent.type == 1) {
            int status = dataObjectEvent.status;
            switch (status) {
                case 1:
                    ToastUtils.show(activity, R.string.send_identifying_code_to_tel_success);
                    break;

            }
        } else if (dataObjectEvent.type == 4) {
            switch (dataObjectEvent.status) {
                case  1:
                    // The countdown starts right away, before the send request is even made.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage());
                    presenter.sendIdentifyingCode(phone);
                    break;
                case 2:
                case -1:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
                default:
                    ToastUtils.show(activity, dataObjectEvent.msg);
            }
        } else if (dataObjectEvent.type == 2) {
            // On success the update request is issued again with the current contents of both
            // inputs.
            int status = dataObjectEvent.status;
            switch (status) {
                case 1:
                    phone = inputTelEt.getText().toString();
                    identifyingCode = inputIdentifyingCodeEt.getText().toString();
                    SystemUserCache userInfo = SystemUserCache.getInstance();
                    presenter.updateTel(userInfo.token, phone, identifyingCode);
                    break;
                case 2:
                case -1:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
                default:
                    ToastUtils.show(activity, dataObjectEvent.msg);
            }
        } else if (dataObjectEvent.type == 12) {
            // Status 1 stores the number in both caches before finishing; 0 means the update
            // failed, 2 or -1 is a network error, and anything else shows the server's message.
            switch (dataObjectEvent.status) {
                case 1:
                    ToastUtils.show(activity, R.string.update_tel_success);
                    SystemUserCache.putTel(phone);
                    AccountUserCache.putTel(phone);
                    activity.finish();
                    break;
                case 0:
                    ToastUtils.show(activity, R.string.update_tel_failure);
                    break;
                case 2:
                case -1:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
                default:
                    ToastUtils.show(activity, dataObjectEvent.msg);
                    break;
            }
        }
    }
}
