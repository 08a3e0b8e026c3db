/*
 * ViewModel for SMS-code login, password setting and sending a verification code, each run as a
 * repo flow launched in viewModelScope. setPassword and smsCaptcha return a new LiveData per call,
 * which the caller observes for that one result. send2Mobile instead reports on the two shared
 * LiveData fields, so those must be observed through the getters.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CodeLoginVM : BaseViewModel() {

    private val repo by lazy {
        LoginRepo()
    }


    /**
     * Posted 1 each time the send2Mobile flow emits; nothing resets it.
     */
    private val state = MutableLiveData<Int>()
    /**
     * Holds only send2Mobile's error text.
     */
    private val message = MutableLiveData<String>()

    fun getStateLiveData(): MutableLiveData<Int> {
        return state
    }

    fun getMessageLiveData(): MutableLiveData<String> {
        return message
    }

    /**
     * 用户密码设置
     */
    fun setPassword(params: Map<String, Any>) = MutableLiveData<String>().apply {
        viewModelScope.launch {
            repo.setPassword(params)
                .catch {
                    showError(it)
                    // Failure is signalled by the literal "fail" after showError runs.
                    postValue("fail")
                }
                .collect { postValue("success") }
        }
    }


    /**
     * 快捷登录
     */
    fun smsCaptcha(map: Map<String, String>) =
        MutableLiveData<BmUserInfo>().apply {
            viewModelScope.launch {
                repo.smsCaptcha(map).catch {
                    showError(it)
                    // A null user tells observers the login failed.
                    postValue(null)
                }.collect {
                    postValue(it)
                }
            }
        }

    fun send2Mobile(map : Map<String, Any>) {
        viewModelScope.launch {
            repo.send2Mobile(map)
                .catch {
                    showError(it)
                    // An ApiException with a non-empty errorMsg shows the server text; any other
                    // error gets the generic network string.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        message.postValue(it.errorMsg)
                    } else {
                        message.postValue(BaseApplication.getBaseApplication().getString(R.string.network_err))
                    }
                }
                .collect { state.postValue(1) }
        }
    }


}
