/*
 * Verifies the currently bound phone before another can be set. The screen shows that number
 * masked by StringUtils.hideTel, sends a code to it, and checks the code the user enters. The
 * get-code button asks the presenter to send to the cached number, and a type 1 success shows a
 * toast and starts the 60-second countdown. Next calls verifyOldTelCode with the cached token and
 * the entered code, and a type 13 success finishes this activity and starts UpdateUserInfoActivity
 * with fragment_flag 7. Every reply first closes the progress dialog opened by the click.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bamenshenqi.basecommonlib.download.StringUtils;
import app.download.util.SystemUserCache;
import app.common.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.bamenshenqi.data.events.DataObjectEvent;
import com.torvenix.bamenshenqi.mvp.contract.UpdateTelContract;
import com.torvenix.bamenshenqi.mvp.presenter.UpdateTelPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.bamenshenqi.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.bamenshenqi.util.CustomerServiceUtils;
import com.torvenix.bamenshenqi.util.TagStyler;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * 修改用户手机号码的界面第二次验证
 */
public class UpdateTelTwoFragment extends BamenFragment implements UpdateTelContract.View {


    @BindView(R.id.et_fragment_updateTel_code)
    TextInputEditText etFragmentUpdateCode;
    @BindView(R.id.btn_getIdentifyingCode)
    Button getCodeBtn;

    @BindView(R.id.tv_user_oldTel)
    TextView tvUserOldTel;

    @BindView(R.id.tv_user_tel)
    TextView tvUserTel;

    private BamenActionBar actionBar;
    private UpdateTelContract.Presenter presenter;

    /**
     * Holds the code last read on Next; it is sent only when it is not empty.
     */
    private String identifyingCode;
    /**
     * Holds the seconds left before get-code is enabled again; countdownHandler resets it to 60 at
     * zero.
     */
    private int countdown = 60;  //倒计时提示，60s后可重新获取验证码
    private Resources resources;

    public static UpdateTelTwoFragment newInstance() {
        Bundle args = new Bundle();
        UpdateTelTwoFragment fragment = new UpdateTelTwoFragment();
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
        if (activity instanceof UpdateUserInfoActivity) {
            UpdateUserInfoActivity updateUserInfoActivity = (UpdateUserInfoActivity) activity;
            actionBar = updateUserInfoActivity.getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.icon_back_black);
            actionBar.setActionBarBackgroundColor("#FFFFFF");
            actionBar.setMiddleTitle(R.string.update_tel, "#000000");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }

        SystemUserCache userInfo = SystemUserCache.getInstance();
        // Both views show the same cached number, masked, and one adds a label before it.
        tvUserTel.setText("当前已绑定手机号："+ StringUtils.hideTel(userInfo.tel));
        tvUserOldTel.setText(StringUtils.hideTel(userInfo.tel));

    }

    @OnClick({R.id.btn_updateTell_next, R.id.btn_getIdentifyingCode,R.id.txt_contactcustomer_service})
    public void onclick(View v) {
        SystemUserCache userInfo = SystemUserCache.getInstance();
        switch (v.getId()){
            case R.id.btn_getIdentifyingCode:  //向原绑定手机发送验证码
                // No check request runs first here; the countdown starts only when the send reply
                // succeeds.
                presenter.sendIdentifyingCode(userInfo.tel);
                showProgressDialog(context.getString(R.string.loading));
                break;
            case R.id.btn_updateTell_next: //在点击下一步时，进行判断，如果原手机验证码正确则进行下一步
                TagStyler.apply(activity);
                TCAgent.onEvent(getContext(), "我的-设置", "绑定手机号-确定");
                identifyingCode = etFragmentUpdateCode.getText().toString();
                // An empty code stops before any request, so no dialog is shown.
                if (TextUtils.isEmpty(identifyingCode)) {
                    ToastUtils.show(getActivity(), R.string.empty_identifying_code);
                    return;
                }
                presenter.verifyOldTelCode(userInfo.token, identifyingCode);
                showProgressDialog(context.getString(R.string.loading));
                break;
            case R.id.txt_contactcustomer_service:
                CustomerServiceUtils.contact(getActivity(),"123456789");
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_updatetwo_tel;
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
            getCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + countdown + "s后</font><font color='#000000'>重新获取</font>"));
            getCodeBtn.setEnabled(false);

            if (countdown > 0) {
                Message message = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(message, 1000);
            } else {
                countdown = 60;
                getCodeBtn.setText(R.string.get_identifying_code);
                getCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void onDataObject(DataObjectEvent dataObjectEvent) {
        dismissProgressDialog();
        // Only success gets a toast and the countdown; any other status just leaves the dialog
        // closed.
        if (dataObjectEvent.type == 1) {  //用来接收从向旧手机发短信的返回值，如果成功则做相应提示语句

            int status = dataObjectEvent.status;
            switch (status) {
                case 1:
                    ToastUtils.show(activity, R.string.send_identifying_code_to_tel_success);
                    countdownHandler.sendMessage(countdownHandler.obtainMessage());
                    break;

            }
        }
        if (dataObjectEvent.type == 13) { //接收旧手机验证码校验的返回值
            switch (dataObjectEvent.status) {
                case 1:
                    // This activity finishes before the new one starts. Status 0 means a wrong
                    // code, 2 or -1 is a network error, and any other status only closes the
                    // dialog.
                    activity.finish();
                    Intent intent = new Intent(getActivity(),UpdateUserInfoActivity.class);
                    intent.putExtra("fragment_flag",7);
                    startActivity(intent);
                    break;
                case 0:
                    ToastUtils.show(activity, R.string.err_identifying_code);
                    break;
                case 2:
                case -1:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
            }
        }
    }

}
