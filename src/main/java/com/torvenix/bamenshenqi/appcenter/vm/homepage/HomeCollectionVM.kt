/*
 * Loads special-topic data for the home page: each call creates a new LiveData and fills it from
 * the repository flow, in a coroutine that is cancelled when the view model is cleared.
 */
package com.torvenix.bamenshenqi.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.repo.HomeBaseRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 首页专题VM
 */
class HomeCollectionVM : HomeBaseVM() {

    private val repo: Lazy<HomeBaseRepo> = lazy {
        HomeBaseRepo()
    }

    private fun getRepo(): HomeBaseRepo = repo.value

    /**
     * 获取专题列表数据
     */
    fun getInfiniteTopicsList(params: Map<String, String>): MutableLiveData<DataHomeContentBean> {
        val advList = MutableLiveData<DataHomeContentBean>()
        viewModelScope.launch {
            getRepo().getSpecialTopic(params)
                .catch {
                    showError(it)
                    // Observers get null when the load fails, so they must handle a null value as
                    // well as a bean.
                    advList.postValue(null)
                }
                .collect {
                    advList.postValue(it)
                }
        }
        return advList
    }
}
