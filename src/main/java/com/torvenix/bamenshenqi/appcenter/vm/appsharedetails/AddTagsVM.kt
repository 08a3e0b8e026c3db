/*
 * Loads the tag groups a shared game can be tagged with. It builds basic request parameters on the
 * calling thread, then one coroutine collects the repository flow into tagGroupsLiveData, which
 * gets null on failure.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appsharedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.GameTagsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The tag page of a shared game: the tag groups to choose from (list-by-category-id). */
class AddTagsVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    val tagGroupsLiveData = MutableLiveData<List<GameTagsInfo>?>()

    fun loadTagGroups() {
        // The request carries only the basic object parameters; the caller passes nothing.
        val params = RequestParams.buildBasicObjectParams(BaseApplication.baseApplication)
        viewModelScope.launch {
            repo.getGameTagsInfo(params)
                .catch { e ->
                    showError(e)
                    tagGroupsLiveData.postValue(null)
                }
                .collect { tagGroupsLiveData.postValue(it) }
        }
    }
}
