/*
 * Runs the screen for binding a phone number, with BindTelVM exposed to data binding and its
 * LiveData observed here. The activity observes three streams: a numeric state that picks the next
 * step, an error message and a loading signal. State 4 makes the activity build request parameters
 * and ask the view model to send a verification code. State 1 starts a 60-second resend countdown
 * on the button, and state 12 saves the number, posts an UpdateInfo event and closes the page. The
 * countdown subscription is kept in a field so it can be disposed on destroy.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.view.View
import androidx.activity.viewModels
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import app.shared.core.base.text.SimpleTextWatcher
import app.common.RequestParams
import app.common.ToastUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import account.local.DeviceUtils
import com.torvenix.bamenshenqi.forum.bean.UpdateInfo
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityBindTelBinding
import com.torvenix.bamenshenqi.usercenter.vm.BindTelVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

@Route(path = "/userCenter/BindTelActivity")
class BindTelActivity : BmBaseActivity<ActivityBindTelBinding>() {

    /**
     * Scoped to this activity by viewModels(). The same instance is handed to data binding in
     * createBindingVariables, so the binding and the observers in initObservers see the same
     * state.
     */
    val bindTelVM: BindTelVM by viewModels()

    /**
     * Holds the running countdown subscription so onDestroy can dispose it.
     */
    private var countdownDisposable: Disposable? = null

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitleResAndColor(R.string.bind_tel, "#000000")
            backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_tel
    }

    override fun getPageName(): String {
        return getString(R.string.bind_tel)
    }

    override fun initData() {
        initActionBar()
    }

    override fun initView() {
        binding?.phoneEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // Any edit to the phone field hides its error text before the change is applied.
                binding?.phoneErrorText?.visibility = View.INVISIBLE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // 手机号输入完整后，焦点移到验证码输入框
                if (s.toString().length == PHONE_LENGTH) {
                    // This runs only when the length is exactly 11, so shorter or longer input
                    // leaves focus where it is. The code field is made focusable first so that
                    // requestFocus can succeed.
                    binding?.codeEdit?.isFocusable = true
                    binding?.codeEdit?.isFocusableInTouchMode = true
                    binding?.codeEdit?.requestFocus()
                }
            }
        })


        binding?.codeEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // Any edit to the code field hides its error text.
                binding?.codeErrorText?.visibility = View.INVISIBLE
            }
        })
    }

    override fun initObservers() {
        bindTelVM.apply {
            bindState.observe(this@BindTelActivity) {
                handleState(it)
            }
            errorMessage.observe(this@BindTelActivity) {
                showErrorMessage(it)
            }
            loading.observe(this@BindTelActivity) {
                showLoading(it)
            }
        }
    }

    private fun handleState(state: Int?) {
        // Every state change closes the loading dialog opened by showLoading, whichever branch
        // follows. Values other than 12, 4 and 1 do nothing further.
        dismissDialog()
        when (state) {
            12 -> {
                // State 12 stores the bound number, tells EventBus subscribers to refresh through
                // UpdateInfo, then closes the page.
                SystemUserCache.saveTel(bindTelVM.tel.value)
                EventBus.getDefault()
                        .post(UpdateInfo())
                finish()
            }
            4 -> {
                // State 4 adds the mobile number, identity type, product code and device IMEI to
                // the basic parameters, then asks the view model for a code. A null tel is sent as
                // an empty string.
                val requestParams = RequestParams.buildBasicObjectParams(this)
                requestParams["mobile"] = bindTelVM.tel.value ?: ""
                requestParams["identityType"] = "yybox"
                requestParams["productCode"] = "yybox"
                // 手机串号
                requestParams["imei"] = DeviceUtils.getImei(this)
                bindTelVM.sendIdentifyingCode(requestParams)
            }
            1 -> {
                // State 1 disables the send button until the countdown completes and
                // resetSendButton enables it again.
                binding?.sendCodeButton?.isEnabled = false
                countdown()
                ToastUtils.showWarningToast(this, R.string.send_identifying_code_to_tel_success)
            }
        }
    }

    private fun showErrorMessage(errorMessage: String?) {
        dismissDialog()
        ToastUtils.showWarning(this, errorMessage)
    }

    private fun showLoading(show: Unit?) {
        // The emitted value is ignored, so every loading emission opens a non-cancelable dialog
        // that handleState or showErrorMessage later dismisses.
        showNonCancelableDialog(getString(R.string.loading))
    }

    private fun resetSendButton() {
        binding?.sendCodeButton?.text = "获取验证码"
        binding?.sendCodeButton?.isEnabled = true
    }

    private fun updateCountdownText(second: Long) {
        val text = ConvertUtils.htmlToSpanned(String.format(getString(R.string.verification_code_countdown), second))
        binding?.sendCodeButton?.text = text
    }

    /**
     * Turns the elapsed tick into seconds left: tick 0 gives 60, tick 15 gives 45 and tick 60
     * gives 0.
     */
    private fun computeCountdown(second: Long) = COUNTDOWN_SECONDS - second

    private fun countdown() {
        // Emits 61 ticks, 0 through 60, the first at once and then one per second. The button
        // therefore shows 60 down to 0 on the main thread and is reset after the last tick.
        countdownDisposable = Observable.intervalRange(
                0,
                COUNTDOWN_SECONDS + 1L,
                0,
                1,
                TimeUnit.SECONDS)
                .map { computeCountdown(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateCountdownText(it) }
                .doOnComplete { resetSendButton() }
                .subscribe()
    }

    companion object {
        const val PHONE_LENGTH = 11
        const val COUNTDOWN_SECONDS = 60
    }

    override fun onDestroy() {
        // Stops the countdown so no tick touches the button after the activity is destroyed.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // Registers the view model as the binding's bindTelVM variable.
        return DataBindingConfig(getLayoutId(), bindTelVM).apply {
            addBindingParam(BindingVariables.bindTelVM, bindTelVM)
        }
    }
}
