package com.torvenix.bamenshenqi.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** 专题评论: a page of a topic's comments, and a like on one of them. */
class ThematicCommentVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }

    /** A page of comments in a new LiveData; null means the request failed. */
    fun getComments(map: Map<String, String>): MutableLiveData<MutableList<CommentListInfo>?> {
        val data = MutableLiveData<MutableList<CommentListInfo>?>()
        viewModelScope.launch {
            repo.getSpecialComments(map)
                .catch {
                    handleError(it)
                    data.postValue(null)
                }
                .collect { data.postValue(it?.toMutableList()) }
        }
        return data
    }

    fun praise(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getSpecialPraise(map).catch { showError(it) }.collect()
        }
    }
}
