/*
 * Backs a real-name verification form. The view binds to LiveData fields for name, ID number,
 * phone and SMS code, and this view model reads them, validates them and sends them through
 * LoginRepo. configure should run first: moduleCode and nameType pick the tip text and whether
 * phone verification is shown, and in submit they decide whether phone and SMS code are sent.
 * sendSmsCode asks for a code and, on success, starts the handler countdown that disables the code
 * button. submit posts the form and signals success through submitResult, with loading raised
 * before each request and cleared in both the error and the collect branches.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import app.common.RequestParams
import app.common.ToastUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RealNameVM : BaseViewModel() {
    // Counts the SMS resend timer down once per second
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            countdown--
            codeText.value =
                ConvertUtils.htmlToSpanned("<font color='#ff0000'>" + countdown + "s后</font><font color='#000000'>重新获取</font>")
            codeEnabled.value = false
            if (countdown > 0) {
                val message = obtainMessage()
                sendMessageDelayed(message, 1000)
            } else {
                // Resetting to 60 lets a later successful sendSmsCode start a full new countdown.
                countdown = 60
                codeText.value =
                    ConvertUtils.htmlToSpanned(application.getString(R.string.get_identifying_code))
                codeEnabled.value = true
            }
        }
    }

    /**
     * This is initialized after handler, which works because handleMessage reads it only when a
     * message arrives after construction.
     */
    private val application = BaseApplication.getBaseApplication()

    private val loginRepo = LoginRepo()

    var moduleCode: String? = null

    /**
     * Stays -1 until configure runs. submit treats every value except 2, including -1, as needing
     * phone and SMS code.
     */
    var nameType: Int = -1

    val tipText = MutableLiveData<String>()

    val needRealName = MutableLiveData<Boolean>(false)

    val phone = MutableLiveData<String>()

    val realName = MutableLiveData<String>()

    val idCardNumber = MutableLiveData<String>()

    val smsCode = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()

    val codeText = MutableLiveData<Spanned>(ConvertUtils.htmlToSpanned("获取验证码"))

    val codeEnabled = MutableLiveData<Boolean>(true)

    val submitResult = MutableLiveData<Boolean>()

    /**
     * Only the handler changes this. It holds the seconds left and is set back to 60 once it
     * reaches zero.
     */
    private var countdown = 60

    /**
     * 加载已经输入的身份证号码
     */
    fun loadIdCardNumber() {
        viewModelScope.launch {
            val map = RequestParams.buildBasicObjectParams(application)
            val userinfo = SystemUserCache.getSystemUserCache()
            // With no cached user, an empty token is sent.
            map["token"] = userinfo?.token ?: ""
            // Errors are swallowed and a null result leaves the fields unchanged, so the form
            // keeps whatever the user has typed.
            loginRepo.getIDCardNumber(map)
                .catch {}
                .collect {
                    if (it != null) {
                        idCardNumber.value = it.idCardNumber
                        realName.value = it.realName
                    }
                }
        }
    }

    override fun onCleared() {
        // Drops the pending delayed tick so the countdown stops re-posting once the view model is
        // cleared.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    fun configure(moduleCode: String, nameType: Int) {
        this.nameType = nameType
        this.moduleCode = moduleCode
        // These three module codes get game-user wording; any other module gets
        // reward-and-exchange wording. In both branches, a nameType other than 1 or 2 leaves
        // tipText and needRealName untouched.
        if (TextUtils.equals("common_real_name_type", moduleCode) ||
            TextUtils.equals("community_real_name_type", moduleCode) ||
            TextUtils.equals("treasure_real_name_type", moduleCode)
        ) {
            when (nameType) {
                1 -> {
                    tipText.value = " 根据国家相关规定，游戏用户需进行实名认证。\n" +
                            "认证时需本人实名手机号验证，否则无法通过验证。"
                    needRealName.value = true
                }

                2 -> {
                    tipText.value = "根据国家相关规定，游戏用户需进行实名认证。"
                    needRealName.value = false
                }
            }
        } else {
            when (nameType) {
                1 -> {
                    tipText.value = "打赏和兑换需要进行身份核验。\n" +
                            "实名+手机号认证时需本人实名手机号验证，否则无法通过验证。"
                    needRealName.value = true
                }

                2 -> {
                    tipText.value = "打赏和兑换需要进行身份核验。"
                    needRealName.value = false
                }
            }
        }
    }

    fun sendSmsCode(view: View) {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.show("手机号不能为空")
            return
        }
        val map = RequestParams.buildBasicObjectParams(application)
        map["mobile"] = phone.value ?: ""
        map["identityType"] = "yybox"
        map["productCode"] = "yybox"
        map["imei"] = SystemUtil.getDeviceId(application)
        // Set before the request starts so the view can show progress; the catch and collect
        // blocks clear it.
        loading.value = true
        viewModelScope.launch {
            loginRepo.send2Mobile(map)
                .catch { e ->
                    if (e is ApiException) {
                        ToastUtils.show(e.errorMsg)
                    } else {
                        ToastUtils.show("发送失败")
                    }
                    loading.value = false
                }
                .collect {
                    // Starts the countdown with an immediate first tick, only after the server
                    // accepts the send.
                    handler.sendMessage(handler.obtainMessage())
                    loading.value = false
                    ToastUtils.showResource(R.string.send_identifying_code_to_tel_success)
                }
        }
    }

    fun submit(view: View) {
        if (TextUtils.isEmpty(realName.value)) {
            ToastUtils.show("请输入您的真实姓名")
            return
        }
        if (TextUtils.isEmpty(idCardNumber.value)) {
            ToastUtils.show("请输入身份证号")
            return
        }
        // Stays null when nameType is 2. Otherwise it holds the code that passed the empty check
        // below, and that value is the one sent.
        var smsCode: String? = null
        if (nameType != 2) {
            if (TextUtils.isEmpty(phone.value)) {
                ToastUtils.show("手机号不能为空")
                return
            }
            smsCode = this.smsCode.value
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show("验证码不能为空")
                return
            }
        }
        loading.value = true
        viewModelScope.launch {
            val map = RequestParams.buildBasicObjectParams(application)
            map["realName"] = realName.value ?: ""
            map["iDCardNumber"] = idCardNumber.value ?: ""

            // Must match the validation above, so phone and captcha are sent exactly when they
            // were checked.
            if (nameType != 2) {
                map["phone"] = phone.value ?: ""
                map["smsCaptcha"] = smsCode ?: ""
            }

            val userinfo = SystemUserCache.getSystemUserCache()
            map["token"] = userinfo?.token ?: ""
            map["productCode"] = "yybox"
            map["moduleCode"] = moduleCode ?: ""

            loginRepo.realName(map)
                .catch { e ->
                    if (e is ApiException) {
                        ToastUtils.showMessage(e.errorMsg)
                    } else {
                        ToastUtils.showMessage("提交失败")
                    }
                    loading.value = false
                }
                .collect {
                    // postValue hands the result to the main thread asynchronously, so observers
                    // may see it after loading has already become false.
                    submitResult.postValue(true)
                    loading.value = false
                }
        }
    }

}
