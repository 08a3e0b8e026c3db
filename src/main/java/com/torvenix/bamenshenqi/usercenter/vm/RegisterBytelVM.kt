/*
 * Exposes phone-registration steps to a screen through LiveData, and each step runs a repository
 * flow inside viewModelScope. On success a step posts its own code to statusLiveData: 1 for
 * sending the code, 2 for checking it, 3 for registering and 4 for checking the phone. On failure
 * it posts a Message to messageLiveData whose what carries the same code and whose obj holds an
 * error text or status code. A separate config lookup decides whether username registration is on
 * for this app's channel and posts the answer to switchLiveData.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.app.Application
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import app.common.AppInfoUtils
import app.common.GsonHolder
import app.common.ToastUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.net.URLDecoder

class RegisterBytelVM: BaseViewModel() {
    val application: Application = BaseApplication.getBaseApplication()

    /**
     * Holds the code of the last step that succeeded, so one observer can tell the steps apart by
     * value.
     */
    val statusLiveData = MutableLiveData<Int>()

    /**
     * The what of each Message matches the statusLiveData code of the step that failed.
     */
    val messageLiveData = MutableLiveData<Message>()

    val switchLiveData = MutableLiveData<Boolean>()

    val repo : LoginRepo by lazy { LoginRepo() }

    fun checkIdentifyingCode(tel:String,identifyingCode:String) {
        viewModelScope.launch {
            repo.checkIdentifyingCode(tel,identifyingCode).catch { e ->
                messageLiveData.postValue(Message().apply {
                    what = 2
                    // The server's error text is used when present; any other throwable, or an
                    // empty message, falls back to the generic network error string.
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                        obj = e.errorMsg
                    } else {
                        obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
                    }
                })
            }.collect { statusLiveData.postValue(2) }
        }
    }

    fun registerPhone(map: Map<String, String>) {
        viewModelScope.launch {
            repo.registerPhone(map).catch { e ->
                messageLiveData.postValue(Message().apply {
                    what = 3
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                        obj = e.errorMsg
                    } else {
                        obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
                    }
                })
            }.collect { statusLiveData.postValue(3) }
        }
    }

    fun send2Mobile(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.send2Mobile(map).catch { e ->
                messageLiveData.postValue(Message().apply {
                    what = 1
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                        obj = e.errorMsg
                    } else {
                        obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
                    }
                })
            }.collect {
                statusLiveData.postValue(1)
            }
        }
    }

    fun checkPhone(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkPhone(map).catch { e ->
                messageLiveData.postValue(Message().apply {
                    what = 4
                    // Unlike the other steps, obj here carries the numeric status code rather than
                    // text, or -1 when the failure is not an ApiException.
                    if (e is ApiException) {
                        obj= e.statusCode
                        // Status 20902002 gets no toast, while every other API error is toasted
                        // here before the Message is posted.
                        if (e.statusCode!=20902002){
                            if (!TextUtils.isEmpty(e.errorMsg)) {
                                ToastUtils.show(e.errorMsg)
                            } else {
                                ToastUtils.show(BaseApplication.getBaseApplication().getString(R.string.network_err))
                            }
                        }
                    }else{
                        obj =-1
                    }
                })
            }.collect { statusLiveData.postValue(4) }
        }
    }

    /**
     * Always ends by posting exactly one value, and true is the default whenever the config cannot
     * be read.
     */
    fun getUserNameRegisterSwitch(code: String) {
        viewModelScope.launch {
            flow {
                val result = Api3DomainRetrofit.getInstance()
                    .getApiService(ConfigApiService::class.java)
                    .getCommonSingleConfig(code)
                emit(result?.data())
            }.catch { switchLiveData.postValue(true) }
                .collect {
                    // run yields null when data is null or when split is null, since let is
                    // skipped, so the elvis then posts true; a missing key or unparsable JSON
                    // therefore also means on.
                    it?.run {
                        // The config value is URL-encoded JSON, so it is decoded before being
                        // parsed into a string map.
                        val decodedJson = URLDecoder.decode(value, "UTF-8")
                        val type = object : TypeToken<Map<String, String>>() {}.type
                        val typeMap = try {
                            GsonHolder.gson.fromJson<Map<String,String>>(decodedJson, type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val nos = typeMap?.get("usernameStatisticsNos")
                        // Matching is by whole element, so "a,b" matches channel "b" and posts
                        // false, while "a, b" would not match "b".
                        val split = nos?.split(",")
                        split?.let {
                            if (it.contains(AppInfoUtils.getChannelCode(BaseApplication.getBaseApplication()))){
                                switchLiveData.postValue(false)
                            }else{
                                switchLiveData.postValue(true)
                            }
                        }
                    } ?: switchLiveData.postValue(true)
                }
        }
    }
}
