/*
 * A base for paged list screens. Subclasses supply fetchPage for the current page, and load
 * collects it in viewModelScope, turning each result or failure into LiveData. Page 1 outcomes go
 * to listData, emptyEvent or errorMsg; later pages go to listData, noMoreEvent or loadFailedEvent.
 */
package com.torvenix.bamenshenqi.basecommons.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BasePageLoadViewModel<T> : BaseViewModel() {
    val application: Application = BaseApplication.baseApplication

    /** The same application, under the name most subclasses read. */
    val appInstance: Application
        get() = application
    val listData = MutableLiveData<List<T>>()
    val errorMsg = MutableLiveData<String>()
    val emptyEvent = MutableLiveData<Unit>()
    val noMoreEvent = MutableLiveData<Unit>()
    val loadFailedEvent = MutableLiveData<Unit>()
    val hasMore = MutableLiveData<Boolean>()
    private var isLoading: Boolean = false
    private var loadJob: Job? = null
    var page = 1

    fun load() {
        loadJob = viewModelScope.launch {
            fetchPage().catch {
                it.printStackTrace()
                // On page 1, an ApiException posts its own message and any other error posts null.
                if (page == 1){
                    if (it is ApiException){
                        errorMsg.postValue(it.errorMsg)
                    }else{
                        errorMsg.postValue(null)
                    }
                }else{
                    // Marks the failed page so that the next loadNextPage retries the same page
                    // number instead of advancing.
                    isLoading = true
                    loadFailedEvent.postValue(Unit)
                }
            }.collect {
                handleResult(it)
            }
        }
    }

    abstract suspend fun fetchPage(): Flow<List<T>?>

    open fun loadNextPage() {
        if (!isLoading) {
            page++
        }
        load()
    }

    open fun refresh() {
        // The earlier job is cancelled first so that a stale response cannot post over the reset
        // first page.
        loadJob?.cancel()
        page = 1
        load()
    }

    private fun handleResult(data: List<T>?) {
        if (this.page == 1) {
            isLoading = false
            if (data.isNullOrEmpty()) {
                emptyEvent.postValue(Unit)
            } else {
                listData.postValue(data)
            }
        } else {
            isLoading = false
            if (data.isNullOrEmpty()) {
                noMoreEvent.postValue(Unit)
            } else {
                listData.postValue(data)
            }
        }
        if (data != null) {
            // Set directly rather than posted, since collection runs on the main thread in
            // viewModelScope. For example, 10 items gives true and 9 gives false; a null result
            // leaves the old value.
            hasMore.value = data.size >= 10
        }
    }
}
