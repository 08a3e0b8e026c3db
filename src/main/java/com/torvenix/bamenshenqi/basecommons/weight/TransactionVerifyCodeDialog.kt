/*
 * A dialog that lets the current user request a verification code for their bound phone and then
 * submit it. The two constructor callbacks do the real work: send2Mobile runs when the get-code
 * button is tapped, and checkCode receives the phone and the entered code. After a send attempt,
 * the caller must call startCountdown, which closes the loading dialog and, on success, locks the
 * button for the countdown. The phone number is read from SystemUserCache and shown masked. The
 * title and content setters return the dialog so calls can be chained.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.util.SystemUserCache
import app.ui.dialog.DialogFactory
import account.local.StringUtils
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.utils.setDebounceClick
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import app.ui.dialog.BaseDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * A null context throws at construction because of the !! on the superclass argument.
 */
class TransactionVerifyCodeDialog(
    context: Context?,
    val send2Mobile: () -> Unit,
    val checkCode: (mobile: String, code: String) -> Unit,
) : BaseDialog(context!!) {

    private var loadingDialog: Dialog? = null
    private var phoneMsgTextView: AppCompatTextView? = null
    private var getCodeBtn: AppCompatButton? = null
    private var checkCodeBtn: AppCompatTextView? = null
    private var etVerifyCode: AppCompatEditText? = null
    private var ivClose: AppCompatImageView? = null

    private var tvTitle:AppCompatTextView? = null
    private var tvContent: AppCompatTextView? = null

    /**
     * Start value of the resend countdown in seconds; the timer emits countdownOriginal + 1 ticks,
     * so the label runs from 30 down to 0.
     */
    private val countdownOriginal = 30
    /**
     * Bound phone number taken from the user cache; an empty value is treated as "no phone bound"
     * by submitVerifyCode.
     */
    private var mobile = ""

    init {
        setCanceledOnTouchOutside(false)
        mContext = context
        // The window feature must be requested before setContentView, and the layout must be set
        // before initData, because initData looks views up with findViewById.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.bm_dialog_phone_number_check)
        initData()
        initListener()
    }

    private fun initData() {
        // Created once and reused: requestVerifyCode shows it and startCountdown cancels it.
        loadingDialog = DialogFactory.createProgressDialog(context, "请稍等").create()
        ivClose = findViewById(R.id.iv_close)
        getCodeBtn = findViewById(R.id.btn_get_verify_code)
        phoneMsgTextView = findViewById(R.id.tv_tel_phone_msg)
        checkCodeBtn = findViewById(R.id.btn_check_verify_code)
        etVerifyCode = findViewById<AppCompatEditText>(R.id.et_verify_code)
        etVerifyCode?.requestFocus()
        // Focus on the code field plus an always-visible soft input makes the keyboard open with
        // the dialog.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        tvTitle = findViewById<AppCompatTextView>(R.id.tv_verifiy_title)
        tvContent = findViewById<AppCompatTextView>(R.id.tv_verifiy_content)
        val userInfoData = SystemUserCache.getCurrentUser()
        mobile = userInfoData?.tel ?: ""
        phoneMsgTextView?.text = StringUtils.maskSensitive(mobile)
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        //关闭弹框
        ivClose?.setDebounceClick {
            dismiss()
        }
        //lambda getCodeBtnClick
        getCodeBtn?.setDebounceClick {
            requestVerifyCode()
        }
        //lambda checkCodeBtnClick
        checkCodeBtn?.setDebounceClick {
            submitVerifyCode()
        }
    }

    /**
     * 获取验证码
     */
    private fun requestVerifyCode() {

        // This reads the cache again instead of the mobile field, so a number bound after the
        // dialog opened is accepted here.
        if(TextUtils.isEmpty(SystemUserCache.getCurrentUser()?.tel)){
            ToastUtils.show(getContext(),"请先绑定手机号")
            return
        }
        send2Mobile.invoke()
        // The loading dialog stays up until the caller reports the result through startCountdown.
        loadingDialog?.show()
    }

    /**
     * 校验验证码
     */
    private fun submitVerifyCode() {
        // With no stored number, this reloads it from the cache and shows a bind prompt, then
        // returns, so a newly bound number is only used on the next tap.
        if (TextUtils.isEmpty(mobile)) {
            val userInfoData = SystemUserCache.getCurrentUser()
            mobile = userInfoData?.tel ?:""
            DialogFactory.showThreeTextDialog(context, "温馨提示","小号回收需要绑定手机号码，以便在回收出现问题时核实角色信息。",hostContext.getString(com.torvenix.bamenshenqi.basecommons.R.string.cancel),"立即绑定", object : BmCommonDialog.Callback{
                override fun onButtonClick(dialog: BmCommonDialog?, index: Int) {
                    when(index){
                        // Only button index 3 navigates to the bind-phone screen; other indices do
                        // nothing here.
                        3 -> {
                            RouterHelper.navigate("/userCenter/BindTelActivity")
                        }
                    }
                }
            }).show()
            return
        }
        val code = etVerifyCode?.text.toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "请输入验证码")
            return
        }
        // Only exactly four characters pass, so "123" and "12345" are both rejected.
        if (code.isNotEmpty() && code.length != 4) {
            ToastUtils.show(context, "请输入正确的验证码")
            return
        }
        // The dialog does not dismiss itself here; what follows the check is up to the caller.
        checkCode.invoke(mobile, code)
    }

    /**
     * 开始倒计时
     */
    fun startCountdown(sendVerifyCodeSuccess: Boolean, msg: String?) {
        // The loading dialog is closed whether or not sending succeeded; on failure the button
        // stays enabled.
        loadingDialog?.cancel()
        if (sendVerifyCodeSuccess) {
            // 发送验证码成功才开始倒计时
            getCodeBtn?.isEnabled = false
            // intervalRange(0, 31, 0, 1s) emits 0..30 once per second, and the map turns this into
            // 30..0, so "30" shows at once. About 30 s later, completion restores the label and
            // re-enables the button. Updates are applied on the main thread.
            Observable.intervalRange(0, (countdownOriginal + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                .map { countdownOriginal - it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    getCodeBtn?.text = String.format("%d秒后重新获取", it)
                }.doOnComplete {
                    getCodeBtn?.text = "获取验证码"
                    getCodeBtn?.isEnabled = true
                }.subscribe()
        }
    }

    fun setTitleText(text:String?):TransactionVerifyCodeDialog{
        tvTitle?.text = text
        return this
    }

    fun clearVerifyCode(){
        etVerifyCode?.setText("")
    }

    fun setContent(content:String?):TransactionVerifyCodeDialog{
        tvContent?.text = content
        return this
    }

    /**
     * The color resource is resolved against the dialog's context.
     */
    fun setContentColor(@ColorRes color:Int):TransactionVerifyCodeDialog{
        tvContent?.setTextColor(ContextCompat.getColor(context,color))
        return this
    }
}
