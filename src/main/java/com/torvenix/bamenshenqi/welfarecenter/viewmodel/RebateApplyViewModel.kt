/*
 * Fetches rebate data from RebateApiRepo in coroutines tied to the view model's lifetime and
 * publishes each result to a LiveData that the UI observes. Each method builds or takes request
 * params and collects a Flow from the repo. Failures are passed to showError, and most methods
 * then post null or false so observers can tell an error from an earlier good value. The methods
 * share no state and need no call order, but repeated calls post to the same LiveData in whatever
 * order they finish.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateAvailableListInfo
import com.torvenix.bamenshenqi.welfarecenter.http.RebateApiRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RebateApplyViewModel : BaseViewModel() {

    private val apiRepo: RebateApiRepo = RebateApiRepo.getInstanceLazy()
    /**
     * Used only to build the basic request params in the first three methods.
     */
    val application:Application = BaseApplication.getInstance()


    /**
     * Holds null after a failed fetch, so observers must handle null as well as an empty list.
     */
    val recordsLiveData = MutableLiveData<List<RebateApplyRecordNewBean>>()
    val availableListLiveData = MutableLiveData<RebateAvailableListInfo>()//平台列表数据|角色列表
    val gameRoleLiveData = MutableLiveData<GameCharacterInformationBean>()//返利申请角色信息、角色申请返利
    val remindLiveData = MutableLiveData<Boolean>()//批量申请返利结果

    val oldRecordsLiveData = MutableLiveData<List<RebateApplyBean>>()//原申请角色列表

    /**
     * 查询还可申请返利的记录List
     */
    fun getRebateApplyData() {

        // postValue is used, so if several values are posted before the main thread runs,
        // observers only receive the last one.
        viewModelScope.launch {
            val reqBody = RequestParams.buildBasicObjectParams(application)
            apiRepo.canApply(reqBody)
                .catch { it: Throwable ->
                    recordsLiveData.postValue(null)
                    showError(it)
                }.collect {
                    recordsLiveData.postValue(it)
                }
        }
    }
    /**
     * 查询原返利申请记录List
     */
    fun getRebateApplyOldData() {
        viewModelScope.launch {
            // Same basic params as canApply, but a different endpoint and a separate LiveData.
            val reqBody = RequestParams.buildBasicObjectParams(application)
            apiRepo.getRebateApplyData(reqBody)
                .catch {
                    oldRecordsLiveData.postValue(null)
                    showError(it)
                }.collect {
                    oldRecordsLiveData.postValue(it)
                }
        }
    }

    /**
     * 忽略应用库提醒
     */
    fun ignoreRemind() {
        // Params are built on the calling thread before launching, unlike the two methods above.
        val params = RequestParams.buildBasicObjectParams(application)
        viewModelScope.launch {
            // The emitted result is discarded and nothing is posted, so only failures reach the
            // UI, through showError.
            apiRepo.ignoreRemind(params)
                .catch {
                    it.printStackTrace()
                    showError(it)
                }.collect {

                }
        }
    }
    //获取游戏角色信息
    fun applyGameRole(params:Map<String, Any>){
        viewModelScope.launch {
            // The caller's map is sent unchanged, so the caller must supply every key the request
            // needs.
            apiRepo.getApplyGameRole(params)
                .catch {
                    it.printStackTrace()
                    showError(it)
                    gameRoleLiveData.postValue(null)
                }.collect {
                    gameRoleLiveData.postValue(it)
                }
        }
    }
    /**
     * 分组平台列表
     */
    fun groupApplication(params:Map<String, Any>) {
        viewModelScope.launch {
            apiRepo.groupApplication(params)
                .catch {
                    it.printStackTrace()
                    showError(it)
                    // A null here marks a failed lookup for observers of the platform list.
                    availableListLiveData.postValue(null)
                }
                .collect {
                    availableListLiveData.postValue(it)
                }
        }
    }

    /**
     * 批量申请返利
     */
    fun batchApplyReward(params:Map<String, Any>){
        viewModelScope.launch {
            apiRepo.batchApplyReward(params)
                .catch {
                    it.printStackTrace()
                    showError(it)
                    remindLiveData.postValue(false)
                }
                .collect {
                    // True is posted for every emitted value, whatever it contains. If the flow
                    // completes without emitting, nothing is posted.
                    remindLiveData.postValue(true)
                }
        }
    }
}
