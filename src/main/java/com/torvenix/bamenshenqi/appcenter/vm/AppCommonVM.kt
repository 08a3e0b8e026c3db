/*
 * Holds app list and search-label state for a screen, loading data through a lazily created
 * BmSearchRepo and exposing the results as LiveData. Each loader launches in viewModelScope,
 * collects the repo's Flow and posts every emission. On error it calls showError and posts null,
 * so observers must treat null as failure. getCommonList and getAppSearchList both post to
 * appList, so the last one to post overwrites the other. Paged loading goes through fetchPage,
 * which reuses commonParams, so setCommonParams should be called before paging starts.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.bamenshenqi.appcenter.repo.BmSearchRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppCommonVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val appList = MutableLiveData<List<AppInfoEntity>?>()
    private val searchLabels = MutableLiveData<List<HomeSearchLabel>?>()
    /**
     * Only stored and returned here; fetchPage reads the inherited page instead.
     */
    private var pageNum = 1
    /**
     * setCommonParams keeps the caller's map itself rather than a copy, so the pageNum written by
     * fetchPage is visible to the caller.
     */
    private var commonParams: MutableMap<String, Any> = HashMap()
    private val repo by lazy { BmSearchRepo() }
    fun setPageNum(pageNumParam: Int) {
        pageNum = pageNumParam
    }

    fun getCommonList(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCommonList(params)
                .catch { e ->
                    showError(e)
                    appList.postValue(null)
                }
                .collect { localAppList ->
                    appList.postValue(localAppList)
                }
        }
    }

    fun setCommonParams(params: MutableMap<String, Any>) {
        commonParams = params
    }

    fun getCommonParams(): MutableMap<String, Any> {
        return commonParams
    }

    fun getAppList(): MutableLiveData<List<AppInfoEntity>?> {
        return appList
    }

    fun getPageNum(): Int {
        return pageNum
    }

    fun getSearchLabels(): MutableLiveData<List<HomeSearchLabel>?> {
        return searchLabels
    }

    fun fuzzySearch(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.fuzzySearch(params)
                .catch { e ->
                    showError(e)
                    searchLabels.postValue(null)
                }
                .collect { localLabels ->
                    searchLabels.postValue(localLabels)
                }
        }
    }

    fun getAppSearchList(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.getAppSearchList(params)
                .catch { e ->
                    showError(e)
                    appList.postValue(null)
                }
                .collect { localAppList ->
                    appList.postValue(localAppList)
                }
        }
    }


    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        // Overwrites any earlier entry before each request, storing the page as a string; for
        // example, page 3 becomes "3".
        commonParams["pageNum"] = page.toString()
        return repo.getCommonList(commonParams)
    }
}
