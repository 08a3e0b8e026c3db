/*
 * Fetches the open-service app list and its date tabs through AppRepo, each in a coroutine tied to
 * the view model's lifetime. Each call returns a new LiveData that is filled later, so the caller
 * must observe that returned object. A failed request reports through showError and then posts
 * null.
 */
package com.torvenix.bamenshenqi.appcenter.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * @Description 开服列表
 */
class OpenServiceListVM : BaseViewModel() {
    /**
     * Built on first use and shared by both requests.
     */
    private val repo by lazy {
        AppRepo()
    }

    /**
     *  开服列表
     */
    fun getOpenServiceList(map: MutableMap<String, Any>):MutableLiveData<List<AppInfoEntity>> {
        val data = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getOpenServiceList(map)
                .catch {
                    showError(it)
                    // Observers receive null on failure, so they must treat null as an error
                    // rather than as an empty list.
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    /**
     *  开服列表日期标签
     */
    fun getOpenServiceDateTab(map: MutableMap<String, Any>):MutableLiveData<List<OpenServiceTimeEntity>> {
        val data = MutableLiveData<List<OpenServiceTimeEntity>>()
        viewModelScope.launch {
            repo.getOpenServiceDateTab(map)
                .catch {
                    showError(it)
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }
}
