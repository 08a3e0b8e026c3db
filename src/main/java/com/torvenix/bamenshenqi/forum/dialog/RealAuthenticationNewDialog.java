/*
 * Runs as a dialog-styled activity that checks whether the user may give a reward and, while
 * verification is pending, lets them verify by WeChat or by real-name identity. initData reads the
 * caller's extras and then either returns at once or asks AuthPresenter for the module's status,
 * which comes back in onAuthResult. The WeChat path runs through the share SDK, an AuthEvent on
 * EventBus, a configuration request and a WeChat authentication request. The real-name path opens
 * another screen and waits for an AuthStatusEvent. EventBus registration in initData is paired
 * with unregistration in onDestroy.
 */
package com.torvenix.bamenshenqi.forum.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.download.task.ListUtils;
import app.download.util.CacheManager;
import app.download.util.SystemUserCache;
import app.common.RouterHelper;
import app.common.ToastUtils;
import app.user.auth.contract.ConfigAuthContract;
import app.user.auth.presenter.AuthPresenter;
import app.event.AuthStatusEvent;
import app.event.AuthEvent;
import app.common.AppVersionUtils;
import app.common.RequestParams;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RealAuthenticationNewDialog extends AppCompatActivity implements View.OnClickListener, ConfigAuthContract.ConfigAuthListener {

    public ConfigAuthContract.ConfigAuthCommand presenter;
    /**
     * Last WeChat code received; it is used to ignore a repeated AuthEvent and is sent in
     * onConfigurationLoaded.
     */
    public String wechatCode;
    public UMShareAPI shareApi;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    public Button weChatButton;
    public Button cardIdButton;
    public TextView contentText;
    public TextView verificationText;
    public Button cancelButton;
    public String moduleCode;
    /**
     * Type from the server's status reply (1 or 2), passed to the real-name screen; it stays 0
     * until onAuthResult sets it.
     */
    public int authenticationType;
    /**
     * These caller extras are read in initData and sent back unchanged by finishWithResult.
     */
    public Serializable replyComment;
    public String foreignId;
    public String rewardType;
    public String userState;
    public String videoId;
    public String headFrameUrl;
    public String userNick;
    public String headUrl;
    public String videoUserId;
    public String shangType;
    public String position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_authentication);
        initData();
    }

    public void initData() {
        // Registers before any request is sent, so that AuthEvent and AuthStatusEvent posts during
        // this screen's life reach wxLoginEvent and realNameSuccess.
        EventBus.getDefault().register(this);
        shareApi = UMShareAPI.get(this);
        presenter = new AuthPresenter(this, this);
        progressBar = findViewById(R.id.pb_loading);
        contentLayout = findViewById(R.id.ll_real_container);
        weChatButton = findViewById(R.id.btu_real_weChat);
        cardIdButton = findViewById(R.id.btn_real_cardId);
        contentText = findViewById(R.id.tv_real_content);
        verificationText = findViewById(R.id.tv_real_verification);
        cancelButton = findViewById(R.id.btn_cancel);
        weChatButton.setOnClickListener(this);
        cardIdButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        moduleCode = getIntent().getStringExtra("moduleCode");
        replyComment = getIntent().getSerializableExtra("reply_comment");
        foreignId = getIntent().getStringExtra("b_foreign_id");
        rewardType = getIntent().getStringExtra("reward_type");
        userState = getIntent().getStringExtra("user_state");
        videoId = getIntent().getStringExtra("video_id");
        headFrameUrl = getIntent().getStringExtra("head_fragme_url");
        userNick = getIntent().getStringExtra("user_nick");
        headUrl = getIntent().getStringExtra("head_url");
        videoUserId = getIntent().getStringExtra("video_user_id");
        shangType = getIntent().getStringExtra("shangType");
        position = getIntent().getStringExtra("position");
        // A cached WeChat status of 1 counts as already verified, so the screen returns RESULT_OK
        // without a network call and without showing its content.
        if (SystemUserCache.getCache().getWechatStatus() == 1){
            finishWithResult();
        }else {
            Map<String, Object> map = RequestParams.Companion.buildBasicObjectParams(this);
            map.put("token", SystemUserCache.getCache().token);
            map.put("packageName", AppVersionUtils.getPackageName(this));
            // moduleCode is sent only when present.
            if (!TextUtils.isEmpty(moduleCode)) {
                map.put("moduleCode", moduleCode);
            }
            presenter.moduleUserAuthentication(map);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK, which needs it to deliver the WeChat
        // authorization outcome to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btu_real_weChat){
            if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                // The WeChat code arrives through AuthEvent in wxLoginEvent; onComplete
                // below does nothing.
                shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            } else {
                ToastUtils.showHint(this, "请先安装微信客户端");
            }
        }else if (id == R.id.btn_real_cardId){
            // The real-name screen gets the module code and the type set by onAuthResult; this
            // screen stays open and finishes when realNameSuccess receives the outcome.
            Bundle bundle = new Bundle();
            bundle.putString("moduleCode", moduleCode);
            bundle.putInt("authentication_type", authenticationType);
            RouterHelper.navigate(bundle, "/userCenter/RealNameActivity");
        }else if (id == R.id.btn_cancel){
            // Cancel finishes without setResult, so the caller receives RESULT_CANCELED and no
            // extras.
            finish();
        }
    }

    //授权监听
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        }

        // Only errors and cancellation are reported to the user here; success continues through
        // AuthEvent.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.show(RealAuthenticationNewDialog.this,"绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show(RealAuthenticationNewDialog.this,"取消绑定");
        }
    };

    @Override
    public void onAuthResult(ModuleUserAuthenBean moduleUserAuthenBean, String message) {
        // A null reply means the check failed: the server message is shown when present, otherwise
        // a generic busy hint, and the screen closes without a result.
        if (ListUtils.INSTANCE.isNull(moduleUserAuthenBean)){
            ToastUtils.show(RealAuthenticationNewDialog.this, TextUtils.isEmpty(message) ? "系统繁忙，请稍后重试" : message);
            finish();
        }else {
            // Status 0 means verification is still needed, so the loading bar gives way to the
            // choice; any other status returns RESULT_OK with the caller's extras. Type 1 offers
            // ID plus phone and shows the extra verification note, type 2 offers plain real-name
            // and hides it, and any other type leaves the layout text as it is.
            if (moduleUserAuthenBean.getStatus() == 0){
                progressBar.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                if (moduleUserAuthenBean.getType() == 1) {//微信或者身份证号
                    authenticationType = moduleUserAuthenBean.getType();
                    cardIdButton.setText("身份证+手机号码认证");
                    contentText.setText("打赏需先身份核验（微信认证或实名+手机号认证二选一）");
                    verificationText.setVisibility(View.VISIBLE);
                } else if (moduleUserAuthenBean.getType() == 2) {//身份证号
                    authenticationType = moduleUserAuthenBean.getType();
                    cardIdButton.setText("实名认证");
                    contentText.setText("打赏需先身份核验（微信认证或实名认证二选一）");
                    verificationText.setVisibility(View.GONE);
                }
            }else {
                finishWithResult();
            }
        }
    }

    @Override
    public void onConfigurationLoaded(ConfigurationInformationInfo configurationInformationInfo) {
        // Needs both the wechatCode stored by wxLoginEvent and the state from the configuration
        // reply; a null configuration ends the chain with no message.
        if (!ListUtils.INSTANCE.isNull(configurationInformationInfo)){
            Map<String, Object> map = RequestParams.Companion.buildBasicObjectParams(this);
            map.put("code", wechatCode);
            map.put("state", configurationInformationInfo.getState());
            map.put("token", SystemUserCache.getCache().token);
            map.put("packageName", AppVersionUtils.getPackageName(this));
            presenter.weChatAuthentication(map);
        }
    }

    @Override
    public void onWeChatSuccess() {
        // Records success in both the user cache and the config store, then finishes without
        // setResult, so the caller sees RESULT_CANCELED rather than the echoed extras.
        SystemUserCache.UserManager.setWechatAuthStatus(1);
        CacheManager.ConfigStore.getInstance(this).putString("isAuthentication", String.valueOf(1));
        ToastUtils.show(RealAuthenticationNewDialog.this, "微信认证成功~");
        finish();
    }

    @Subscribe
    public void wxLoginEvent(AuthEvent event){
        // A missing event or an empty code is treated as a failed binding.
        if (ListUtils.INSTANCE.isNull(event) || TextUtils.isEmpty(event.getCode())) {
            ToastUtils.show(this, "绑定失败");
            return;
        }

        // Skips a code equal to the last one, so a duplicate event does not start a second
        // configuration and authentication round.
        if(!TextUtils.isEmpty(wechatCode) && TextUtils.equals(wechatCode, event.getCode())){
            return;
        }

        wechatCode = event.getCode();

        Map<String, Object> map = RequestParams.Companion.buildBasicObjectParams(this);
        map.put("packageName", AppVersionUtils.getPackageName(this));
        presenter.configuration("wechat", map);
    }

    @Subscribe
    public void realNameSuccess(AuthStatusEvent realNameEvent){
        // The screen closes whatever the outcome; only success updates the caches, and as in
        // onWeChatSuccess no result is set.
        if (realNameEvent.getSuccess()){
            CacheManager.ConfigStore.getInstance(this).putString("isAuthentication", String.valueOf(1));
            SystemUserCache.UserManager.setRealNameAuthStatus(1);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void finishWithResult(){
        // Copies back every extra read in initData under the same keys, so the caller gets its own
        // values together with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("reply_comment", replyComment);
        intent.putExtra("b_foreign_id", foreignId);
        intent.putExtra("reward_type", rewardType);
        intent.putExtra("user_state", userState);
        intent.putExtra("video_id", videoId);
        intent.putExtra("head_fragme_url", headFrameUrl);
        intent.putExtra("user_nick", userNick);
        intent.putExtra("head_url", headUrl);
        intent.putExtra("video_user_id", videoUserId);
        intent.putExtra("shangType", shangType);
        intent.putExtra("position", position);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
