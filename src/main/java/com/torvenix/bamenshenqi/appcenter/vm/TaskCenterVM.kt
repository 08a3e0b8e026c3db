/*
 * Backs a task center screen with the task list, user points, sign-in and sign-in details. Each
 * call builds base request parameters, creates a new LiveData and launches a coroutine in
 * viewModelScope that collects the matching repository flow. Each emitted value is posted to that
 * LiveData; a failure goes to showError and posts null. The points, sign-in and sign-in info calls
 * skip the request when no user is logged in. Callers must observe the instance each call returns,
 * since nothing is cached between calls.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.appcenter.data.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.appcenter.data.bean.TaskCenterBean
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TaskCenterVM : BaseViewModel() {

    /**
     * Built on first use and shared by every request method.
     */
    private val repo by lazy {
        AppRepo()
    }

    // Uses the same task list request as getTaskList
    fun getTaskListUnlogin(): MutableLiveData<TaskCenterBean> {
        val liveData = MutableLiveData<TaskCenterBean>()
        val params = RequestParams.getBaseParams()
        viewModelScope.launch {

            // The catch sits before collect, so it handles failures from the repository flow;
            // posting null lets observers tell a failure from a pending request.
            repo.getTaskList(params).catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    /**
     * There is no login check here, so guests can load the list too.
     */
    fun getTaskList(): MutableLiveData<TaskCenterBean> {
        val params = RequestParams.getBaseParams()
        val liveData = MutableLiveData<TaskCenterBean>()
        viewModelScope.launch {
            repo.getTaskList(params).catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    fun getUserPoint(): MutableLiveData<UserPointBean> {
        val params = RequestParams.getBaseParams()
        val liveData = MutableLiveData<UserPointBean>()
        // Logged out, the returned LiveData never emits, so observers see neither data nor null.
        if (!SystemUserCache.isLogin()) {
            return liveData
        }
        viewModelScope.launch {
            repo.getUserPoint(params).catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    //签到
    fun signTask(): MutableLiveData<Int> {
        val params = RequestParams.getBaseParams()
        val liveData = MutableLiveData<Int>()

        if (!SystemUserCache.isLogin()) {
            return liveData
        }
        // viewModelScope cancels this request when the view model is cleared, so nothing is posted
        // after that.
        viewModelScope.launch {
            repo.signTask(params).catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    //签到任务信息
    fun signTaskInfo(): MutableLiveData<SignTaskInfoBean> {
        val params = RequestParams.getBaseParams()
        val liveData = MutableLiveData<SignTaskInfoBean>()
        if (!SystemUserCache.isLogin()) {
            return liveData
        }
        viewModelScope.launch {
            repo.signTaskInfo(params).catch {
                showError(it)
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

}
