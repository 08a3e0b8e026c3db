/*
 * Fetches the current user's comment list through the Api3Domain client and emits it as returned,
 * without copying.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 我的评论列表
 */
suspend fun FlowCollector<List<CommentListInfo>?>.myComment(map: Map<String,Any>) {
    val apiService: AppApiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // A null from data() reaches collectors as null, not as an empty list.
    val data: List<CommentListInfo>? = apiService.myComment(map).data()
    emit(data)
}
