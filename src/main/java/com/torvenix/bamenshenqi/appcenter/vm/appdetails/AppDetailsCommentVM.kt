/*
 * Paged loading reads appId and sortType each time the base class asks for a page, so callers set
 * them beforehand. The score summary goes to one shared LiveData, and praise sends a like and
 * discards the answer.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** 应用评论: a game's comments page by page in the chosen order, its score summary, and likes. */
class AppDetailsCommentVM : BasePageLoadViewModel<CommentListInfo>() {
    private val repo by lazy { AppRepo() }
    private val commentScore = MutableLiveData<CommentScoreInfo?>()
    /**
     * Starts at 1 and is read only when the next page is fetched, so changing it alone does not
     * reload anything.
     */
    private var sortType = 1
    private var appId = 0

    fun setSortType(type: Int) {
        sortType = type
    }

    fun setAppId(id: Int) {
        appId = id
    }

    fun getCommentScoreLiveData(): LiveData<CommentScoreInfo?> = commentScore

    fun getCommentScore(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getAppStatistics(params)
                .catch { commentScore.postValue(null) }
                .collect { commentScore.postValue(it) }
        }
    }

    override suspend fun fetchPage(): Flow<List<CommentListInfo>?> {
        val map = RequestParams.buildBasicObjectParams(application)
        map["id"] = appId
        map["sortType"] = sortType
        // The page number comes from the paging base class, with ten comments per page.
        map["pageNum"] = page
        map["pageSize"] = 10
        return repo.getAppComments(map)
    }

    fun praise(map: Map<String, Any>) {
        viewModelScope.launch {
            // Only a failure is acted on, through showError; nothing from a success is kept.
            repo.addAppPraise(map).catch { showError(it) }.collect()
        }
    }
}
