/*
 * Loads home content and common app lists from PlayOnlineRepo inside viewModelScope and delivers
 * each result through a LiveData. Each call builds and returns its own LiveData, which the caller
 * must observe. A failure posts null in place of data, so observers must handle null even though
 * the type parameters are non-null.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.usercenter.repo.PlayOnlineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PlayOnlineRecommendVM : BaseViewModel() {
    private val repo by lazy { PlayOnlineRepo() }

    /**
     * Requests home content for the fixed key "appH5gameHome" together with the caller's params.
     */
    fun getHomeData(params: Map<String, String>): MutableLiveData<DataHomeContentBean> {
        val ld = MutableLiveData<DataHomeContentBean>()
        viewModelScope.launch {
            repo
                .getHomeContent("appH5gameHome", params)
                .catch {
                    // Only this method reports the error through showError; getCommonList posts
                    // null without reporting anything.
                    showError(it)
                    ld.postValue(null)
                }
                .collect {
                    ld.postValue(it)
                }
        }
        return ld
    }

    fun getCommonList(params: Map<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        val ld = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo
                .getCommonList(params)
                .catch {
                    ld.postValue(null)
                }
                .collect {
                    ld.postValue(it)
                }
        }
        return ld
    }
}
