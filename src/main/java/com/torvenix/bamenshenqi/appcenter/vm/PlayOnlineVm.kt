/*
 * Turns repository flows into LiveData for the UI: each query makes a new MutableLiveData,
 * collects the flow in viewModelScope and returns the LiveData at once, so the value arrives
 * later.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.usercenter.repo.PlayOnlineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PlayOnlineVm : BaseViewModel() {
    /**
     * Created on the first getRepo call and shared by both queries after that.
     */
    private val repo: Lazy<PlayOnlineRepo> = lazy {
        PlayOnlineRepo()
    }

    private fun getRepo(): PlayOnlineRepo {
        return repo.value
    }

    fun getCategoryList(pageCode: String): MutableLiveData<BmIndicatorEntity> {
        val data = MutableLiveData<BmIndicatorEntity>()
        viewModelScope.launch {
            getRepo()
                .getCategoryList(pageCode)
                .catch {
                    showError(it)
                    // Posting null still notifies observers, so a failed load ends in a null value
                    // instead of none.
                    data.postValue(null)
                }.collect {
                    data.postValue(it)
                }
        }
        return data
    }

    fun getCommonList(params: Map<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        val data = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            getRepo()
                .getCommonList(params)
                .catch {
                    showError(it)
                    data.postValue(null)
                }.collect {
                    // Each emission is posted, so a flow that emits more than once updates the
                    // list each time.
                    data.postValue(it)
                }
        }
        return data
    }
}
