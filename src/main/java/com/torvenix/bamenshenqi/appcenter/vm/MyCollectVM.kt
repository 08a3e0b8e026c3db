/*
 * Wraps AppRepo flow calls for the user's collections, shared apps, comments and play history,
 * each launched in viewModelScope so work is cancelled with the view model. The fetch methods
 * return a new LiveData per call, which the caller observes for that one result. The two batch
 * cancels instead post to the shared collectState. Failures go to showError, except in collectList
 * and myPlayList, which post null.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyCollectVM : BaseViewModel() {
    private val repoLazy = lazy { AppRepo() }
    /**
     * Delegates to repoLazy, so AppRepo is only created on the first repository call.
     */
    private val repo by repoLazy
    /**
     * Only ever set to true, by either batch cancel, so observers cannot tell which one finished.
     */
    val collectState = MutableLiveData<Boolean>()
    // 我的 - 我的收藏
    fun cancelCollect(map: Map<String, String>): MutableLiveData<String> {
        // A new LiveData on every call, so observers of an earlier call never see later results.
        val mData = MutableLiveData<String>()
        viewModelScope.launch {
            repo.cancelCollect(map).catch { showError(it) }.collect { mData.postValue(it) }
        }
        return  mData
    }
    fun collectList(map: Map<String,Any>): MutableLiveData<List<AppInfoEntity>> {
        val mData = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            // On failure, null is posted instead of calling showError, so observers must accept a
            // null list as the failure signal.
            repo.getCollectList(map).catch { e-> e.printStackTrace();mData.postValue(null)}.collect { mData.postValue(it) }
        }
        return  mData
    }
    //分享应用列表
    fun getAppShareList(map: Map<String,Any>): MutableLiveData<List<AppInfoEntity>> {
        val mData = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getAppShareList(map).catch { showError(it) }.collect { mData.postValue(it) }
        }
        return  mData
    }
    fun myComment(map: Map<String, Any>): MutableLiveData<List<CommentListInfo>> {
        val mData = MutableLiveData<List<CommentListInfo>>()
        viewModelScope.launch {
            repo.getMyComments(map).catch { showError(it) }.collect { mData.postValue(it) }
        }
        return  mData
    }
    fun myPlayList(map: Map<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        val mData = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getMyPlayList(map).catch { e-> e.printStackTrace();mData.postValue(null) }.collect { mData.postValue(it) }
        }
        return mData
    }

    fun batchCancelPlay(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            // Every emission of the flow posts true again.
            repo.batchCancelPlay(map).catch { showError(it) }.collect { collectState.postValue(true) }
        }
    }

    fun batchCancelCollection(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.batchCancelCollection(map).catch { showError(it) }.collect { collectState.postValue(true) }
        }
    }
}
