/*
 * A view model that runs web-page requests in viewModelScope, each as a flow whose failures are
 * reported and whose results are posted to LiveData. The three fetch methods write to shared
 * LiveData fields that the view observes. Three other methods make and return a fresh LiveData on
 * each call, so callers must observe the object they get back. The version check builds its own
 * flow against a Retrofit service instead of going through the repo.
 */
package com.torvenix.bamenshenqi.webmodule.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.Logger

import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import com.torvenix.bamenshenqi.webmodule.repo.WebViewRepo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class WebViewVM : BaseViewModel() {

    /**
     * Built on first use, so a view model that never makes a request never creates the repo.
     */
    private val repo: WebViewRepo by lazy { WebViewRepo() }

    /**
     * Each success replaces the last value, and postValue may merge values that arrive before the
     * main thread runs, so observers see only the latest.
     */
    var activityContent = MutableLiveData<ActivityContentInfo>()
    var h5url = MutableLiveData<H5UrlInfo>()
    var activeShare = MutableLiveData<ActivityShareInfo>()

    /**
     * The result goes nowhere and the outcome is only logged, so callers cannot tell success from
     * failure.
     */
    fun shareReport(map: Map<String, String>) {
        viewModelScope.launch {
            repo.shareReport(map)
                .catch {
                    Logger.logDebug("上报失败")
                }
                .collect {
                    Logger.logDebug("上报成功")
                }
        }
    }

    /**
     * If the request fails, the returned LiveData never gets a value and the error goes through
     * showError.
     */
    fun userAuthentication(map: Map<String, String>): MutableLiveData<Any> {
        val authenticationInfo: MutableLiveData<Any> = MutableLiveData()
        viewModelScope.launch {
            repo.userAuthentication(map)
                .catch {
                    showError(it)
                }
                .collect {
                    authenticationInfo.postValue(it)
                }
        }
        return authenticationInfo
    }

    fun fetchActivity(map: Map<String, Any>){
        viewModelScope.launch {
            repo.getActivity(map)
                .catch {
                    showError(it)
                }
                .collect {
                    activityContent.postValue(it)
                }
        }
    }

    fun fetchH5Url(userIdUrl: String, userId: String, userName: String, context: Context) {
        // The three caller values are sent under fixed keys in one map.
        val url = HashMap<String, String>().apply {
            put("urlPrefix", userIdUrl)
            put("outId", userId)
            put("username", userName)
            put("avatar", "avatar")
        }
        viewModelScope.launch {
            repo.getH5Url(url)
                .catch { e ->
                    showError(e)
                }
                .collect {
                    h5url.postValue(it)
                }
        }
    }

    fun fetchContent(activityCode: String) {
        viewModelScope.launch {
            repo.getContent(activityCode)
                .catch {
                    showError(it)
                }
                .collect {
                    activeShare.postValue(it)
                }
        }
    }

    /**
     * Each call has its own LiveData, and nothing is posted to it on failure.
     */
    fun fetchConfiguration(type: String, map: Map<String, String>): MutableLiveData<ConfigurationInformationInfo> {
        val configurationInfo: MutableLiveData<ConfigurationInformationInfo> = MutableLiveData()
        viewModelScope.launch {
            repo.configuration(type, map)
                .catch {
                    showError(it)
                }
                .collect {
                    configurationInfo.postValue(it)
                }
        }
        return configurationInfo
    }

    fun checkAppVersion(packageName: String, channel: String, versionNo: Int, map: MutableMap<String, String>): MutableLiveData<UpdateVersion> {
        val checkVer: MutableLiveData<UpdateVersion> = MutableLiveData()
        viewModelScope.launch {
            // The service call runs inside the flow so that its exceptions reach catch below.
            flow {
                val apiService =
                    Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
                emit(apiService.checkAppVersion(packageName, channel, versionNo, map))
            }.catch {
                showError(it)
                // On failure a placeholder is still posted, so the observer hears back either way.
                checkVer.postValue(UpdateVersion(false))
            }.collect {
                // Setting this flag to true is how observers tell a real response from the failure
                // placeholder.
                it.isRequestSuccess = true
                checkVer.postValue(it)
            }
        }
        return checkVer
    }
}
