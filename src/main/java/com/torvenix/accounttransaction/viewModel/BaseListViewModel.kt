/*
 * Base for paged lists. Subclasses supply fetchPage, which can read the shared page counter;
 * refresh and loadMore set that counter, then load collects the flow. Page 1 results go to
 * refreshListData, and later non-empty pages go to moreListData. hasMore is true when a page
 * returned at least ten items. A failure posts its message and steps page back, so the next
 * loadMore asks for the same page again.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 列表类型ViewModel基类
 */
abstract class BaseListViewModel<T> : AtBaseViewModel() {

    /** 下拉刷新 */
    val refreshListData = MutableLiveData<List<T>>()

    val resources = appContext.resources

    /** 上拉加载列表 */
    val moreListData = MutableLiveData<List<T>>()

    /** 错误信息 */
    val errorMessage = MutableLiveData<String?>()

    /** 是否有更多 */
    val hasMore = MutableLiveData<Boolean>()

    /** 当前页码 */
    var page = 1
    /** 当前数据 分页获取  每页数目*/
    private var pageSize = 10

    private var refreshing = false

    private var loadJob: Job? = null

    abstract suspend fun fetchPage(): Flow<List<T>?>

    private fun load() {
        loadJob = viewModelScope.launch {
            fetchPage()
                .catch { e ->
                    e.printStackTrace()
                    refreshing = false
                    // Observers read page to tell a first-page failure, so they are told before
                    // the failed page is given back.
                    errorMessage.value = e.message
                    // Example: loadMore moves page from 2 to 3; if page 3 fails, page returns to
                    // 2, and the next loadMore requests 3 again.
                    if (page > 1) page--
                }.collect {
                    refreshing = false
                    if (it == null) return@collect
                    if (page == 1) {
                        refreshing = false
                        refreshListData.postValue(it)
                    } else {
                        refreshing = false
                        if (it.isNotEmpty()) moreListData.postValue(it)
                    }
                    hasMore.value = it.size >= 10
                }
        }
    }

    open fun loadMore() {
        // While a refresh is pending, page stays at 1, so loadMore reloads the first page instead
        // of skipping ahead.
        if (!refreshing) page++
        load()
    }

    open fun refresh() {
        // Cancelling the earlier job stops a late page from being posted after page is reset to 1.
        loadJob?.cancel()
        page = 1
        refreshing = true
        load()
    }

}
