/*
 * Loads the time-limited task list from the app repository inside viewModelScope and publishes it
 * through LiveData, sending failures to a separate error channel. Callers observe the LiveData
 * returned by the two getters and then call loadLimitTasks with request parameters; results are
 * pushed into those same LiveData objects.
 */
package com.torvenix.bamenshenqi.appcenter.vm.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TimeLimitTaskVM : BaseViewModel() {
    private val limitTasks = MutableLiveData<List<LimitTaskInfo>?>()             //限时任务
    private val errorMessage = MutableLiveData<String?>()                        //错误信息

    private val repo by lazy { AppRepo() }
    fun getLimitTasks() = limitTasks
    fun getErrorMessage() = errorMessage

    fun loadLimitTasks(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getLimitTask(map)
                .catch {
                    it.printStackTrace()
                    // The throwable's message can be null, so error observers may receive null.
                    errorMessage.postValue(it.message)
                }.collect {
                    // postValue can be called from any thread; posts made close together may be
                    // merged so only the latest list is delivered.
                    limitTasks.postValue(it)
                }
        }
    }

}
