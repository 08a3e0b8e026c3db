/*
 * Supplies game lists queried by date through one repository call, used two ways. getAppListByDate
 * runs a one-off query with caller-built params into a fresh LiveData. fetchPage feeds paged
 * loading with basic params plus page fields.
 */
package com.torvenix.bamenshenqi.appcenter.vm.newgame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * @Description: 新游开测
 */
class NewGameStartVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo : AppRepo by lazy { AppRepo() }

    fun getAppListByDate(params: Map<String, String>): MutableLiveData<List<AppInfoEntity>> {
        val data = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getAppListByDate(params).catch {
                showError(it)
                // On failure null is posted, so observers get a null list rather than no value at
                // all.
                data.postValue(null)
            }.collect {
                data.postValue(it)
            }
        }
        return data
    }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        // Uses buildBasicParams, not the object variant used for appointments, and sends no
        // dataId.
        val map = RequestParams.buildBasicParams(application).apply {
            this["pageNum"] = page.toString()
            // page size
            this["pageSize"] = 10.toString()
        }
        return repo.getAppListByDate(map)
    }
}
