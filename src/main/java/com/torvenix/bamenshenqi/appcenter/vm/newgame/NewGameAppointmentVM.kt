/*
 * Drives the new-game appointment screen. The two request methods each launch a repository flow,
 * route any error to showError, and return a new LiveData that receives the string result.
 * fetchPage builds the paged request for the appointment list from dataId and the base class's
 * page counter.
 */
package com.torvenix.bamenshenqi.appcenter.vm.newgame

import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * @Description: 新游预约
 */
class NewGameAppointmentVM : BasePageLoadViewModel<AppInfoEntity>() {

    /**
     * Sent as the list's dataId parameter; a null value is sent as an empty string.
     */
    var dataId: String? = "0"

    private val repo: AppRepo by lazy { AppRepo() }

    //预约
    fun getNewGameAppointment(map: Map<String, Any>): MutableLiveData<String> {
        // A new LiveData is made on every call, so callers must observe the returned instance; on
        // error nothing is posted to it.
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            repo.getNewGameAppointment(map).catch { showError(it) }.collect {
                data.postValue(it)
            }
        }
        return data
    }

    //取消预约
    fun cancelNewGameAppointment(map: Map<String, String>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            repo.getNewGameAppointmentCancel(map).catch { showError(it) }.collect {
                data.postValue(it)
            }
        }
        return data
    }

    //获取预约列表
    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val map = RequestParams.buildBasicObjectParams(application).apply {
            this["dataId"] = dataId ?: ""
            this["pageNum"] = page.toString()
            // page size
            this["pageSize"] = 10.toString()
        }
        return repo.getNewTourBookingList(map)
    }
}
