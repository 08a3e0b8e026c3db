/*
 * Runs the two verification-code requests in viewModelScope: send2Mobile sends a code to the
 * cached user's phone, and checkVerifyCode checks a code for a phone number or email. Both report
 * through the same two LiveData fields. On success, the step's constant is posted to
 * verifyCodeResult; on failure, it goes to sendResult. Observers tell which request finished by
 * the posted value: STATE_ONE for sending, STATE_TWO for checking.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.common.ToastUtils
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 验证码ViewModel
 */
class AtVerifyCodeViewModel : AtBaseViewModel() {

    /** 请求成功 1 发送验证码 2 验证验证码 */
    val verifyCodeResult = MutableLiveData<Int>()

    /** 请求失败 1 发送验证码 2 验证验证码 */
    val sendResult = MutableLiveData<Int>()

    companion object {
        /** 发送验证码 */
        const val STATE_ONE = 1

        /** 验证验证码 */
        const val STATE_TWO = 2
    }

    fun checkVerifyCode(telOrEmail: String, code: String) {
        viewModelScope.launch {
            // Errors reach catch and collect is skipped. The server's ApiException message is
            // shown only while the network is available; any other error, or no network, shows a
            // fixed message instead.
            repo.checkIdentifyingCode(telOrEmail, code).catch { e ->
                if (BmNetWorkUtils.isNetworkAvailable() && e is ApiException){
                    ToastUtils.show(e.errorMsg)
                }else{
                    ToastUtils.show("网络开小差了,请稍候再试.")
                }
                sendResult.postValue(STATE_TWO)
            }.collect {
                verifyCodeResult.postValue(STATE_TWO)

            }
        }
    }


    fun send2Mobile() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(appContext)
            // With no cached user or no tel, the mobile field is still sent, as an empty string.
            params["mobile"] = SystemUserCache.getSystemUserCache()?.tel ?: ""
            params["identityType"] = "yybox"
            params["productCode"] = "yybox"
            repo.sendToMobile(params).catch { e ->

                if (BmNetWorkUtils.isNetworkAvailable() && e is ApiException){
                    ToastUtils.show(appContext,e.errorMsg)
                }else{
                    ToastUtils.show(appContext,"发送失败")
                }

                sendResult.postValue(STATE_ONE)
            }.collect {
                verifyCodeResult.postValue(STATE_ONE)
            }
        }
    }



}
