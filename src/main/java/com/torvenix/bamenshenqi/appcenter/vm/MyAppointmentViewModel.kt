/*
 * Backs a paged list of the user's game appointments: fetchPage gives the base paging class one
 * page's request flow, and cancelGameAppointment sends a cancel request and returns its string
 * result through a LiveData made for that call.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import app.common.RequestParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyAppointmentViewModel : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo by lazy {
        AppRepo()
    }


    /**
     * Each call returns a new LiveData, so the caller must observe the returned one; on error
     * showError is called and nothing is posted.
     */
    fun cancelGameAppointment(map: Map<String, String>): MutableLiveData<String> {
        val gameAppointment = MutableLiveData<String>()
        viewModelScope.launch {
            AppRepo().getNewGameAppointmentCancel(map)
                .catch {
                    showError(it)
                }.collect {
                    gameAppointment.postValue(it)
                }
        }
        return gameAppointment
    }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val params = RequestParams.buildBasicObjectParams(application)
        // The page number comes from the base class, and each request asks for a fixed 10 items.
        params["pageNum"] = page.toString()
        params["pageSize"] = "10"
        return repo.getMyAppointmentList(params)
    }
}
