/*
 * Fetches topics for a page code and returns a new LiveData for each call, which later receives
 * the repository result or null on failure.
 */
package com.torvenix.bamenshenqi.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AllTopicsVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }

    fun fetchTopic(pageCode: String, map: Map<String, String>): MutableLiveData<TopicEntity?> {
        // A new LiveData for each call keeps each request's result separate, so the caller must
        // observe the instance returned here.
        val data = MutableLiveData<TopicEntity?>()

        viewModelScope.launch {
            repo.getAllTopic(pageCode, map)
                .catch { e ->
                    showError(e)
                    // Posting null after showError lets observers tell a failed load apart from
                    // one that is still pending.
                    data.postValue(null)
                }.collect { value ->
                    data.postValue(value)
                }
        }

        // Returned at once and still empty; the value arrives after the coroutine finishes.
        return data
    }

}
