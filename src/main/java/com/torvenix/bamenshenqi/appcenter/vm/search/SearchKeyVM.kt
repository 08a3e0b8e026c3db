/*
 * Fetches search data through a lazily built repo and posts results to observable fields. Each
 * fetch method launches a coroutine, collects one repo flow, and posts every emitted list to its
 * own LiveData; if the flow fails, it reports the error and posts null. The four calls share no
 * state and can run in any order.
 */
package com.torvenix.bamenshenqi.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityBmSearchBinding
import com.torvenix.bamenshenqi.appcenter.repo.BmSearchRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.download.bean.AppListInfo
import com.torvenix.bamenshenqi.forum.bean.FuzzySearchInfo
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchKeyVM : BaseViewModel() {
    /**
     * Holds the same item type as hotWords but is filled by a different repo call.
     */
    val keyWords = MutableLiveData<List<HotWordsInfo>?>()

    val fuzzySearchList = MutableLiveData<List<FuzzySearchInfo>?>()
    val searchAppList = MutableLiveData<List<AppListInfo>?>()
    val hotWords = MutableLiveData<List<HotWordsInfo>?>()
    var binding: ActivityBmSearchBinding? = null

    //防止一开始就创建repo，使用by(lazy)代理
    private val repo by lazy {
        BmSearchRepo()
    }


    fun fetchKeyWord(params: MutableMap<String, String>) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        // Repeated calls are not cancelled, so the last one to finish sets the value.
        viewModelScope.launch {
            repo.keyWord(params).catch { error ->
                showError(error)
                // Null marks a failure, which observers can tell apart from an empty result list.
                keyWords.postValue(null)
            }.collect {
                // postValue can be called from any thread, but if several values are posted before
                // the main thread runs, only the last is delivered.
                keyWords.postValue(it)
            }
        }
    }

    fun fetchSearchAppList(params: MutableMap<String, String>) {
        viewModelScope.launch {
            repo.searchAppList(params).catch { error ->
                showError(error)
                searchAppList.postValue(null)
            }.collect {
                searchAppList.postValue(it)
            }
        }
    }

    fun fetchHotWords(params: MutableMap<String, String>) {
        viewModelScope.launch {
            repo.hotWords(params).catch { error ->
                showError(error)
                hotWords.postValue(null)
            }.collect {
                hotWords.postValue(it)
            }
        }
    }

    fun fetchFuzzySearchList(params: MutableMap<String, String>) {
        viewModelScope.launch {
            repo.fuzzySearchList(params).catch { error ->
                showError(error)
                fuzzySearchList.postValue(null)
            }.collect {
                fuzzySearchList.postValue(it)
            }
        }
    }
}
