/*
 * Loads the ad list for the boutique home page: each call to getInfiniteAdvList starts a coroutine
 * in viewModelScope, collects the repository flow and posts each emitted item, or null after a
 * failure, into a new LiveData that is returned at once.
 */
package com.torvenix.bamenshenqi.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.home.AdvListEntity
import com.torvenix.bamenshenqi.appcenter.repo.HomeBaseRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 首页精品
 */
class HomeBoutiqueVM: HomeBaseVM() {

    /**
     * The repository is built on first access, then reused for the life of this view model.
     */
    private val repo: Lazy<HomeBaseRepo> = lazy {
        HomeBaseRepo()
    }

    private fun getRepo(): HomeBaseRepo = repo.value

    /**
     * 获取广告列表
     */
    fun getInfiniteAdvList(params: Map<String, String>): MutableLiveData<AdvListEntity> {
        val advList = MutableLiveData<AdvListEntity>()
        viewModelScope.launch {
            getRepo().getInfiniteAdvList(params)
                .catch {
                    showError(it)
                    advList.postValue(null)
                }
                .collect {
                    advList.postValue(it)
                }
        }
        return advList
    }
}
