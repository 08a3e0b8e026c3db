/*
 * Shows the password-recovery-by-phone screen. The phone number and a status arrive as intent
 * extras; the number is shown masked but kept raw for requests. Tapping "get code" starts a
 * 60-second countdown on the code button and asks the view model to send a code. Tapping confirm
 * checks the typed code through the view model. When the view model reports result 2, the code,
 * phone and status are forwarded to ResetPasswordActivity and this screen finishes. A Close event
 * posted on EventBus also finishes it. onDestroy clears pending countdown messages and unregisters
 * from EventBus.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.Close
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityFindpasswordByTelBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.ResetPasswordActivity
import com.torvenix.bamenshenqi.usercenter.vm.userinfo.IdentifyingCodeVM
import app.core.common.base.binding.DataBindingConfig
import app.shared.core.base.text.SimpleTextWatcher
import app.common.RequestParams
import app.common.ToastUtils
import app.shared.core.base.listener.ClickHandler
import account.local.StringUtils
import app.usercenter.BindingVariables
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/userCenter/FindPasswordByTelActivity")
class FindPasswordByTelActivity : BmBaseActivity<ActivityFindpasswordByTelBinding>(), ClickHandler {

    private val viewModel by viewModels<IdentifyingCodeVM>()

    /**
     * Set only when confirm is tapped. The codeResult observer reads it later and passes it on to
     * the reset screen, so the value belongs to the most recent confirm.
     */
    private var identifyingCode: String? = null
    /**
     * The raw number from the intent. Requests use this field, not the text field, because the
     * text field holds only the masked form.
     */
    private var telNumber: String? = null
    private var status: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_findpassword_by_tel
    }

    override fun initData() {
        // Needed for close() to receive Close events; onDestroy undoes it.
        EventBus.getDefault().register(this)
        val actionBar: BamenActionBar? = binding?.actionBar
        actionBar?.setMiddleTitleResAndColor(R.string.find_by_tel_only, "#000000")
        actionBar?.setBackBtnResource(R.drawable.back_black)
        actionBar?.setActionBarBackgroundColor("#ffffff")
        actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.codeInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // Hides any earlier error as soon as the user starts editing the code.
                binding?.errorText?.visibility = View.INVISIBLE
            }
        })
        telNumber = intent?.getStringExtra("key_tel")
        status = intent?.getStringExtra("status")
        telNumber?.apply {
            // The masked text is for display only. onClick checks the field just for emptiness, so
            // confirm is blocked when no key_tel extra was given.
            binding?.telInput?.setText(StringUtils.maskSensitive(this))
        }
    }

    override fun initObservers() {
        // 2 means the code check passed and the screen moves to the reset screen. 1 means a code
        // was sent and a toast is shown. Any other value only dismisses the loading dialog.
        viewModel.codeResult.observe(this) {
            dismissDialog()
            when (it) {
                2 -> {
                    val intent = Intent(this, ResetPasswordActivity::class.java)
                    intent.putExtra("key_identifying_code", identifyingCode)
                    intent.putExtra("key_identifying_tel", telNumber)
                    intent.putExtra("key_identifying_status", status)
                    startActivity(intent)
                    // Finishing here means Back from the reset screen does not return to this one.
                    finish()
                }
                1 -> {
                    ToastUtils.showToast(this, R.string.send_identifying_code_to_tel_success)
                }
            }
        }
        // Dismisses the loading dialog whenever the view model signals that a request finished,
        // whatever codeResult holds.
        viewModel.requestFinished.observe(this) {
            dismissDialog()
        }
    }

    @Subscribe
    fun close(close: Close) {
        // Finishes only when the event's flag is true; a Close with false is ignored.
        if (close.close) finish()
    }

    override fun onClick(view: View?) {
        binding?.let {
            when (view?.id) {
                R.id.id_btn_activity_findByTel_confirm -> {
                    // 完成按钮
                    identifyingCode = it.codeInput.text.toString()
                    // An empty code shows the inline error and sends no request.
                    if (TextUtils.isEmpty(identifyingCode)) {
                        it.errorText.setText(R.string.empty_identifying_code)
                        it.errorText.visibility = View.VISIBLE
                    } else if (TextUtils.isEmpty(it.telInput.getText().toString())) {
                        ToastUtils.showToast(this, R.string.empty_tel)
                    } else {
                        // A null value is sent as an empty string. The non-cancelable dialog stays
                        // up until codeResult or requestFinished dismisses it.
                        viewModel.checkIdentifyingCode(telNumber ?: "", identifyingCode ?: "")
                        showNonCancelableDialog(resources.getString(R.string.loading))
                    }
                }
                // The countdown starts before the request and runs whether or not sending
                // succeeds.
                R.id.id_btn_activity_findByTel_getIdentifyingCode -> {
                    // 获取验证码
                    countdownHandler.sendMessage(countdownHandler.obtainMessage())
                    //request server
                    val params = RequestParams.buildBasicObjectParams(this)
                    // A missing phone extra is sent as an empty mobile value.
                    params.put("mobile", telNumber ?: "")
                    params.put("identityType", "yybox")
                    params.put("productCode", "yybox")
                    params.put("imei", SystemUtil.getDeviceId(this))
                    viewModel.sendIdentifyingCode(params)
                }
            }
        }
    }

    /**
     * Shared with countdownHandler; decremented per tick and reset to 60 when the countdown ends.
     */
    private var countdownSeconds = 60 //倒计时60s

    /**
     *
     * 处理倒计时
     *
     */
    @SuppressLint("HandlerLeak")
    val countdownHandler: Handler = object : Handler() {
        // Each message decrements first, so the first label shows 59. Ticks repeat every 1000 ms
        // until the count hits 0. The button then gets its original text back and is re-enabled,
        // after about 59 seconds.
        override fun handleMessage(msg: Message) {
            countdownSeconds--
            binding?.let {
                it.codeButton.setText(Html.fromHtml("<font color='#ff0000'>" + countdownSeconds + "s后</font>" + "<font color='#000000'>重新获取</font>"))
                it.codeButton.isEnabled = false
                // While the count is positive, the button stays disabled, so another countdown
                // cannot be started.
                if (countdownSeconds > 0) {
                    val message = obtainMessage()
                    sendMessageDelayed(message, 1000)
                } else {
                    countdownSeconds = 60 //重置时间
                    it.codeButton.setText(R.string.get_identifying_code)
                    it.codeButton.isEnabled = true
                }
            }
        }
    }

    override fun initView() {
    }

    override fun createBindingVariables(): DataBindingConfig? {
        //DataBindingConfig绑定
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        // Binds this activity as the layout's click handler, so both buttons route to onClick.
        dataBindingConfig.addBindingParam(BindingVariables.clickHandler, this)
        return dataBindingConfig
    }

    override fun getPageName(): String {
        return getString(R.string.find_by_tel_only)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued ticks so the handler does not update the binding after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
