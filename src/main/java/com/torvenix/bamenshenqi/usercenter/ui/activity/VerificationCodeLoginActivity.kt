/*
 * Drives an SMS-code screen that either logs the user in or, in reset mode, checks the code before
 * moving on to the password reset page. The mode comes from the "type" intent extra read in
 * initData. The get-code button sends the phone number to CodeLoginVM, and a state value of 1
 * starts the handler countdown, which re-enables the button after 60 ticks. In login mode a
 * non-null smsCaptcha result flows through applyLoginUserInfo into saveUserDetail, which fills
 * SystemUserCache, stores the account and posts sticky events; a zero passwordStatus then leads to
 * loginWithPassword. The userToken field set during login is read by both later steps, so it must
 * be stored first.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityVerificationLoginBinding
import com.torvenix.bamenshenqi.usercenter.vm.CodeLoginVM
import com.torvenix.bamenshenqi.usercenter.vm.userinfo.IdentifyingCodeVM
import app.settings.AppSettings
import app.common.event.LoginSuccessEvent
import app.common.event.PaySuccessBus
import app.shared.core.base.text.SimpleTextWatcher
import app.common.AppBranding
import app.common.AppInfoUtils
import app.common.PrivacyAgreementHelper
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.ui.dialog.UserPasswordDialog
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.download.task.ListUtils
import app.net.NetConfig
import account.local.AccountDatabase
import account.local.AccountStore
import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/VerificationCodeLoginActivity")
class VerificationCodeLoginActivity : BmBaseActivity<ActivityVerificationLoginBinding>() {

    /**
     * Set only by the get-code click, from the phone field's text; the login click reads the field
     * again rather than using this field.
     */
    private var phone: String? = null

    /**
     * Seconds left on the resend countdown. The handler lowers it by one per message and puts it
     * back to 60 when it reaches zero, so each new countdown starts from 60.
     */
    private var countdownSeconds = 60

    //1验证码登录 2是验证码重置密码
    private var loginType = 1

    /**
     * Assigned in initParams. initObservers and the click handlers reach it through safe calls, so
     * while it is null those calls do nothing.
     */
    private var codeLoginVM: CodeLoginVM? = null
    /**
     * Holds the token from the last code login. saveUserDetail and loginWithPassword read its
     * token and expiresIn, which is why applyLoginUserInfo assigns it before calling
     * saveUserDetail.
     */
    private var userToken: BmUserToken? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_verification_login
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mBinding?.tvUserAgreement?.text = AppBranding.getAppName(this) + getString(R.string.about_user)
        // A missing intent or extra falls back to 1, the login mode; every value other than 1 is
        // treated as reset mode in the checks below.
        loginType = intent?.getIntExtra("type", 1) ?: 1
        if (loginType == 1) {
            mBinding?.tvTitle?.setText(R.string.sms_verification_code_login)
        } else {
            mBinding?.tvTitle?.setText(R.string.forget_pwd_1)
            mBinding?.btnLogin?.setText(R.string.next_step)
        }
        // All click and text listeners are attached here, after loginType is known, because the
        // login click branches on it.
        initActionBar()
    }

    override fun initParams() {
        codeLoginVM =
            getViewModel(CodeLoginVM::class.java)
    }

    override fun initView() {}

    override fun loadData() {}

    override fun initObservers() {
        // codeResult drives the reset flow, while requestFinished only closes the loading dialog.
        identifyingCodeVM.codeResult.observe(this, this::onResetStatus)
        identifyingCodeVM.requestFinished.observe(this, this::onVerifyStatusChanged)
        // Only the state LiveData can start the countdown; the message LiveData is used just to
        // close the loading dialog.
        codeLoginVM?.getStateLiveData()?.observe(this, this::onSmsStatusChanged)
        codeLoginVM?.getMessageLiveData()?.observe(this, this::onLoginFailed)
    }

    private fun onVerifyStatusChanged(integer: Int?) {
        dismissDialog()
    }

    private fun onSmsStatusChanged(integer: Int?) {
        // Any state other than 1, including null, counts as a failed send: the dialog closes and
        // no countdown starts.
        if (integer == null || integer != 1) {
            dismissDialog()
        } else {
            onSendCodeSuccess()
        }
    }

    // 重新获取验证码的倒计时
    @SuppressLint("HandlerLeak")
    val handler = object : Handler() {
        // Each message is one tick. For example, the first message after a send turns 60 into 59,
        // shows 59 in the button label and schedules the next message one second later. The 60th
        // tick reaches 0, so it restores the label and button instead of scheduling another
        // message.
        override fun handleMessage(msg: Message) {
            countdownSeconds -= 1
            mBinding?.btnGetCode?.text =
                ConvertUtils.htmlToSpanned("<font color='#ff0000'>" + countdownSeconds + "s后</font><font color='#000000'>重新获取</font>")
            // The button is disabled on every tick, so no further code can be requested while the
            // countdown runs.
            mBinding?.btnGetCode?.isEnabled = false
            if (countdownSeconds > 0) {
                val message = obtainMessage()
                sendMessageDelayed(message, 1000)
            } else {
                countdownSeconds = 60
                mBinding?.btnGetCode?.setText(R.string.get_identifying_code)
                mBinding?.btnGetCode?.isEnabled = true
            }
        }
    }

    private fun initActionBar() {
        mBinding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        mBinding?.actionBar?.backBtn?.clickNoRepeat {
            finish()
        }
        mBinding?.btnGetCode?.clickNoRepeat {
            phone = mBinding?.etPhone?.text.toString()
            // An empty phone number shows the inline error and sends no request.
            if (TextUtils.isEmpty(phone)) {
                mBinding?.tvPhoneError?.visibility = View.VISIBLE
                mBinding?.tvPhoneError?.setText(R.string.empty_tel)
            } else {
                // This dialog cannot be cancelled; it stays up until onSmsStatusChanged or
                // onLoginFailed dismisses it.
                showNonCancelableDialog(resources.getString(R.string.loading))
                // The device parameters are extended with the mobile number and fixed identity and
                // product codes before send2Mobile is called.
                val params = RequestParams.buildDeviceParams(this)
                params["mobile"] = phone.toString()
                params["identityType"] = "yybox"
                params["productCode"] = "yybox"

                codeLoginVM?.send2Mobile(params)
            }
        }

        mBinding?.etPhone?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
                // Hides the phone error as soon as editing starts, so an old message does not stay
                // on screen.
                mBinding?.tvPhoneError?.visibility = View.INVISIBLE
            }
        })

        mBinding?.etCode?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
                mBinding?.tvCodeError?.visibility = View.INVISIBLE
            }
        })

        mBinding?.btnLogin?.clickNoRepeat {
            // Both fields are read fresh. The checks run in the order phone, code, agreement, so
            // only the first one that fails is reported.
            val phone = mBinding?.etPhone?.text?.toString() ?: ""
            val code = mBinding?.etCode?.text?.toString() ?: ""
            when {
                TextUtils.isEmpty(phone) -> {
                    mBinding?.tvPhoneError?.visibility = View.VISIBLE
                    mBinding?.tvPhoneError?.setText(R.string.empty_tel)
                }
                TextUtils.isEmpty(mBinding?.etCode?.text?.toString()) -> {
                    mBinding?.tvCodeError?.visibility = View.VISIBLE
                    mBinding?.tvCodeError?.setText(R.string.empty_identifying_code)
                }
                // If the agreement is not ticked, the user agreement is shown. Accepting it ticks
                // the box and submits straight away in the current mode.
                mBinding?.cbAgreement?.isChecked == false -> //未同意用户协议
                    PrivacyAgreementHelper.showUserAgreement(this) {
                        mBinding?.cbAgreement?.isChecked = true
                        showNonCancelableDialog(resources.getString(R.string.loading))
                        if (loginType != 1) {
                            identifyingCodeVM.checkIdentifyingCode(phone, code)
                        } else {
                            // The login method is stored in AppConfig before the request because
                            // saveUserDetail and loginWithPassword later record it with the
                            // account.
                            AppConfig.loginMethod = "smsCaptcha"
                            val params = RequestParams.buildDeviceParams(this)
                            params["autogenerationUsername"] = "true"
                            params["phone"] = phone
                            params["smsCaptcha"] = code
                            // Each click attaches a new observer. A null result only closes the
                            // dialog, and a non-null result is applied as the logged-in user.
                            codeLoginVM?.smsCaptcha(params)?.observe(this) {
                                it?.let { info -> applyLoginUserInfo(info) } ?: dismissDialog()
                            }
                        }
                    }
                else -> {
                    showNonCancelableDialog(resources.getString(R.string.loading))
                    if (loginType == 1) {
                        AppConfig.loginMethod = "smsCaptcha"
                        val params = RequestParams.buildDeviceParams(this)
                        params["autogenerationUsername"] = "true"
                        params["phone"] = phone
                        params["smsCaptcha"] = code
                        codeLoginVM?.smsCaptcha(params)?.observe(this) {
                            it?.let { info -> applyLoginUserInfo(info) } ?: dismissDialog()
                        }
                    } else {
                        // In reset mode only the code is checked here; the outcome comes back
                        // through codeResult to onResetStatus.
                        identifyingCodeVM.checkIdentifyingCode(phone, code)
                    }
                }
            }
        }

        // The agreement and privacy links both open the web view route with a URL and a title in
        // the bundle.
        mBinding?.tvUserAgreement?.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("url", AppBranding.getUserAgreementUrl(this))
            bundle.putString("title", getString(R.string.about_user))
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }

        mBinding?.tvPrivacyPolicy?.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("url", AppBranding.getPrivacyPolicyUrl(this))
            bundle.putString("title", getString(R.string.abouthint))
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }
    }

    /**
     * One message sent right away starts the countdown; the handler then reschedules itself until
     * countdownSeconds reaches 0.
     */
    private fun onSendCodeSuccess() {
        dismissDialog()
        val message = handler.obtainMessage()
        handler.sendMessage(message)
        ToastUtils.show(this, R.string.send_identifying_code_to_tel_success)
    }

    private fun applyLoginUserInfo(info: BmUserInfo) {
        dismissDialog()
        // The token and the user detail are each stored only when ListUtils.isEmpty reports them
        // as non-empty. The token is written first because saveUserDetail reads userToken.
        if (!ListUtils.isEmpty(info)) {
            if (!ListUtils.isEmpty(info.userToken)) {
                userToken = info.userToken
                SystemUserCache.setToken(info.userToken.token)
                AppConfig.token = info.userToken.token
                AppSettings.CommonConstants.saveToken(AppConfig.token)
            }
            if (!ListUtils.isEmpty(info.userDetail)) {
                val userDetail = info.userDetail
                saveUserDetail(userDetail)
            }
        }
    }

    private fun onLoginFailed(message: String?) {
        dismissDialog()
    }

    private fun saveUserDetail(info: BmNewUserInfo) {
        // Clears the cached map before the new user's fields are written into SystemUserCache.
        AppSettings.cacheMap = null
        SystemUserCache.setId(info.userId.toLong())
        SystemUserCache.setUsername(info.username)
        SystemUserCache.setUpdUsername(info.usernameStatus)
        SystemUserCache.userAgent = ""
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
        // A missing or empty token is stored as "". Expires is likewise "" when there is no token,
        // and otherwise expiresIn as text.
        val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
        AccountStore.saveAccount(info.username, "", token)
        // The login time is stored in whole seconds. For example, 1700000000123 ms becomes
        // "1700000000".
        val time = (System.currentTimeMillis() / 1000).toString()
        val expires = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()
        AccountDatabase.saveOrUpdateUser(AppConfig.loginMethod, info.username, "",
            AppInfoUtils.getChannelName(this), AppInfoUtils.channelCodeFor(this), token, time, expires)
        // Sticky posts let subscribers that register later still receive the login, login-success
        // and payment events.
        EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginSuccessEvent())
        EventBus.getDefault().postSticky(PaySuccessBus(true))
        //进行下一步
        if (info.passwordStatus != 0) {
            finish()
            LoginActivity.instance?.finish()
        } else {
            loginWithPassword()
        }
    }

    private fun loginWithPassword() {
        // The password from ConvertUtils.generatePassword is sent with the token. It is saved with
        // the account and shown only when the reply is "success".
        val pwd = ConvertUtils.generatePassword()
        val params = RequestParams.buildBasicObjectParams(this)
        params["token"] = userToken?.token ?: ""
        params["password"] = pwd
        codeLoginVM?.setPassword(params)?.observe(this) {
            if (TextUtils.equals(it, "success")) {
                val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
                AccountStore.saveAccount(SystemUserCache.getCache()?.username, pwd, token)
                val time = (System.currentTimeMillis() / 1000).toString()
                val expires = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()
                AccountDatabase.saveOrUpdateUser(AppConfig.loginMethod, SystemUserCache.getCache()?.username, pwd,
                    AppInfoUtils.getChannelName(this), AppInfoUtils.channelCodeFor(this), token, time, expires)
                // The dialog is skipped if the activity is already finishing; runOnUiThread puts
                // the display on the main thread.
                if (!isFinishing) {
                    runOnUiThread {
                        DialogFactory.INSTANCE.showAccountDialog(this, SystemUserCache.getCache()?.username ?: "", pwd,
                            object : UserPasswordDialog.OnButtonClickListener {
                                override fun onButtonClick(dialog: UserPasswordDialog?, type: Int) {
                                    // Type 1 dismisses the dialog, and type 3 opens the
                                    // set-account page with the generated username and password.
                                    // Every type then finishes this activity unless it is already
                                    // finishing.
                                    if (type != 1) {
                                        // 类型3跳转设置账号密码页
                                        if (type == 3) {
                                            val bundle = Bundle()
                                            bundle.putString(NetConfig.KEY_USERNAME, SystemUserCache.getCache()?.username)
                                            bundle.putString(NetConfig.KEY_PASSWORD, pwd)
                                            RouterHelper.navigate(bundle, "/userCenter/SetAccountPwActivity")
                                        }
                                    } else {
                                        dialog?.dismiss()
                                    }
                                    if (!isFinishing) {
                                        finish()
                                    }
                                }
                            }).show()
                    }
                }
            } else {
                // Any other reply, including null, shows a retry toast and leaves the screen open.
                ToastUtils.showMessage(this, "密码生成失败，请重试")
            }
        }
    }

    private fun onResetStatus(integer: Int?) {
        dismissDialog()
        // Only a result of 2 moves on: the entered code and phone go to ResetPasswordActivity with
        // status "reset", and this screen closes. Any other result only closes the dialog.
        if (integer != null && integer == 2) {
            val intent = Intent(this, ResetPasswordActivity::class.java)
            intent.putExtra("key_identifying_code", mBinding?.etCode?.text?.toString() ?: "")
            intent.putExtra("key_identifying_tel", mBinding?.etPhone?.text.toString())
            intent.putExtra("key_identifying_status", "reset")
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every pending message stops the countdown from touching views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The page name is always the SMS login title, in reset mode as well.
     */
    override fun getPageName(): String = getString(R.string.sms_verification_code_login)

    /**
     * The viewModels delegate creates this lazily on first access, which happens in initObservers.
     */
    private val identifyingCodeVM by viewModels<IdentifyingCodeVM>()
}
