package com.torvenix.bamenshenqi.usercenter.vm

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.usercenter.bean.DataObjectEvent
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Binds a phone to the signed-in account. The page's fields fill tel and code; bindState takes the
 * DataObjectEvent codes: TYPE_CHECK_ISEXIST once the phone is free (the page then asks for a code),
 * TYPE_GET_CODE once the code is sent, TYPE_BIND_PHONE once the phone is bound.
 */
class BindTelVM : BaseViewModel() {
    private val repo = LoginRepo()

    val tel = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val bindState = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Unit>()

    // the names that the phone editor of the profile uses for the same data and steps
    fun getStateResult() = bindState
    fun getToastMessage() = errorMessage
    fun getLoadingEvent() = loading
    fun getPhoneData() = tel
    fun getCodeData() = code
    fun requestCode(view: View) = onSendCodeClick(view)
    fun submitBind(view: View) = onBindClick(view)
    fun bindTel(params: Map<String, Any>) = sendIdentifyingCode(params)

    /** 获取验证码: a complete phone number is checked first, then the page sends the code. */
    fun onSendCodeClick(view: View) {
        val phone = tel.value
        if (phone?.length != PHONE_LENGTH) {
            errorMessage.value = "请输入正确的手机号"
            return
        }
        loading.value = Unit
        val params = RequestParams.buildBasicObjectParams(view.context)
        params["phone"] = phone
        viewModelScope.launch {
            repo.checkPhone(params)
                .catch { postError(it) }
                .collect { bindState.postValue(DataObjectEvent.TYPE_CHECK_ISEXIST) }
        }
    }

    fun sendIdentifyingCode(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.send2Mobile(params)
                .catch { postError(it) }
                .collect { bindState.postValue(DataObjectEvent.TYPE_GET_CODE) }
        }
    }

    /** 绑定: the phone and the code sent to it. */
    fun onBindClick(view: View) {
        if (tel.value?.length != PHONE_LENGTH || TextUtils.isEmpty(code.value)) {
            errorMessage.value = "请输入手机号和验证码"
            return
        }
        loading.value = Unit
        val params = RequestParams.buildTokenParams(view.context).toMutableMap<String, Any>()
        params["mobile"] = tel.value ?: ""
        params["verifyCode"] = code.value ?: ""
        viewModelScope.launch {
            repo.bindPhone(params)
                .catch { postError(it) }
                .collect { bindState.postValue(DataObjectEvent.TYPE_BIND_PHONE) }
        }
    }

    private fun postError(e: Throwable) {
        showError(e)
        errorMessage.postValue(if (e is ApiException) e.errorMsg else "网络错误，请稍后重试")
    }

    companion object {
        private const val PHONE_LENGTH = 11
    }
}
