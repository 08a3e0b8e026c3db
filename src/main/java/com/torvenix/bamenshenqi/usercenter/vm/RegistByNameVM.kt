/*
 * Backs a registration and login screen: each public method launches a coroutine in
 * viewModelScope, collects a flow from LoginRepo and posts what it gets to LiveData with
 * postValue. checkUser, newLogin and oneKeyRegister return a new LiveData per call, while
 * registerName and byTokenGetUserInfo post to shared fields. Failures either go to showError,
 * become a posted null, or become a Message.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.os.Message
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RegistByNameVM : BaseViewModel() {
    /**
     * Created on first use, so the ViewModel does not build a LoginRepo until one of its calls
     * runs.
     */
    private val repo : LoginRepo by lazy {
        LoginRepo()
    }

    /**
     * Only byTokenGetUserInfo posts here, and getUserInfoLiveData is the only way to reach it.
     */
    private val userInfoLiveData = MutableLiveData<BmNewUserInfo>()
    val codeLiveData = MutableLiveData<Int>()
    val messageLiveData = MutableLiveData<Message>()

    fun registerName(params : Map<String,String>){
        viewModelScope.launch {
           // On failure the Message has what 3; an ApiException with a non-empty errorMsg supplies
           // its own text, and any other error, or an empty errorMsg, uses the network_err string.
           repo.registerName(params).catch {
              val msg = Message()
               msg.what = 3
              if (it is ApiException&&!TextUtils.isEmpty(it.errorMsg)){
                  msg.obj = it.errorMsg
              }else{
                  msg.obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
              }
              messageLiveData.postValue(msg)
           }.collect {
               // Posts 3 once for each value the flow emits; the emitted value itself is ignored.
               codeLiveData.postValue(3)
           }
        }
    }

    // The resulting flow is wrapped with an error handler and collected; its result is not used
    fun sendPushClientId(param: Map<String, String>) {
        viewModelScope.launch {
            repo.sendPushClientId(param)
                .catch { showError(it) }
                .collect { }
        }
    }

    fun getUserInfoLiveData(): MutableLiveData<BmNewUserInfo> {
        return userInfoLiveData
    }

    fun checkUser(param: Map<String, String>): MutableLiveData<Int> {
        // A fresh LiveData per call, so an observer of one call never sees results from a later
        // call.
        val checkLiveData = MutableLiveData<Int>()
        viewModelScope.launch {
            repo.checkUser(param).catch { showError(it) }.collect {
                checkLiveData.postValue(it)
            }
        }
        return checkLiveData
    }


    fun newLogin(param: Map<String, String>): MutableLiveData<BmUserInfo> {
        val loginLiveData = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.newLogin(param).catch { showError(it)
            // Posted after showError, so observers must read null as a failed login.
            loginLiveData.postValue(null)
            }.collect {
                loginLiveData.postValue(it)
            }
        }
        return loginLiveData;
    }


    fun byTokenGetUserInfo(param: Map<String, String>) {
        viewModelScope.launch {
            repo.byTokenGetUserInfo(param).catch { showError(it) }.collect {
                userInfoLiveData.postValue(it)
            }
        }
    }

     fun oneKeyRegister(param: Map<String, String>) : MutableLiveData<OnekeyRegisterEntity>{
        var oneKeyRegisterLiveData = MutableLiveData<OnekeyRegisterEntity>()
        viewModelScope.launch {
            repo.oneKeyRegister(param).catch {
                // Errors are not passed to showError here; the observer only receives null.
                oneKeyRegisterLiveData.postValue(null)
            }.collect {
                oneKeyRegisterLiveData.postValue(it)
            }
        }

        return oneKeyRegisterLiveData
    }
}
