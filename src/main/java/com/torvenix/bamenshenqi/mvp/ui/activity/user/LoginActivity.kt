/*
 * Drives the login screen: account login, SMS-code entry, and QQ, Weibo and WeChat authorization,
 * all sent through LoginVM. LoginVM's LiveData feeds the static handlers in the companion object,
 * and each handler receives the activity as an explicit argument. Third-party paths first get a
 * BmUserInfo, whose token handleUserInfo stores. Account login delivers BmNewUserInfo to
 * onLoginSuccess, which fills SystemUserCache, saves the account, posts sticky EventBus events,
 * and then either finishes or generates a password. Sticky Close and RegisterEvent events refill
 * the form and call doLogin. EventBus registration starts in initView and ends in onDestroy.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.utils.setDebouncedClick
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.Close
import com.torvenix.bamenshenqi.usercenter.bean.DataObjectEvent
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityLoginBinding
import com.torvenix.bamenshenqi.usercenter.event.RegisterEvent
import com.torvenix.bamenshenqi.usercenter.vm.LoginVM
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.base.utils.common.DateUtils as DateFormatUtils
import app.net.NetConfig
import account.local.AccountDatabase
import account.local.AccountStore
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import app.event.LoginEvent
import app.common.event.LoginSuccessEvent
import app.common.event.PaySuccessBus
import app.settings.AppSettings.TokenStore
import app.common.AppBranding
import app.common.AppVersionUtils
import app.common.AppInfoUtils
import app.common.ConfigHelper
import app.common.EventTracker
import app.core.shared.common.utils.PhoneUtils
import app.common.PrefsUtils
import app.common.PrivacyAgreementHelper
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.AgreementSpan
import app.ui.dialog.DialogFactory
import app.ui.dialog.UserPasswordDialog
import app.config.AppConfig
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.download.task.ListUtils

/**
 * 登录页面
 */
@Route(path = "/userCenter/LoginActivity")
class LoginActivity : BmBaseActivity<ActivityLoginBinding>() {

    /**
     * Created by initParams. Every later use goes through ?. so the call is silently skipped while
     * this is still null.
     */
    private var viewModel: LoginVM? = null
    /**
     * Token from the last third-party login, set only in handleUserInfo. onLoginSuccess,
     * generatePassword and onPasswordGenerated read it and fall back to an empty token and expiry
     * when it is null or blank.
     */
    private var userToken: BmUserToken? = null
    /**
     * Set by onRegisterComplete. When true, onLoginSuccess also posts an OnekeyRegisterEntity
     * built from the view model's credentials.
     */
    private var fromRegister = false

    /**
     * Platform key passed to thirdPartyLogin: "qq" or "weibo" from authListener, and "wechat" from
     * wxLogin.
     */
    private var loginType = ""
    /**
     * Last WeChat auth code handled. wxLogin ignores a LoginEvent that carries the same code, so
     * one authorization is not submitted twice.
     */
    private var lastWxCode: String? = null

    /**
     * Static handlers take the activity as a parameter. The activity's observers and listeners
     * call them, which lets them reach its private members such as viewModel, userToken and
     * fromRegister.
     */
    companion object {
        /** 当前登录页实例 */
        var instance: LoginActivity? = null

        /** 构建协议文本 SpannableString */
        fun buildAgreementText(activity: Context): SpannableString? {
            // The span offsets assume a 7-character prefix (six characters plus a space), a
            // 3-character separator, and 4 characters per agreement name. With a 4-character app
            // name, the first span covers 7..15 (app name plus user agreement) and the second
            // covers 18..22 (privacy agreement).
            val appName = activity.resources.getString(R.string.app_name)
            val style = SpannableString("已阅读并同意 " + appName + "用户协议 及 隐私协议")
            val agreementColor = ContextCompat.getColor(activity, R.color.main_color)
            // The end index appName.length + 11 equals 7 + appName.length + 4, so the colour span
            // and the click span cover the same range.
            style.setSpan(ForegroundColorSpan(agreementColor), 7, appName.length + 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            style.setSpan(ForegroundColorSpan(agreementColor), 7 + appName.length + 7, 7 + appName.length + 7 + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            // AgreementSpan gets 0 for the first range and 1 for the second, matching the colour
            // spans above. Changing the text means updating all four offset pairs together.
            style.setSpan(AgreementSpan(0, activity), 7, appName.length + 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            style.setSpan(AgreementSpan(1, activity), 7 + appName.length + 7, 7 + appName.length + 7 + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return style
        }

        /** 第三方登录结果：有用户信息则继续，否则按失败处理 */
        @JvmStatic
        fun onUserInfoOrError(activity: LoginActivity, info: BmUserInfo?) {
            // A null result is treated as a failure with an empty message. handleLoginError then
            // only dismisses the progress dialog and shows no text.
            if (info != null) {
                activity.handleUserInfo(info)
            } else {
                activity.handleLoginError("")
            }
        }

        /** 账号登录返回的用户信息 */
        @JvmStatic
        fun onLoginUserInfo(activity: LoginActivity, info: BmUserInfo?) {
            // Unlike onUserInfoOrError, a null result here is ignored and no error is shown.
            if (info != null) {
                activity.handleUserInfo(info)
            }
        }

        /** 显示生成的账号密码 */
        @JvmStatic
        fun showPasswordDialog(activity: LoginActivity, password: String) {
            // The username comes from SystemUserCache, which onLoginSuccess filled before
            // generatePassword ran. It is an empty string when the cache is absent.
            val simpleUserCache = SystemUserCache.systemUserCache
            val userName = simpleUserCache?.userName ?: ""
            DialogFactory.INSTANCE.showAccountDialog(activity, userName, password, object : UserPasswordDialog.OnButtonClickListener {
                override fun onButtonClick(dialog: UserPasswordDialog?, id: Int) {
                    // Button 1 saves a screenshot of the dialog. Button 3 opens
                    // SetAccountPwActivity with the username and generated password. Other ids
                    // take neither action.
                    when (id) {
                        1 -> dialog?.saveScreenshot()
                        3 -> {
                            val bundle = Bundle()
                            bundle.putString(NetConfig.usernameKey, SystemUserCache.systemUserCache?.userName)
                            bundle.putString(NetConfig.passwordKey, password)
                            RouterHelper.navigate(bundle, "/userCenter/SetAccountPwActivity")
                        }
                    }
                    // Every button press ends the login screen, so this dialog is the last step of
                    // the generated-password path.
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }
            }).show()
        }

        /** 返回按钮点击 */
        @JvmStatic
        fun onBackClicked(activity: LoginActivity, v: View) {
            // Records the back click under the login page name, then closes the screen.
            EventTracker.trackEventWithParam(activity, activity.getString(R.string.login_page), activity.getString(R.string.button_back))
            activity.finish()
        }

        /** 登录成功回调 */
        @JvmStatic
        fun onLoginSuccess(activity: LoginActivity, info: BmNewUserInfo?) {
            // The dialog is dismissed even when info is null. In that case nothing else happens
            // and the screen stays open.
            activity.dismissDialog()
            if (info != null) {
                EventTracker.trackEventWithParam(activity, AppBranding.getAppName(activity) + "_用户登录", if (info.username == null) "" else info.username)
                // Clears the per-method login flags and the pending login prompt once a login
                // succeeds.
                NetConfig.isQqLogin = false
                NetConfig.isWeiboLogin = false
                NetConfig.isSmsLogin = false
                NetConfig.showLoginDialog = false
                ToastUtils.showToast(activity, activity.getString(R.string.login_success))
                SystemUserCache.setId(info.userId.toLong())
                SystemUserCache.setUsername(info.username)
                SystemUserCache.setUpdUsername(info.usernameStatus)
                // The stored password is the one the view model holds, not a field of info.
                SystemUserCache.setPassword(activity.viewModel?.password)
                SystemUserCache.setBirthday(info.birthday)
                SystemUserCache.setNickname(info.nickname)
                SystemUserCache.setSex(info.sex.toString())
                SystemUserCache.setTel(info.phone)
                SystemUserCache.setLoginStatus(true)
                SystemUserCache.setHeadUrl(info.avatar)
                SystemUserCache.setRealNameAuthentication(info.realNameAuthentication)
                SystemUserCache.setWechatStatus(info.wechatStatus)
                SystemUserCache.setQqStatus(info.qqStatus)
                SystemUserCache.setSinaStatus(info.weiboStatus)
                SystemUserCache.setDiscountPlan(info.discountPlan)
                SystemUserCache.setContactInformation(info.contact)
                SystemUserCache.setNicknameAuditState(info.nicknameAuditState)
                SystemUserCache.setAuditingNickname(info.auditingNickname)
                SystemUserCache.setAvatarAuditState(info.avatarAuditState)
                SystemUserCache.setAuditingAvatar(info.auditingAvatar)
                SystemUserCache.setAuditLimitDays(info.limitDays)
                // Token and expiry are both empty strings when userToken has no token. loginTime
                // is in whole seconds, so 12,345 ms becomes "12".
                val token = if (TextUtils.isEmpty(activity.userToken?.token)) "" else activity.userToken?.token
                val loginTime = System.currentTimeMillis() / 1000
                val loginTimeStr = loginTime.toString()
                val expiresIn = if (TextUtils.isEmpty(activity.userToken?.token)) "" else activity.userToken?.expiresIn.toString()
                // Saved under AppConfig.loginPlatform. The WeChat click sets it to "wechat" only
                // when the agreement box was already checked; other paths keep whatever value it
                // holds.
                AccountDatabase.saveOrUpdateUser(AppConfig.loginPlatform, info.username, activity.viewModel?.password, AppInfoUtils.getChannelName(activity), AppInfoUtils.channelCodeFor(activity), token, loginTimeStr, expiresIn)
                // Sticky posts keep these events for subscribers that register later.
                EventBus.getDefault().postSticky(LoginComplete(true))
                EventBus.getDefault().postSticky(LoginSuccessEvent())
                EventBus.getDefault().postSticky(PaySuccessBus(true))
                if (activity.fromRegister) {
                    EventBus.getDefault().postSticky(OnekeyRegisterEntity(activity.viewModel?.username ?: "", activity.viewModel?.password ?: "", ""))
                }
                // Push registration is sent only when a push client id has been saved. userId and
                // packageName are added only when non-empty.
                if (!TextUtils.isEmpty(PrefsUtils.getStringWithDefault("pushClientId", ""))) {
                    val params = RequestParams.buildBasicParams(activity)
                    params["token"] = token ?: ""
                    if (!TextUtils.isEmpty(SystemUserCache.systemUserCache?.id.toString())) {
                        params["userId"] = SystemUserCache.systemUserCache?.id.toString()
                    }
                    if (!TextUtils.isEmpty(PrefsUtils.getString("pushClientId"))) {
                        params["getuiClientId"] = PrefsUtils.getString("pushClientId")
                    }
                    val packageName = AppVersionUtils.getAppPackage(activity)
                    if (!TextUtils.isEmpty(packageName)) {
                        params["packageName"] = packageName
                    }
                    activity.viewModel?.sendPushClientId(params)
                }
                // The answer arrives through checkUserLiveData, and reportAuthentication stores
                // it.
                if (!TextUtils.isEmpty(SystemUserCache.systemUserCache?.token)) {
                    val params = RequestParams.buildBasicParams(activity)
                    params["token"] = SystemUserCache.systemUserCache?.token ?: ""
                    activity.viewModel?.checkUser(params)
                }
                // For passwordStatus 0 the screen stays open and a generated password is set; it
                // closes later from the account dialog. Any other value closes it now.
                if (info.passwordStatus != 0) {
                    activity.finish()
                } else {
                    activity.generatePassword()
                }
            }
        }

        /** 登录失败回调 */
        @JvmStatic
        fun onLoginFailure(activity: LoginActivity, e: ApiException?) {
            // errorMsg may be null; handleLoginError treats that like an empty message.
            activity.handleLoginError(e?.errorMsg)
        }

        /** 检查用户结果回调：保存实名认证状态 */
        @JvmStatic
        fun reportAuthentication(activity: LoginActivity, integer: Int?) {
            // A null result is stored as "0", so the cached value is always a number string.
            if (integer != null) {
                CacheManager.getInstance(activity).putString("isAuthentication", integer.toString())
            } else {
                CacheManager.getInstance(activity).putString("isAuthentication", "0")
            }
        }

        /** 密码生成结果回调 */
        @JvmStatic
        fun onPasswordGenerated(activity: LoginActivity, password: String, message: String?) {
            // Only the exact message "success" counts. Anything else, including null, shows a
            // retry toast and leaves the screen open.
            if (TextUtils.equals(message, "success")) {
                val token = if (TextUtils.isEmpty(activity.userToken?.token)) "" else activity.userToken?.token
                val loginTime = System.currentTimeMillis() / 1000
                val loginTimeStr = loginTime.toString()
                val expiresIn = if (TextUtils.isEmpty(activity.userToken?.token)) "" else activity.userToken?.expiresIn.toString()
                // Saves the new password under AccountDatabase.getLoginType() and also to
                // AccountStore. The view model's password equals the password argument, because
                // generatePassword set both from the same value.
                AccountDatabase.saveOrUpdateUser(AccountDatabase.getLoginType(), SystemUserCache.systemUserCache?.userName, password, AppInfoUtils.getChannelName(activity), AppInfoUtils.channelCodeFor(activity), token, loginTimeStr, expiresIn)
                AccountStore.saveAccount(SystemUserCache.systemUserCache?.userName, activity.viewModel?.password, token)
                // The dialog is posted to the UI thread and skipped once the activity is
                // finishing.
                if (!activity.isFinishing) {
                    activity.runOnUiThread { showPasswordDialog(activity, password) }
                }
            } else {
                ToastUtils.showToast(activity, "密码生成失败，请重试")
            }
        }
    }

    /** QQ/微博授权监听 */
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissDialog()
            Toast.makeText(this@LoginActivity, "关闭授权", Toast.LENGTH_SHORT).show()
            Log.e("data", "关闭授权")
        }

        // Login params are built only for QQ and Sina. Other platforms fall through and only have
        // their authorization deleted.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            dismissDialog()
            Toast.makeText(this@LoginActivity, getString(R.string.authorize_success), Toast.LENGTH_SHORT).show()
            when (platform) {
                SHARE_MEDIA.QQ, SHARE_MEDIA.SINA -> {
                    val params = RequestParams.buildBasicParams(this@LoginActivity)
                    params["autogenerationUsername"] = "true"
                    // Missing map keys become empty strings, and unionId is sent only when
                    // present.
                    params["openId"] = data["uid"] ?: ""
                    val unionId = data["unionid"] ?: ""
                    if (!TextUtils.isEmpty(unionId)) {
                        params["unionId"] = unionId
                    }
                    params["accessToken"] = data["accessToken"] ?: ""
                    // The expiry is set 30 days ahead: 1000 × 3600 × 24 × 30 = 2,592,000,000 ms.
                    // That exceeds Int.MAX_VALUE, so the factors are Long to keep the product from
                    // overflowing.
                    val expirationTime = System.currentTimeMillis() + 1000L * 3600L * 24L * 30L
                    params["expirationTime"] = DateFormatUtils.getDateFormatter(expirationTime)
                    params["nickname"] = data["name"] ?: ""
                    params["avatar"] = data["iconurl"] ?: ""
                    // Gender maps 男 to "1" and 女 to "0". Anything else, including a missing value,
                    // maps to "-1".
                    when {
                        data["gender"] == "男" -> params["sex"] = "1"
                        data["gender"] == "女" -> params["sex"] = "0"
                        else -> params["sex"] = "-1"
                    }
                    // This dialog cannot be cancelled by the user, so it stays until a later
                    // callback dismisses it.
                    showNonCancelableDialog(getString(R.string.loging_ing))
                    loginType = when {
                        platform == SHARE_MEDIA.QQ -> "qq"
                        else -> "weibo"
                    }
                    // Each completion adds a new observer on the LiveData returned for that
                    // request, and its result goes to onUserInfoOrError.
                    viewModel?.thirdPartyLogin(loginType, params)
                        ?.observe(this@LoginActivity, Observer { bmUserInfo -> onUserInfoOrError(this@LoginActivity, bmUserInfo) })
                }
                else -> {}
            }
            // Runs after every completion, whatever the platform, so the authorization is not kept
            // after use.
            UMShareAPI.get(this@LoginActivity).deleteOauth(this@LoginActivity, platform, null)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            dismissDialog()
            Toast.makeText(this@LoginActivity, "授权失败", Toast.LENGTH_SHORT).show()
            Log.e("data", "$t")
        }

        // Dismisses the wait dialog as soon as the platform authorization starts.
        override fun onStart(share_media: SHARE_MEDIA) {
            dismissDialog()
        }
    }

    /**
     * Reads viewModel, so initParams must run first or the binding receives null.
     */
    override fun createBindingVariables(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingVariable(BindingVariables.VIEW_MODEL, viewModel)
        return config
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    /**
     * Marks the login screen as shown in ConfigHelper; onDestroy resets the flag.
     */
    override fun initData() {
        ConfigHelper.INSTANCE.put("login_isShow", true)
        viewModel?.activity = this
        instance = this
        // Prefills the form with the locally stored current account, if there is one.
        val simpleUserLocalRecord = AccountDatabase.getCurrentUser()
        binding?.usernameEdit?.setText(simpleUserLocalRecord?.username)
        binding?.passwordEdit?.setText(simpleUserLocalRecord?.password)
        observeViewModel()
        initListeners()
        binding?.userAgreement?.setText("《" + AppBranding.getAppName(this) + "用户使用协议》")
    }

    override fun initParams() {
        // createBindingVariables, initData and every handler depend on this being set.
        viewModel = getViewModel(LoginVM::class.java)
    }

    override fun initView() {
        // onDestroy undoes this registration. Once registered, the sticky subscribers below
        // receive any pending Close or RegisterEvent.
        EventBus.getDefault().register(this)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
    }

    override fun getPageName(): String = getString(R.string.login_page)

    private fun openFindPassword() {
        EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.find_password))
        RouterHelper.navigate("/userCenter/InputUserInfoForFindPasswordActivity")
    }

    private fun openRegister() {
        EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.register_now))
        RouterHelper.navigate("/userCenter/RegisterByTelActivity")
    }

    @SuppressLint("CheckResult")
    private fun initListeners() {
        // Editing the username hides errorTip; the second watcher hides usernameTip.
        binding?.usernameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding?.errorTip?.visibility = View.INVISIBLE
            }
        })
        binding?.usernameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding?.usernameTip?.visibility = View.INVISIBLE
            }
        })

        binding?.actionBar?.setRightTitle("注册")

        // The back button goes through onBackClicked so the click is tracked before finishing.
        binding?.actionBar?.backBtn?.setOnClickListener { v -> onBackClicked(this, v) }

        // If the agreement box is unchecked, the agreement prompt runs first, and its callback
        // ticks the box and continues. Otherwise authorization starts directly. Both branches show
        // the wait dialog, track the click, and request QQ platform info.
        binding?.qqLogin?.setDebouncedClick {
            if (binding?.agreementCheckBox?.isChecked == false) {
                PrivacyAgreementHelper.showUserAgreement(this) {
                    binding?.agreementCheckBox?.isChecked = true
                    showDialog(getString(R.string.please_wait), true)
                    EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.qq_login))
                    requestPlatformInfo(SHARE_MEDIA.QQ, authListener)
                }
            } else {
                showDialog(getString(R.string.please_wait), true)
                EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.qq_login))
                requestPlatformInfo(SHARE_MEDIA.QQ, authListener)
            }
        }

        // Same flow as the QQ button, but it requests Sina (Weibo) authorization.
        binding?.weiboLogin?.setDebouncedClick {
            if (binding?.agreementCheckBox?.isChecked == false) {
                PrivacyAgreementHelper.showUserAgreement(this) {
                    binding?.agreementCheckBox?.isChecked = true
                    showDialog(getString(R.string.please_wait), true)
                    EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.weibo_login))
                    requestPlatformInfo(SHARE_MEDIA.SINA, authListener)
                }
            } else {
                showDialog(getString(R.string.please_wait), true)
                EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.weibo_login))
                requestPlatformInfo(SHARE_MEDIA.SINA, authListener)
            }
        }

        // WeChat login requires the app to be installed. The server configuration supplies scope
        // and state for the auth request, and a null configuration stops the flow without a
        // message.
        binding?.wechatLogin?.setDebouncedClick {
            if (binding?.agreementCheckBox?.isChecked == false) {
                PrivacyAgreementHelper.showUserAgreement(this) {
                    binding?.agreementCheckBox?.isChecked = true
                    EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.wx_login))
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        val configParams = RequestParams.buildBasicParams(this)
                        configParams["packageName"] = AppVersionUtils.getPackageName(this)
                        viewModel?.configuration("wechat", configParams)
                            ?.observe(this, Observer { configInfo ->
                                if (configInfo != null) {
                                    sendWxAuthRequest(configInfo)
                                }
                            })
                    } else {
                        Toast.makeText(this, getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                AppConfig.loginPlatform = "wechat"
                EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.wx_login))
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    val configParams = RequestParams.buildBasicParams(this)
                    configParams["packageName"] = AppVersionUtils.getPackageName(this)
                    viewModel?.configuration("wechat", configParams)
                        ?.observe(this, Observer { configInfo ->
                            if (configInfo != null) {
                                sendWxAuthRequest(configInfo)
                            }
                        })
                } else {
                    Toast.makeText(this, getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Registration and find-password navigation are blocked with a toast when no network is
        // available.
        binding?.actionBar?.rightTitle?.setDebouncedClick {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this@LoginActivity, resources.getString(R.string.network_err))
            } else {
                openRegister()
            }
        }

        binding?.forgetPassword?.setDebouncedClick {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this@LoginActivity, resources.getString(R.string.network_err))
            } else {
                openFindPassword()
            }
        }

        // SMS login opens VerificationCodeLoginActivity with type 1 in the bundle.
        binding?.smsLogin?.setDebouncedClick {
            EventTracker.trackEventWithParam(this, getString(R.string.login_page), getString(R.string.sms_verification_code_login))
            val bundle = Bundle()
            bundle.putInt("type", 1)
            RouterHelper.navigate(bundle, "/userCenter/VerificationCodeLoginActivity")
        }

        // Places the cursor after the prefilled username.
        binding?.usernameEdit?.text?.let { binding?.usernameEdit?.setSelection(it.length) }
    }

    /**
     * Creates a local password and stores it on the view model. It then sends the password with
     * the third-party token, and the result message goes to onPasswordGenerated along with the
     * same password.
     */
    private fun generatePassword() {
        val s = ConvertUtils.generatePassword()
        viewModel?.password = s
        val params = RequestParams.buildBasicObjectParams(this)
        params["token"] = userToken?.token ?: ""
        params["password"] = s
        viewModel?.setPassword(params)?.observe(this, Observer { message -> onPasswordGenerated(this, s, message) })
    }

    /**
     * Always dismisses the progress dialog. An empty or null message ends here with no feedback.
     */
    private fun handleLoginError(msg: String?) {
        dismissDialog()
        if (!TextUtils.isEmpty(msg)) {
            // The two "not registered" messages are matched by exact text. A match offers
            // registration through RegisterDialogListener instead of a toast.
            if (TextUtils.equals(getString(R.string.phone_not_exit), msg) || TextUtils.equals(getString(R.string.user_not_exit), msg)) {
                DialogFactory.INSTANCE.showTextDialog(this, null, getString(R.string.account_not_regist), getString(R.string.__picker_cancel), getString(R.string.register_now), RegisterDialogListener()).show()
            } else {
                // On devices flagged by PhoneUtils.needsPlainInput with API 27 or higher, the
                // password field is reset to plain text input with a masking transformation before
                // the message is shown.
                if (PhoneUtils.needsPlainInput() && Build.VERSION.SDK_INT >= 27) {
                    binding?.passwordEdit?.inputType = InputType.TYPE_CLASS_TEXT
                    binding?.passwordEdit?.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                ToastUtils.showMessage(this, msg)
            }
        }
    }

    /**
     * Connects each LiveData to its companion handler. The observers follow this activity's
     * lifecycle, so they stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel?.newUserInfoLiveData?.observe(this, Observer { info -> onLoginSuccess(this, info) })
        viewModel?.userInfoLiveData?.observe(this, Observer { bmUserInfo -> onLoginUserInfo(this, bmUserInfo) })
        viewModel?.errorLiveData?.observe(this, Observer { e -> onLoginFailure(this, e) })
        viewModel?.checkUserLiveData?.observe(this, Observer { integer -> reportAuthentication(this, integer) })
    }

    /**
     * A Close event with close set fills the form, ticks the agreement and logs in. The sticky
     * event is removed either way so it is not delivered again on a later registration.
     */
    @Subscribe(sticky = true)
    fun login(close: Close) {
        if (close.close) {
            binding?.usernameEdit?.setText(close.username)
            binding?.passwordEdit?.setText(close.password)
            binding?.agreementCheckBox?.isChecked = true
            viewModel?.doLogin(this)
        }
        EventBus.getDefault().removeStickyEvent(close)
    }

    /**
     * Forwarding the result lets UMShareAPI finish a QQ or Weibo authorization and call
     * authListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Clears the static instance and the EventBus registration, and resets the shown flag set
        // in initData.
        instance = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ConfigHelper.INSTANCE.put("login_isShow", false)
    }

    @Subscribe
    fun onLogoutResult(event: DataObjectEvent) {
        // Only type 10 is handled. Status 1 clears the cached user and logs in again, status -1 or
        // 2 shows a network error, and other statuses do nothing.
        if (event.type == 10) {
            when (event.status) {
                1 -> {
                    SystemUserCache.clearUserCache()
                    viewModel?.doLogin(this)
                }
                -1, 2 -> ToastUtils.showRes(this, R.string.network_err)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRegisterComplete(event: RegisterEvent) {
        // Fills in and submits credentials from a finished registration. fromRegister makes
        // onLoginSuccess post OnekeyRegisterEntity afterwards, and the sticky event is then
        // removed.
        binding?.usernameEdit?.setText(event.account)
        binding?.passwordEdit?.setText(event.password)
        fromRegister = true
        binding?.agreementCheckBox?.isChecked = true
        viewModel?.doLogin(this)
        EventBus.getDefault().removeStickyEvent(event)
    }

    /** 微信授权登录 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(baseResp: LoginEvent) {
        // Events without a response are ignored. When lastWxCode is empty or differs from the new
        // code, the code is recorded and sent with state, lang and country to thirdPartyLogin
        // under "wechat".
        val sendAuthResp = baseResp.resp
        if (sendAuthResp != null) {
            if (TextUtils.isEmpty(lastWxCode) || !TextUtils.equals(lastWxCode, sendAuthResp.code)) {
                lastWxCode = sendAuthResp.code
                loginType = "wechat"
                showNonCancelableDialog(getString(R.string.loging_ing))
                // Uses device params, while the QQ and Weibo path uses basic params.
                val params = RequestParams.buildDeviceParams(this)
                params["packageName"] = AppVersionUtils.getPackageName(this)
                params["autogenerationUsername"] = "true"
                params["code"] = sendAuthResp.code
                params["state"] = sendAuthResp.state
                params["lang"] = sendAuthResp.lang
                params["country"] = sendAuthResp.country
                viewModel?.thirdPartyLogin(loginType, params)
                    ?.observe(this, Observer { bmUserInfo -> onUserInfoOrError(this, bmUserInfo) })
            }
        }
    }

    /** 注册对话框点击 */
    class RegisterDialogListener : BmCommonDialog.Callback {
        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
            // Button 3 opens phone registration; other buttons trigger nothing here.
            if (which == 3) {
                RouterHelper.navigate("/userCenter/RegisterByTelActivity")
            }
        }
    }

    // ========== private methods ==========

    /** 发送微信授权请求 */
    private fun sendWxAuthRequest(info: ConfigurationInformationInfo) {
        // Registers the app id before sending. Scope and state come from the server configuration,
        // and wxLogin handles LoginEvent responses that carry the returned code and state.
        val api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true)
        api.registerApp(getString(R.string.wx_share_appid))
        val req = SendAuth.Req()
        req.scope = info.scope
        req.state = info.state
        api.sendReq(req)
    }

    /** 获取第三方平台用户信息 */
    private fun requestPlatformInfo(platform: SHARE_MEDIA, listener: UMAuthListener) {
        // Results go to the given listener, which both the QQ and Weibo buttons pass as
        // authListener.
        UMShareAPI.get(this).getPlatformInfo(this, platform, listener)
    }

    /** 处理用户信息 - 第三方登录用户信息回调 */
    private fun handleUserInfo(info: BmUserInfo) {
        // Continues only when ListUtils reports both info and its userToken as non-empty.
        // Otherwise the progress dialog is dismissed and nothing else happens.
        if (!ListUtils.isEmpty(info)) {
            if (!ListUtils.isEmpty(info.userToken)) {
                this.userToken = info.userToken
                // The token is written to SystemUserCache, AppConfig and TokenStore before the
                // profile is requested. The request is sent only for a non-empty token.
                SystemUserCache.setToken(info.userToken.token)
                AppConfig.token = info.userToken.token
                TokenStore.saveToken(AppConfig.token)
                if (!TextUtils.isEmpty(info.userToken.token)) {
                    val params = RequestParams.buildBasicParams(this)
                    params["token"] = info.userToken.token
                    this.viewModel?.byTokenGetUserInfo(params)
                }
            } else {
                dismissDialog()
            }
        } else {
            dismissDialog()
        }
    }
}
