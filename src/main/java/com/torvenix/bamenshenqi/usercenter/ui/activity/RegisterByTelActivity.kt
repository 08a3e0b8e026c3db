/*
 * Phone-number registration screen: it checks the phone, captcha and password fields, sends
 * requests through RegisterBytelVM, and reacts to the status and message codes that view model
 * posts back. The click handlers show a loading dialog, and every observer callback closes it
 * before acting. Status 4 sends the SMS request, status 1 starts the button countdown, status 2
 * submits the registration and status 3 posts a sticky RegisterEvent and closes the page. The
 * countdown runs on a Handler that reuses one counter field, and onDestroy clears its pending
 * messages.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRegisterByTelBinding
import com.torvenix.bamenshenqi.usercenter.event.RegisterEvent
import com.torvenix.bamenshenqi.usercenter.vm.RegisterBytelVM
import app.shared.core.base.text.SimpleTextWatcher
import app.common.EventTracker
import app.common.RequestParams
import app.common.AppBranding
import app.common.PrivacyAgreementHelper
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.util.ConvertUtils
import org.greenrobot.eventbus.EventBus

/**
 * 描述：手机号注册页
 */
@Route(path = "/userCenter/RegisterByTelActivity")
class RegisterByTelActivity :
    BmBaseActivity<ActivityRegisterByTelBinding>() {

    //手机号用于注册，验证码用于检查验证码
    private var phone: String? = null
    /**
     * Set only by onNextStepClick (trimmed) and read when status 2 builds the registration
     * request; it is sent as an empty string if it was never set.
     */
    private var captcha: String? = null
    private var password: String? = null
    private var viewModel: RegisterBytelVM? = null
    /**
     * Remaining seconds on the verify button; the handler decrements it before drawing and resets
     * it to 60 when it reaches 0.
     */
    private var countdownSeconds: Int = 60
    /**
     * Typing exactly this many characters into the phone field moves focus to the captcha field.
     */
    private val phoneLength = 11

    @SuppressLint("HandlerLeak")
    val countdownHandler: Handler? = Looper.myLooper()?.let {
        object : Handler(it) {
            override fun handleMessage(msg: Message) {
                // Trace from 60: the first message shows 59s, each later one arrives a second
                // apart, and the 60th message takes the counter to 0 and restores the button, so
                // the wait is about 59 seconds.
                countdownSeconds--
                binding?.btnVerify?.text = ConvertUtils.htmlToSpanned("<font color='#ff0000'>${countdownSeconds}s后</font>" +
                            "<font color='#000000'>重新获取</font>")
                binding?.btnVerify?.isEnabled = false
                // While time remains, the handler reposts to itself with a one-second delay, which
                // keeps the loop going.
                if (countdownSeconds > 0) {
                    //当计时没结束时
                    val message = this.obtainMessage()
                    sendMessageDelayed(message, 1000)
                } else {
                    countdownSeconds = 60
                    binding?.btnVerify?.setText(R.string.get_identifying_code)
                    binding?.btnVerify?.isEnabled = true
                }
            }
        }
    }

    /**
     * Each tip view is hidden as soon as its field is edited, so a validation message disappears
     * once the user starts correcting it.
     */
    private fun setListeners() {
        binding?.titleBar?.backBtn?.setOnClickListener { v: View ->
            finish()
        }

        binding?.perBckIpt1?.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.phoneTips?.visibility = View.INVISIBLE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // This only fires when the length equals 11, not above it, so pasting a longer
                // string does not move focus.
                if (s.toString().length == phoneLength) {
                    binding?.perBckIpt3?.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                    }
                }
            }
        })

        binding?.perBckIpt2?.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.pwTips?.visibility = View.INVISIBLE
            }
        })

        binding?.userAgreeVerify?.setOnClickListener { onAgreementLinkClick(it) }
        binding?.perBckIpt3?.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.tvVerifyCodeTip?.visibility = View.INVISIBLE
            }
        })

        binding?.userAgreeVerify?.setOnClickListener { onAgreementClick(it) }
        binding?.perBckReg?.setOnClickListener { onNextStepClick(it) }
        binding?.tvGoUserRegister?.setOnClickListener { onUsernameRegisterClick(it) }
        binding?.btnVerify?.setOnClickListener { onGetCodeClick(it) }
        binding?.bkPerCk1?.setOnClickListener { onPasswordToggleClick(it) }
    }

    /**
     * Sets the title bar to white with a black back icon and fills the agreement link with the app
     * name from AppBranding.
     */
    private fun init() {
        binding?.titleBar?.setActionBarBackgroundColor("#ffffff")
        binding?.titleBar?.setBackBtnResource(R.drawable.back_black)
        binding?.userAgreeVerify?.text = "《" + AppBranding.getAppName(this) + "用户使用协议》"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_by_tel
    }

    override fun initData() {
        init()
        setListeners()
    }

    /**
     * viewModel stays null until this runs, and every use goes through ?., so earlier calls are
     * skipped without error.
     */
    override fun initParams() {
        viewModel = this.getViewModel(RegisterBytelVM::class.java)
    }


    override fun initView() {
        // Asks for the switch named by this key; the result arrives in switchLiveData, which can
        // hide the username-registration link.
        viewModel?.getUserNameRegisterSwitch("auto_register_channel_blacklist")
    }

    override fun initObservers() {
        // dismissDialog runs first for every code, so the loading dialog shown by a click is
        // closed even when no branch matches.
        viewModel?.statusLiveData?.observe(this, Observer { statusCode: Int? ->
            //根据返回结果通知操作结果
            dismissDialog()
            when (statusCode) {
                1 -> {
                    //获取验证码成功
                    EventTracker.onTrackEvent(this, "手机号注册页面", "验证码成功发送到手机号码上")
                    // Sends the first tick at once; from then on the handler schedules its own
                    // delayed ticks.
                    countdownHandler?.let { countdownHandler?.sendMessage(it.obtainMessage()) }
                    ToastUtils.showResToast(this, R.string.send_identifying_code_to_tel_success)
                }

                2 -> {
                    //发起注册
                    phone = binding?.perBckIpt1?.text.toString()
                    password = binding?.perBckIpt2?.text.toString()
                    val params = RequestParams.buildDeviceParams(this)
                    params["autogenerationUsername"] = "true"
                    params["phone"] = phone.toString()
                    params["password"] = password.toString()
                    params["smsCaptcha"] = captcha ?: ""
                    viewModel?.registerPhone(params)
                }

                3 -> {
                    //注册成功
                    Log.d("gl", "注册成功")
                    EventTracker.onTrackEvent(this, "${AppBranding.getAppName(this)}_用户注册成功", phone ?: "")
                    ToastUtils.showToast(this, "注册成功")

                    //将注册信息回传
                    EventBus.getDefault().postSticky(RegisterEvent(phone ?: "", password ?: ""))
                    // The event is posted as sticky, so an EventBus subscriber that registers
                    // after this page closes still receives the phone and password.
                    finish()
                }

                4 -> {
                    //获取验证码
                    val params = RequestParams.buildBasicObjectParams(this)
                    // Uses the phone stored by onGetCodeClick, which is empty when it was never
                    // set.
                    params["mobile"] = phone ?: ""
                    params["identityType"] = "yybox"
                    params["productCode"] = "yybox"
                    params["imei"] = SystemUtil.getDeviceId(this)
                    viewModel?.send2Mobile(params)
                }
            }
        })

        // Failures come in as a Message: what selects the case and obj carries the text or code to
        // show.
        viewModel?.messageLiveData?.observe(this, Observer { message: Message? ->
            dismissDialog()
            when (message?.what) {//根据返回结果通知操作结果
                1 -> {
                    EventTracker.onTrackEvent(this, "手机号注册页面", "验证码发送到手机上失败")
                    ToastUtils.showToast(this, message?.obj as String)
                }

                2 -> ToastUtils.showResToast(this, R.string.err_identifying_code)

                3 -> {
                    EventTracker.onTrackEvent(this, "${AppBranding.getAppName(this)}_用户注册失败", phone ?: "")
                    ToastUtils.showToast(this, message?.obj as String)
                }

                4 -> {
                    // The dialog is shown only when obj equals this code; any other obj under what
                    // 4 shows nothing.
                    if (message?.obj == 20902002) {
                        //手机号已被注册
                        DialogFactory.INSTANCE.showTextDialog(this, null,
                            getString(R.string.tel_is_exist), "取消", "去登陆",
                            object : BmCommonDialog.Callback {
                                override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                                    // Only the button index 3 closes this page; any other index
                                    // leaves the page open.
                                    if (which == 3) {
                                        finish()
                                    }
                                }
                            }
                        ).show()
                    }
                }
            }
        })

        // Only a false value hides the username-registration link; true leaves it as it is.
        viewModel?.switchLiveData?.observe(this, Observer { isOpen ->
            if (!isOpen)  binding?.tvGoUserRegister?.visibility = View.GONE
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown ticks so no delayed message updates the button after the page is
        // destroyed.
        countdownHandler?.removeCallbacksAndMessages(null)
    }

    override fun getPageName(): String {
        return getString(R.string.phone_regist)
    }

    //region 事件点击
    fun onGetCodeClick(view: View) {
        EventTracker.onTrackEvent(this, "手机号注册页面", "获取验证码")
        //检查手机号是否为空
        phone = binding?.perBckIpt1?.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(phone)) {
            binding?.phoneTips?.setText(R.string.empty_tel)
            binding?.phoneTips?.visibility = View.VISIBLE
        } else {
            //检查手机号是否已存在
            val params = RequestParams.buildBasicObjectParams(this)
            params["phone"] = phone ?: ""
            viewModel?.checkPhone(params)
            // The dialog cannot be cancelled, so the user waits until an observer receives a
            // result and closes it.
            showNonCancelableDialog(resources.getString(R.string.loading))
        }
    }

    fun onPasswordToggleClick(view: View) {
        // When checked, the password is shown as plain text; when unchecked, it is masked again.
        if (binding?.bkPerCk1?.isChecked == true) {
            //如果选中，显示密码
            binding?.perBckIpt2?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            //否则隐藏密码
            binding?.perBckIpt2?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    fun onUsernameRegisterClick(view: View) {
        EventTracker.onTrackEvent(this, "手机号注册页面", "使用用户名注册")
        RouterHelper.navigate("/userCenter/RegisterByUserNameActivity")
        // Closes this page after opening the username-registration page, so back does not return
        // here.
        finish()
    }

    fun onNextStepClick(view: View) {
        EventTracker.onTrackEvent(this, "手机号注册页面", "下一步")
        // Fields are checked in the order phone, captcha, password, agreement, and only the first
        // failure shows its tip.
        val inputTelePhone = binding?.perBckIpt1?.text.toString().trim { it <= ' ' }
        password = binding?.perBckIpt2?.text.toString().trim { it <= ' ' }
        captcha = binding?.perBckIpt3?.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(inputTelePhone)) {
            //手机号不能空
            binding?.phoneTips?.setText(R.string.empty_tel)
            binding?.phoneTips?.visibility = View.VISIBLE
        } else if (TextUtils.isEmpty(captcha)) {
            binding?.tvVerifyCodeTip?.setText(R.string.empty_identifying_code)
            binding?.tvVerifyCodeTip?.visibility = View.VISIBLE
            //验证码不能空
        } else if (TextUtils.isEmpty(password)) {
            //密码不能空
            binding?.pwTips?.setText(R.string.empty_password)
            binding?.pwTips?.visibility = View.VISIBLE
        } else if (binding?.agreeUser?.isChecked == false) {
            // When the agreement box is unchecked, the agreement is shown first; its callback
            // ticks the box and then runs the same captcha check as the last branch.
            PrivacyAgreementHelper.showUserAgreement(this) {
                binding?.agreeUser?.isChecked = true
                viewModel?.checkIdentifyingCode(inputTelePhone, captcha ?: "")
                showNonCancelableDialog(resources.getString(R.string.loading))
            }
        } else {
            //校验验证码是否正确
            viewModel?.checkIdentifyingCode(inputTelePhone, captcha ?: "")
            showNonCancelableDialog(resources.getString(R.string.loading))
        }
    }

    /**
     * Opens the user agreement in the web page route, passing its URL and title in the bundle.
     */
    fun onAgreementClick(view: View?) {
        EventTracker.onTrackEvent(this, "手机号注册页面", "用户使用协议")
        val bundle = Bundle().apply {
            putString("url", AppBranding.getUserAgreementUrl(this@RegisterByTelActivity))
            putString("title", getString(R.string.about_user))
        }
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

    /**
     * Does the same as onAgreementClick, opening the same URL with the same title and tracking the
     * same event.
     */
    fun onAgreementLinkClick(view: View?) {
        EventTracker.onTrackEvent(this, "手机号注册页面", "用户使用协议")
        val bundle = Bundle().apply {
            putString("url", AppBranding.getUserAgreementUrl(this@RegisterByTelActivity))
            putString("title", getString(R.string.about_user))
        }
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }
    //endregion
}
