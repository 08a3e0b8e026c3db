/*
 * Loads task-center data for the UI. Each public method creates a new MutableLiveData, returns it
 * at once, and fills it later from a coroutine in viewModelScope that collects a flow from
 * AppRepo. Every request starts from RequestParams.getBaseParams(). The daily, new-user and
 * achievement lists pick a logged-in or anonymous repo call from the cached user's login state.
 * Failures go to showError and post null, so observers must handle null.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.appcenter.data.bean.AchievementTaskBean
import com.torvenix.bamenshenqi.appcenter.data.bean.DailyTaskBean
import com.torvenix.bamenshenqi.appcenter.data.bean.NewTaskBean
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DailyTaskVM : BaseViewModel() {

    /**
     * Created on first use and shared by every request method in this view model.
     */
    private val repo by lazy { AppRepo() }

    /**
     * 获取每日任务列表
     **/
    fun getDailyTaskList(): MutableLiveData<DailyTaskBean> {
        val map = RequestParams.getBaseParams()
        val liveData = MutableLiveData<DailyTaskBean>()
        // With no cached user, the returned LiveData never receives a value, not even null, so
        // observers simply stay idle.
        if (!SystemUserCache.isUserExist()) return liveData
        viewModelScope.launch {
            // A null current user and a logged-out user both yield false here and take the unlogin
            // request.
            val flow = if (SystemUserCache.getCurrent()?.isLogin() == true) {
                repo.getDailyTaskList(map)
            } else {
                repo.getDailyTaskListUnlogin(map)
            }
            // The catch handles errors from the upstream flow. postValue delivers on the main
            // thread, and a null marks failure rather than an empty list.
            flow.catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    /**
     *    获取新手任务列表接口
     **/
    fun getNewTaskList(): MutableLiveData<NewTaskBean> {
        val map = RequestParams.getBaseParams()
        val liveData = MutableLiveData<NewTaskBean>()
        if (!SystemUserCache.isUserExist()) return liveData
        viewModelScope.launch {
            val flow = if (SystemUserCache.getCurrent()?.isLogin() == true) {
                repo.getNewTaskList(map)
            } else {
                repo.getNewTaskListUnlogin(map)
            }
            flow.catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    /**
     * 获取用户积分信息
     **/
    fun getUserPoint(): MutableLiveData<UserPointBean> {
        val map = RequestParams.getBaseParams()
        val liveData = MutableLiveData<UserPointBean>()
        // There is no anonymous variant here, so any cached user, logged in or not, sends the same
        // request.
        if (!SystemUserCache.isUserExist()) return liveData
        viewModelScope.launch {

            val flow = repo.getUserPoint(map)

            flow.catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    /**
     * 领取任务得到积分
     **/
    fun receivePoint(taskId: Int): MutableLiveData<Int> {
        // apply adds the task id, as a string under "id", to the map returned by getBaseParams.
        val map = RequestParams.getBaseParams().apply {
            put("id", taskId.toString())
        }
        val liveData = MutableLiveData<Int>()
        if (!SystemUserCache.isUserExist()) return liveData
        viewModelScope.launch {

            val flow = repo.receivePoint(map)

            flow.catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                // The emitted Int is posted unchanged, while a failure posts null.
                liveData.postValue(it)
            }
        }
        return liveData
    }

    /**
     * 获取成就任务列表
     **/
    fun getAchievementTaskList(): MutableLiveData<AchievementTaskBean> {
        val map = RequestParams.getBaseParams()
        val liveData = MutableLiveData<AchievementTaskBean>()
        if (!SystemUserCache.isUserExist()) return liveData
        viewModelScope.launch {
            // This uses the same login-based choice as the daily and new-user lists.
            val flow = if (SystemUserCache.getCurrent()?.isLogin() == true) {
                repo.getAchievementTaskList(map)
            } else {
                repo.getAchievementTaskListUnlogin(map)
            }
            flow.catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }


}
