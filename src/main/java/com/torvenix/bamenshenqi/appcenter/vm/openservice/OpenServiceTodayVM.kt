/*
 * Loads today's open-service data through AppRepo in a coroutine tied to the view model's
 * lifetime, and hands it back in a LiveData created for each call.
 */
package com.torvenix.bamenshenqi.appcenter.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * @Description 今日开服
 */
class OpenServiceTodayVM : BaseViewModel() {
    private val repo by lazy {
        AppRepo()
    }

    /**
     *  今日开服列表
     */
    fun getOpenServiceTodayList(map: MutableMap<String, Any>):MutableLiveData<OpenServiceTodayEntity> {
        val data = MutableLiveData<OpenServiceTodayEntity>()
        viewModelScope.launch {
            repo.getOpenServiceTodayList(map)
                .catch {
                    showError(it)
                    // Null marks a failed load, so observers must check for it before reading the
                    // entity.
                    data.postValue(null)
                }
                .collect {
                    // postValue accepts values from any thread, and quick successive emissions may
                    // reach observers only as the latest one.
                    data.postValue(it)
                }
        }
        return data
    }
}
