/*
 * Fetches the official stand-alone game list: getStandAloneData launches a coroutine in
 * viewModelScope that collects the AppRepo flow into a LiveData made for that call, and returns it
 * before any data arrives.
 */
package com.torvenix.bamenshenqi.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 官方独代VM
 */
class OfficialStandAloneVM : BaseViewModel() {

    private val repo: Lazy<AppRepo> = lazy {
        AppRepo()
    }

    private fun getRepo(): AppRepo = repo.value

    /**
     * 获取官方独代列表数据
     */
    fun getStandAloneData(params: Map<String, String>): MutableLiveData<DataHomeContentBean> {
        // Each call returns its own LiveData, so the caller must observe this instance, and
        // repeated calls start separate concurrent requests.
        val standAlone = MutableLiveData<DataHomeContentBean>()
        viewModelScope.launch {
            getRepo().fetchSingleGame(params)
                .catch {
                    showError(it)
                    standAlone.postValue(null)
                }
                .collect {
                    standAlone.postValue(it)
                }
        }
        return standAlone
    }

}
