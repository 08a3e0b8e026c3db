/*
 * Exposes home-recommendation data to the UI through LiveData fields, each filled by one request
 * method. Each method builds a parameter map, either from the basic params that RequestParams
 * derives from a Context or from a map the caller supplies. It then launches a coroutine in
 * viewModelScope, which is cancelled when the ViewModel is cleared, and collects a flow from the
 * shared repo. Emitted values are posted with postValue, so they are delivered on the main thread.
 * On any error the throwable goes to the inherited handleError and the field receives null, so
 * observers must handle null values.
 */
package com.torvenix.bamenshenqi.appcenter.vm.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.home.UserSignInfo
import com.torvenix.bamenshenqi.appcenter.repo.HomeRecommendRepo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.basecommons.bean.task.TaskReceiveInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeRecommendVM : HomeBaseVM() {
    val activityInfo = MutableLiveData<BmHomeActivityInfo>()
    //平台活动悬浮球数据
    val ballInfo = MutableLiveData<SuspensionBallInfo>()
    /**
     * Both the list and its elements are nullable, and a failed page request posts null in place
     * of the list.
     */
    val appList = MutableLiveData<List<AppInfoEntity?>?>()
    val signInfo = MutableLiveData<UserSignInfo>()
    val receiveInfo = MutableLiveData<TaskReceiveInfo>()
    /**
     * Has the same type as ballInfo but is only fed by floatBall with its own activity code, so
     * observers of ballInfo never see these values.
     */
    val floatBallInfo = MutableLiveData<SuspensionBallInfo>()

    /**
     * Created on the first request and then reused by every method in this ViewModel.
     */
    private val repo by lazy { HomeRecommendRepo() }

    fun getBallInfo(context: Context) {
        val map = RequestParams.buildBasicParams(context)
        viewModelScope.launch {
            repo.fetchSuspensionBallInfo(map)
                .catch {
                    handleError(it)
                    ballInfo.postValue(null)
                }
                .collect { ballInfo.postValue(it) }
        }
    }

    fun received(context: Context) {
        // The fixed activity code and terminal are added on top of the basic params, and the
        // result is posted to activityInfo.
        val map = RequestParams.buildBasicParams(context).apply {
            put("activityCode", "2018-CSUST")
            put("terminal", "android")
        }
        viewModelScope.launch {
            repo.observeReceived(map)
                .catch {
                    handleError(it)
                    activityInfo.postValue(null)
                }
                .collect { activityInfo.postValue(it) }
        }
    }

    fun userSignInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.fetchUserSignInfo(params)
                .catch {
                    handleError(it)
                    signInfo.postValue(null)
                }
                .collect { signInfo.postValue(it) }
        }
    }

    fun getInfiniteAppList(pageNumAppList: String, dataId: String, context: Context) {
        // Page size is fixed at 10, and each response replaces appList rather than appending to
        // it, so the caller must merge successive pages itself.
        val map = RequestParams.buildBasicParams(context).apply {
            put("pageNum", pageNumAppList)
            put("pageSize", "10")
            put("dataId", dataId)
        }
        viewModelScope.launch {
            repo.fetchInfiniteAppList(map)
                .catch {
                    handleError(it)
                    appList.postValue(null)
                }
                .collect { appList.postValue(it) }
        }
    }

    fun gameUnInstallReport(params: Map<String, String>) {
        viewModelScope.launch {
            // The resulting flow is collected and its value ignored; only errors are handled.
            repo.reportGameUninstall(params)
                .catch {
                    handleError(it)
                }
                .collect { }
        }
    }

    fun getReceiveInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.fetchReceiveInfo(params)
                .catch {
                    handleError(it)
                    receiveInfo.postValue(null)
                }
                .collect { receiveInfo.postValue(it) }
        }
    }

    fun floatBall(context: Context) {
        val map = RequestParams.buildBasicParams(context).apply {
            put(
                "activityCode",
                "newUser-Welfare"
            )
        }
        viewModelScope.launch {
            repo.fetchFloatBall(map).catch {
                handleError(it)
                floatBallInfo.postValue(null)
            }.collect {
                floatBallInfo.postValue(it)
            }
        }
    }
}
