/*
 * Fetches a user's module authentication status and real-name identity info from the user service,
 * and publishes the results to LiveData for observers. Each public method launches a coroutine in
 * viewModelScope and wraps the service call in a flow. On success it posts the unwrapped data,
 * which may be null. On failure it calls showError and either sets errorMessage or posts a null
 * real-name value.
 */
package com.torvenix.bamenshenqi.basecommons.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.AppVersionUtils
import app.common.RequestParams
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmUserIDInfo
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.UserCommonService
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ModuleRealNameViewModel : BaseViewModel() {

    private val application: Application = BaseApplication.getBaseApplication()
    private val userCommonService = BmUserDomanRetrofit.getInstance()
        .getApiService(UserCommonService::class.java)
    val errorMessage = MutableLiveData<String>()
    val moduleUserAuthenLiveData = MutableLiveData<ModuleUserAuthenBean>()
    val userRealNameInfo = MutableLiveData<BmUserIDInfo>()
    fun moduleUserAuthentication(moduleCode: String) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            // When there is no cached user or token, the request still goes out, with an empty
            // token.
            val userToken = SystemUserCache.getSystemUserCache()?.token ?: ""
            params["token"] = userToken
            params["packageName"] = AppVersionUtils.getPackageName(application)
            // An empty moduleCode leaves the key out entirely instead of sending a blank value.
            if (!TextUtils.isEmpty(moduleCode)) {
                params["moduleCode"] = moduleCode
            }
            flow {
                val moduleUserAuthenResult = userCommonService.moduleUserAuthentication(params)
                // A null response skips data() and emits null, so observers can receive null on
                // success too.
                val moduleUserAuthentication = moduleUserAuthenResult?.data()
                emit(moduleUserAuthentication)
            }.catch {
                // This posts null when the throwable carries no message.
                errorMessage.postValue(it.message)
                showError(it)
            }.collect {
                moduleUserAuthenLiveData.postValue(it)
            }
        }
    }


    fun getUserRealNameInfo(params: Map<String, Any>) {
        viewModelScope.launch {
            flow {
                val userRealNameInfoResult = userCommonService.getUserRealNameInfo(params)
                val userRealNameInfoPojo = userRealNameInfoResult?.data()
                emit(userRealNameInfoPojo)
            }.flowOn(Dispatchers.IO)
                .catch {
                    showError(it)
                    // Posting null lets observers treat a failure the same as missing real-name
                    // info.
                    userRealNameInfo.postValue(null)
                }.collect {
                    userRealNameInfo.postValue(it)
                }

        }
    }
}
