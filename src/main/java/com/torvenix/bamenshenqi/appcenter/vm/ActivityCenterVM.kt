/*
 * Turns two repository flows into LiveData for the UI. Each method makes a new LiveData, collects
 * the flow in viewModelScope and posts each value. On error it reports through showError and posts
 * null. The LiveData is returned before any data arrives.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.ActivityEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ActivityCenterVM : BaseViewModel() {

    /**
     * Created on first use and shared by both methods.
     */
    private val repo by lazy { AppRepo() }

    fun activityList(map: Map<String, String>) : MutableLiveData<List<ActivityEntity>>{
        val dataLD = MutableLiveData<List<ActivityEntity>>()
        viewModelScope.launch{
            repo.activityList(map).catch {
                showError(it)
                // Posting null lets observers see that the request ended even when it failed.
                dataLD.postValue(null)
            }.collect {
                dataLD.postValue(it)
            }
        }
        return dataLD
    }

    fun redPointCancel(map: Map<String, String>) : MutableLiveData<String>{
        val dataLD = MutableLiveData<String>()
        viewModelScope.launch{
            repo.redPointCancel(map).catch {
                showError(it)
                dataLD.postValue(null)
            }.collect {
                dataLD.postValue(it)
            }
        }
        return dataLD
    }

}
