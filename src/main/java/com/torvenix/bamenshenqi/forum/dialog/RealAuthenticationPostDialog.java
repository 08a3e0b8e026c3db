/*
 * Runs as a dialog-styled activity that checks, before a post or reply, whether the user must
 * first verify their real name or bind a phone number. initData sends the module check through
 * ModuleAuthPresenter. onAuthResult then either shows a prompt or finishes at once with RESULT_OK
 * and the launching intent, so the caller can go on with its own extras. Confirming a prompt opens
 * the real-name or phone-binding screen and closes this one without a result, while cancelling
 * returns RESULT_CANCELED.
 */
package com.torvenix.bamenshenqi.forum.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import app.download.task.ListUtils;
import app.download.util.SystemUserCache;
import app.common.RouterHelper;
import app.common.ToastUtils;
import app.user.auth.contract.ModuleAuthContract;
import app.user.auth.presenter.ModuleAuthPresenter;
import app.common.AppVersionUtils;
import app.common.RequestParams;

import java.util.Map;

public class RealAuthenticationPostDialog extends AppCompatActivity implements View.OnClickListener, ModuleAuthContract.ModuleAuthListener {

    public ProgressBar progressBar;
    public RelativeLayout contentContainer;
    public TextView contentText;
    public TextView remarksText;
    public TextView confirmText;
    public TextView cancelText;
    /**
     * Set in onAuthResult from the real-name switch; it decides whether confirm opens the
     * real-name screen or the phone-binding screen.
     */
    public boolean realNameRequired;
    public ModuleAuthContract.ModuleAuthCommand presenter;
    public String moduleCode;
    /**
     * The launching intent, returned as the result data so the caller gets its own extras back.
     */
    public Intent intent;
    public int authenticationType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_authentication_post);
        initData();
    }

    public void initData() {
        presenter = new ModuleAuthPresenter(this, this);
        progressBar = findViewById(R.id.pb_check_user_loading);
        contentContainer = findViewById(R.id.rl_check_user_container);
        contentText = findViewById(R.id.tv_check_user_content);
        remarksText = findViewById(R.id.tv_check_user_content_remarks);
        confirmText = findViewById(R.id.tv_check_user_confirm);
        cancelText = findViewById(R.id.tv_check_user_cancel);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        moduleCode = getIntent().getStringExtra("moduleCode");
        intent = getIntent();
        Map<String, Object> map = RequestParams.Companion.buildBasicObjectParams(this);
        map.put("token", SystemUserCache.getCache().token);
        map.put("packageName", AppVersionUtils.getPackageName(this));
        // moduleCode is sent only when present.
        if (!TextUtils.isEmpty(moduleCode)) {
            map.put("moduleCode", moduleCode);
        }
        presenter.moduleUserAuthentication(map);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_check_user_confirm) {
            if (realNameRequired) {
                navigateToRealName();
            } else {
                navigateToBindTel();
            }
        } else if (id == R.id.tv_check_user_cancel) {
            finishCancelled();
        }
    }

    @Override
    public void onAuthResult(ModuleUserAuthenBean moduleUserAuthenBean, String message) {
        if (ListUtils.INSTANCE.isNull(moduleUserAuthenBean)) {
            ToastUtils.show(RealAuthenticationPostDialog.this, "系统繁忙，请稍后重试");
            finish();
            return;
        }
        // Only the exact string "on" turns on the real-name rule; any other value, null included,
        // falls through to the phone-binding rule.
        if ("on".equals(moduleUserAuthenBean.getRealNameSwitch())) {
            realNameRequired = true;
            // Status 0 means not yet verified. Type 1 asks for ID plus phone and shows the remark,
            // type 2 asks for plain real-name, and any other type keeps the layout text; any other
            // status passes the check.
            if (moduleUserAuthenBean.getStatus() == 0){
                if (moduleUserAuthenBean.getType() == 1) {
                    contentText.setText("应政策要求，社区发帖/回帖/回复需要进行身份证+手机号码的实名认证！是否前往认证？");
                    remarksText.setVisibility(View.VISIBLE);
                    authenticationType = moduleUserAuthenBean.getType();
                } else if (moduleUserAuthenBean.getType() == 2) {
                    authenticationType = moduleUserAuthenBean.getType();
                    contentText.setText("应政策要求，社区发帖/回帖/回复需要进行实名认证！是否前往认证？");
                }
                confirmText.setText("确定");
                cancelText.setText("取消");
                progressBar.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                return;
            }
            finishWithIntent();
        }else {
            realNameRequired = false;
            // Without the real-name rule, only a missing cached phone number blocks posting; a
            // stored number passes the check directly.
            if (TextUtils.isEmpty(SystemUserCache.getCache().tel)) {
                contentText.setText("根据《互联网跟帖评论服务管理规定》，社区发帖/回帖/回复需绑定手机号码！是否前往绑定？");
                confirmText.setText("立即绑定");
                cancelText.setText("稍后绑定");
                progressBar.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                return;
            }
            finishWithIntent();
        }
    }

    private void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void finishWithIntent() {
        if (intent != null) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void navigateToBindTel() {
        // Finishes right after starting the binding screen without setting a result, so the caller
        // receives RESULT_CANCELED.
        ARouter.getInstance().build("/userCenter/BindTelActivity").navigation();
        finish();
    }

    private void navigateToRealName() {
        // Passes the module code and the type from onAuthResult to the real-name screen, then
        // finishes the same way as navigateToBindTel.
        Bundle bundle = new Bundle();
        bundle.putString("moduleCode", moduleCode);
        bundle.putInt("authentication_type", authenticationType);
        RouterHelper.navigate(bundle, "/userCenter/RealNameActivity");
        finish();
    }
}
