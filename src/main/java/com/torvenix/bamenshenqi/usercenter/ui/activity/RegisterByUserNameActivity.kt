/*
 * Handles account creation two ways: manual username/password registration, and one-key
 * registration followed by an automatic login. Manual registration sends the form to
 * RegistByNameVM; when codeLiveData reports 3, the credentials are stored locally, a sticky
 * RegisterEvent is posted and the page closes. One-key registration returns generated credentials,
 * which are shown in RegisterSuccessDialog; closing that dialog copies them into the form and runs
 * submitLogin. The login token then feeds byTokenGetUserInfo, whose result reaches
 * handleNewUserInfo through the user-info observer, where the profile is cached and this page and
 * LoginActivity are finished. The fields username, password, userToken, registering and
 * fromOnekeyRegister carry state between these asynchronous steps, so each step relies on the one
 * before it having set them.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.utils.singleClick
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRegisterByUsernameBinding
import com.torvenix.bamenshenqi.usercenter.event.RegisterEvent
import com.torvenix.bamenshenqi.usercenter.vm.RegistByNameVM
import app.register.dialog.RegisterSuccessDialog
import app.common.event.PaySuccessBus
import app.settings.AppSettings
import app.common.AppBranding
import app.common.AppInfoUtils
import app.common.AppVersionUtils
import app.common.EventTracker
import app.common.PrefsUtils
import app.common.PrivacyAgreementHelper
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.shared.core.base.text.SimpleTextWatcher
import app.net.NetConfig
import account.local.AccountDatabase
import account.local.AccountStore
import account.local.StringUtils
import app.config.AppConfig
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import app.download.task.ListUtils
import org.greenrobot.eventbus.EventBus

/**
 * 用户名注册页面，也可一键注册
 */
@Route(path = "/userCenter/RegisterByUserNameActivity")
class RegisterByUserNameActivity : BmBaseActivity<ActivityRegisterByUsernameBinding>() {

    private var viewModel: RegistByNameVM? = null
    /**
     * Filled from the one-key result and then overwritten by submitLogin with the trimmed form
     * text. The "Next" handler uses local variables of the same name, so manual registration never
     * changes this field.
     */
    private var username: String? = null
    /**
     * The value cached by handleNewUserInfo, so it is the trimmed password that submitLogin read
     * from the form.
     */
    private var password: String? = null
    /**
     * Set by handleLoginUserInfo and read later by handleNewUserInfo for the saved token and its
     * expiresIn.
     */
    private var userToken: BmUserToken? = null
    /**
     * Guards against starting a second one-key request while one is pending; it is cleared in
     * handleOnekeyRegister and handleNewUserInfo.
     */
    private var registering = false
    /**
     * Set only when one-key credentials arrive; it makes handleNewUserInfo also post an
     * OnekeyRegisterEntity.
     */
    private var fromOnekeyRegister = false

    override fun initParams() {
        viewModel = getViewModel(RegistByNameVM::class.java)
    }


    override fun initObservers() {
        // This LiveData is fed by byTokenGetUserInfo, so it is the last step of the login chain. A
        // null value only closes the loading dialog.
        viewModel?.getUserInfoLiveData()?.observe(this, Observer { userInfo ->
            if (userInfo != null) {
                handleNewUserInfo(userInfo)
            } else {
                dismissDialog()
            }
        })

        // Result of registerName. Only code 3 is treated as success; any other code just closes
        // the loading dialog.
        viewModel?.codeLiveData?.observe(this, Observer { code: Int? ->
            dismissDialog()
            if (code == 3) {
                EventTracker.trackEventWithParam(
                    this,
                    AppBranding.getAppName(this@RegisterByUserNameActivity) + "_" + "用户注册成功",
                    binding?.etAccount?.text.toString()
                )
                // Stored with an empty token because registration does not log in.
                AccountStore.saveAccount(
                    binding?.etAccount?.text.toString(), binding?.etPassword?.text.toString(), ""
                )
                AccountDatabase.saveOrUpdateUser(
                    AccountDatabase.getLoginType(),
                    binding?.etAccount?.text.toString(),
                    binding?.etPassword?.text.toString(),
                    AppInfoUtils.getChannelName(BaseApplication.getApplication()),
                    AppInfoUtils.channelCodeFor(BaseApplication.getApplication()),
                    "",
                    "",
                    ""
                )
                // Posted sticky so a subscriber that registers after this page closes still
                // receives the new credentials.
                EventBus.getDefault()
                    .postSticky(
                        RegisterEvent(
                            binding?.etAccount?.text.toString(),
                            binding?.etPassword?.text.toString()
                        )
                    )
                finish()
            }
        })

        // A message with what == 3 carries a String error text in obj; other messages only close
        // the dialog.
        viewModel?.messageLiveData?.observe(this, Observer { message: Message? ->
            dismissDialog()
            if (message?.what == 3) {
                ToastUtils.show(BaseApplication.getApplication(), message.obj as String)
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_register_by_username

    override fun getPageName(): String = getString(R.string.register_by_username)

    override fun initView() {

    }

    override fun initData() {
        init()
        setListeners()
    }

    /**
     *  保存实名认证状态
     */
    fun reportAuthentication(result: Int?) {
        // A null result is stored as the text "null", because Int?.toString() returns that for
        // null.
        CacheManager.getInstance(this).putString("isAuthentication", result.toString())
    }


    /**
     * Called from the observer in oneKeyRegister. It always clears the busy flag and the dialog,
     * even when the entity is null.
     */
    fun handleOnekeyRegister(onekeyRegisterEntity: OnekeyRegisterEntity?) {
        registering = false
        dismissDialog()//取消弹框
        onekeyRegisterEntity?.let {
            password = onekeyRegisterEntity.password
            username = onekeyRegisterEntity.username
            fromOnekeyRegister = true
            val bundle = Bundle()
            bundle.putString("key_username", username)
            bundle.putString("key_password", password)
            // Any way the dialog is dismissed fills the form and starts the login, so the login
            // always follows showing the credentials.
            val dialog: Dialog = RegisterSuccessDialog(this, bundle)
            dialog.setOnDismissListener {
                binding?.etAccount?.setText(username)
                binding?.etPassword?.setText(password)
                submitLogin()
            }
            dialog.show()
        }
    }

    /**
     * Second step of the login chain: the token from newLogin is used to fetch the full profile.
     */
    fun handleLoginUserInfo(userInfo: BmUserInfo) {
        if (!ListUtils.isEmpty(userInfo)) {
            if (!ListUtils.isEmpty(userInfo.userToken)) {
                // Kept in a field so handleNewUserInfo can save the token and its expiry once the
                // profile arrives.
                userToken = userInfo.userToken
                AppConfig.token = userInfo.userToken.token
                // The same token is copied into AppConfig, TokenStore, NetConfig and
                // SystemUserCache before the profile request goes out, so each of these holders
                // has it first.
                AppSettings.TokenStore.setToken(AppConfig.token)
                NetConfig.token = AppConfig.token
                SystemUserCache.setToken(userInfo.userToken.token)
                val params = RequestParams.buildBasicParams(this)
                params["token"] = userInfo.userToken.token
                viewModel?.byTokenGetUserInfo(params)
            } else {
                dismissDialog()
            }
        } else {
            dismissDialog()
        }
    }

    /**
     * 监听事件
     */
    @SuppressLint("CheckResult")
    private fun setListeners() {
        /* 返回按钮 */
        binding?.aHeadView?.backBtn?.setOnClickListener { view: View? ->
            EventTracker.trackEventWithParam(this, "用户名注册", "返回")
            finish()
        }

        /** 输入框 */
        binding?.etPassword?.addTextChangedListener(object : SimpleTextWatcher() {
            // Starting to edit the password hides its error tip, so a stale message does not stay
            // beside new input.
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                super.beforeTextChanged(s, start, count, after)
                binding?.tvTips2?.visibility = View.INVISIBLE
            }
        })

        binding?.etAccount?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // The same idea for the account field and its tip.
                super.beforeTextChanged(s, start, count, after)
                binding?.tvTips?.visibility = View.INVISIBLE
            }
        })

        /** 用户使用协议 */
        binding?.txtAgreement?.setOnClickListener(View.OnClickListener { view: View? ->
            EventTracker.trackEventWithParam(
                this,
                getString(R.string.register_by_username),
                "用户使用协议"
            )
            val agreement = Bundle()
            agreement.putString("url", AppBranding.getUserAgreementUrl(this))
            agreement.putString("title", getString(R.string.about_user))
            // Opens the shared web view with the branded agreement URL and a title.
            RouterHelper.navigate(agreement, "/webModule/WebViewActivity")
        })

        /** 一键注册  */
        binding?.oneKeyRegister?.singleClick {
            // Order of checks: network first, then agreement. If the box is unchecked, the
            // agreement dialog's callback checks it and starts registration itself.
            EventTracker.trackEventWithParam(this, AppBranding.getAppName(this), "一键注册")
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(
                    this@RegisterByUserNameActivity,
                    resources.getString(R.string.network_err)
                )
                return@singleClick
            }
            if (binding?.cb?.isChecked == false) {
                PrivacyAgreementHelper.showUserAgreement(
                    this
                ) {
                    binding?.cb?.isChecked = true
                    // The registering flag stops a tap during the agreement flow and a direct tap
                    // from both sending requests.
                    if (!registering) {
                        registering = true
                        oneKeyRegister()
                    }
                }
                return@singleClick
            }
            if (!registering) {
                registering = true
                oneKeyRegister()
            }
        }

        /** 手机号码注册  */
        binding?.telNumberRegister?.singleClick {
            EventTracker.trackEventWithParam(
                this,
                getString(R.string.register_by_username),
                "手机号码注册",
            )
            RouterHelper.navigate("/userCenter/RegisterByTelActivity")
            // This page is closed so the phone-number page replaces it instead of stacking on top
            // of it.
            finish()
        }

        /** 下一步  */
        binding?.btnNext?.singleClick {
            EventTracker.trackEventWithParam(
                this,
                getString(R.string.register_by_username),
                getString(R.string.next_step),
            )
            // These locals shadow the fields, so the text read here is not trimmed and is not
            // kept.
            val username = binding?.etAccount?.text.toString()
            val password = binding?.etPassword?.text.toString()
            // Checks run in order and only the first failure is shown. For example, a valid name
            // with the password "ab c" passes the empty check and gets password_rule.
            if (!StringUtils.isValidUsername(username)) {
                binding?.tvTips?.setText(R.string.username_rule)
                binding?.tvTips?.visibility = View.VISIBLE
            } else if (TextUtils.isEmpty(password)) {
                binding?.tvTips2?.visibility = View.VISIBLE
                binding?.tvTips2?.setText(R.string.empty_password)
            } else if (password.contains(" ")) {
                binding?.tvTips2?.setText(R.string.password_rule)
                binding?.tvTips2?.visibility = View.VISIBLE
            } else {
                // The agreement is checked only after the input is valid, and it is reported as a
                // toast rather than a tip.
                if (binding?.cb?.isChecked == false) {
                    ToastUtils.show(this@RegisterByUserNameActivity, "请勾选并同意用户使用协议")
                    return@singleClick
                }
                val params = RequestParams.buildDeviceParams(this)
                params["username"] = username
                params["password"] = password
                viewModel?.registerName(params)
                // The non-cancelable dialog is closed by the code or message observer, whichever
                // fires.
                showNonCancelableDialog(resources.getString(R.string.loading))
            }
        }

        /* showOrHidePassword */
        binding?.cbShowHidePwd?.setOnClickListener { v: View? ->
            if (binding?.cbShowHidePwd?.isChecked == true) {
                // HideReturnsTransformationMethod shows the password as plain text;
                // PasswordTransformationMethod masks it again.
                binding?.etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding?.etPassword?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
    }

    /**
     * 初始化
     *
     */
    private fun init() {
        binding?.aHeadView?.setBackBtnResource(R.drawable.back_black)
        binding?.aHeadView?.setActionBarBackgroundColor("#ffffff")
        // The agreement link text is built from the branded app name at runtime.
        binding?.txtAgreement?.setText("《" + AppBranding.getAppName(this) + "用户使用协议》")
    }


    /**
     * 发送推送ID
     */
    private fun sendPushClientId(token: String?) {
        // Nothing is sent unless a push client id has been stored.
        if (!TextUtils.isEmpty(PrefsUtils.getStringWithDefault("pushClientId", ""))) {
            val params = RequestParams.buildBasicParams(this)
            params["token"] = token ?: ""
            if (!TextUtils.isEmpty(SystemUserCache.systemUserCache?.id.toString())) {
                params["userId"] = SystemUserCache.systemUserCache?.id.toString()
            }
            if (!TextUtils.isEmpty(PrefsUtils.getString("pushClientId"))) {
                // The stored client id is sent under the key getuiClientId.
                params["getuiClientId"] = PrefsUtils.getString("pushClientId")
            }
            val packageName = AppVersionUtils.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                params["packageName"] = packageName
            }
            // The token passed in is the one handleNewUserInfo saved, or an empty string.
            viewModel?.sendPushClientId(params)
        }
    }

    /**
     * 一键注册
     */
    private fun oneKeyRegister() {
        EventTracker.trackEventWithParam(this, getString(R.string.login_page), "一键注册")
        // The dialog stays up until handleOnekeyRegister dismisses it.
        showNonCancelableDialog(getString(R.string.onekey_register_ing))
        val params = RequestParams.buildDeviceParams(this)
        // Each call observes a fresh LiveData returned by the view model; the result goes to
        // handleOnekeyRegister.
        viewModel?.oneKeyRegister(params)?.observe(this, Observer { entity: OnekeyRegisterEntity? ->
            handleOnekeyRegister(entity)
        })
    }

    /**
     * 登陆
     */
    private fun submitLogin() {
        // trim with it <= ' ' strips control characters and spaces at both ends, for example "
        // abc\n" becomes "abc". The trimmed values go back into the fields.
        username = binding?.etAccount?.text.toString().trim { it <= ' ' }
        password = binding?.etPassword?.text.toString().trim { it <= ' ' }
        // Only reached from the one-key dialog, so these checks guard against generated
        // credentials that are empty after trimming.
        if (TextUtils.isEmpty(username)) {
            binding?.tvTips?.text = resources.getString(R.string.empty_username_or_tel)
            binding?.tvTips?.visibility = View.VISIBLE
            return
        }
        if (TextUtils.isEmpty(password)) {
            binding?.tvTips2?.visibility = View.VISIBLE
            binding?.tvTips2?.text = resources.getString(R.string.empty_password)
            return
        }
        EventTracker.trackEventWithParam(
            this,
            getString(R.string.login_page),
            getString(R.string.login),
        )
        showNonCancelableDialog(getString(R.string.loging_ing))
        val loginParams = RequestParams.buildDeviceParams(this)
        loginParams["accountNumber"] = username ?: ""
        loginParams["password"] = password ?: ""
        // A non-null result continues the chain in handleLoginUserInfo; null only closes the
        // dialog.
        viewModel?.newLogin(loginParams)?.observe(this, Observer { userInfo: BmUserInfo? ->
            if (userInfo != null) {
                handleLoginUserInfo(userInfo)
            } else {
                dismissDialog()
            }
        })
    }

    /**
     * 更新用户信息
     *
     * @param newUserinfo  新的用户信息
     */
    fun handleNewUserInfo(newUserinfo: BmNewUserInfo) {
        // Final step of the login chain, reached through the user-info observer. It also clears
        // the one-key busy flag.
        registering = false
        dismissDialog()
        if (!ListUtils.isEmpty(newUserinfo)) {
            EventTracker.trackEventWithParam(
                this,
                AppBranding.getAppName(this) + "_" + "用户登录",
                newUserinfo.username ?: ""
            )
            // 清除缓存数据
            AppSettings.cacheMap = null
            ToastUtils.show(this, this.getString(R.string.login_success))
            // 缓存系统用户信息
            SystemUserCache.setId(newUserinfo.userId.toLong())
            SystemUserCache.setUsername(newUserinfo.username)
            SystemUserCache.setUpdUsername(newUserinfo.usernameStatus)
            // Uses the password field, which submitLogin set from the trimmed form text.
            SystemUserCache.setPassword(password)
            SystemUserCache.setBirthday(newUserinfo.birthday)
            SystemUserCache.setNickname(newUserinfo.nickname)
            SystemUserCache.setSex(newUserinfo.sex.toString())
            SystemUserCache.setTel(newUserinfo.phone)
            SystemUserCache.setWechatStatus(newUserinfo.wechatStatus)
            SystemUserCache.setQqStatus(newUserinfo.qqStatus)
            SystemUserCache.setSinaStatus(newUserinfo.weiboStatus)
            SystemUserCache.setRealNameAuthentication(newUserinfo.realNameAuthentication)
            SystemUserCache.setHeadUrl(newUserinfo.avatar)
            SystemUserCache.setShowRecurringDialog(true)
            SystemUserCache.setDiscountPlan(newUserinfo.discountPlan)
            SystemUserCache.setContactInformation(newUserinfo.contact)
            SystemUserCache.setNicknameAuditState(newUserinfo.nicknameAuditState)
            SystemUserCache.setAuditingNickname(newUserinfo.auditingNickname)
            SystemUserCache.setAvatarAuditState(newUserinfo.avatarAuditState)
            SystemUserCache.setAuditingAvatar(newUserinfo.auditingAvatar)
            SystemUserCache.setAuditLimitDays(newUserinfo.limitDays)
            // Becomes an empty string when no token was received or it is empty.
            val tokenString: String? =
                if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
            AccountStore.saveAccount(newUserinfo.username, password, tokenString)
            // Login time in whole seconds, for example 1700000000123 ms becomes 1700000000.
            val time = System.currentTimeMillis() / 1000
            AccountDatabase.saveOrUpdateUser(
                AccountDatabase.getLoginType(),
                newUserinfo.username,
                password,
                AppInfoUtils.getChannelName(this),
                AppInfoUtils.channelCodeFor(this),
                tokenString,
                time.toString(),
                (if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString())
            )
            // Both events are sticky, so subscribers that register later still see that login
            // finished.
            EventBus.getDefault().postSticky(LoginComplete(true))
            EventBus.getDefault().postSticky(PaySuccessBus(true))
            // Only the one-key path posts the generated credentials, using the trimmed values from
            // submitLogin.
            if (fromOnekeyRegister) {
                EventBus.getDefault()
                    .postSticky(
                        OnekeyRegisterEntity(
                            username ?: "",
                            password ?: "",
                            ""
                        )
                    )
            }
            // Runs after the token has been saved, so the push registration carries the new token.
            sendPushClientId(tokenString)
            // Asks the server for the user's verification state and saves it through
            // reportAuthentication, but only when the cache holds a token.
            if (!TextUtils.isEmpty(SystemUserCache.systemUserCache?.token)) {
                val params = RequestParams.buildBasicParams(this)
                params["token"] = SystemUserCache.systemUserCache?.token ?: ""
                viewModel?.checkUser(params)?.observe(this, Observer { it: Int? ->
                    reportAuthentication(it)
                })
            }
            finish()
            // The login page is finished through its static instance and the reference is cleared,
            // so going back does not return to it after a successful login.
            val loginActivity = LoginActivity.instance
            loginActivity?.finish()
            LoginActivity.instance = null
        }
    }
}
