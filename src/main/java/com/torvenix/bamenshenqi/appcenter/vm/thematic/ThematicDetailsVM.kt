/*
 * Loads the data for a sandbox thematic detail screen: its details, game list, comment score and
 * share info. Each public method takes a string map of request parameters and starts a coroutine
 * in viewModelScope. That coroutine collects the matching Flow from one shared AppRepo, and the
 * method returns a fresh MutableLiveData at once. Each emitted value is posted to that LiveData;
 * an upstream failure goes to showError and is posted as null, so observers read null as failure.
 * The calls share no state besides the repository and may run in any order.
 */
package com.torvenix.bamenshenqi.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.CommentScore
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.BmShareInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 沙盒专题详情 viewmodel
 */
class ThematicDetailsVM : BaseViewModel() {

    /**
     * Created on first use, then shared by all four loaders.
     */
    private val repo by lazy { AppRepo() }

    /**
     * 沙盒专题详情数据
     */
    fun specialDetails(map: Map<String, String>): MutableLiveData<ThematicDetailsInfo?> {
        // A new LiveData per call, so calling twice gives two separate streams; observe the
        // returned instance.
        val mThematicInfo = MutableLiveData<ThematicDetailsInfo?>()
        viewModelScope.launch {
            repo.getSpecialDetails(map)
                .catch {
                    showError(it)
                    mThematicInfo.postValue(null)
                }
                .collect {
                    mThematicInfo.postValue(it)
                }
        }
        // Returned before the request finishes; it holds no value until the coroutine posts one.
        return mThematicInfo
    }

    /**
     * 专题内游戏列表数据
     */
    fun specialGame(map: Map<String, String>): MutableLiveData<List<AppInfoEntity>?> {
        val mGameList = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.getSpecialGame(map)
                .catch {
                    showError(it)
                    mGameList.postValue(null)
                }
                .collect {
                    mGameList.postValue(it)
                }
        }
        return mGameList
    }

    /**
     * 专题评论得分数据
     */
    fun specialTopic(map: Map<String, String>): MutableLiveData<CommentScore?> {
        val data = MutableLiveData<CommentScore?>()
        viewModelScope.launch {
            repo.getSpecialTopic(map)
                .catch {
                    showError(it)
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    /**
     * 获取沙盒分享信息
     */
    fun getSandboxShareInfo(map : Map<String,String>): MutableLiveData<BmShareInfo?> {
        val mShareInfo = MutableLiveData<BmShareInfo?>()
        viewModelScope.launch {
            repo.getSandboxShareInfo(map)
                .catch {
                    showError(it)
                    mShareInfo.postValue(null)
                }
                .collect {
                    mShareInfo.postValue(it)
                }
        }
        return mShareInfo
    }


}
