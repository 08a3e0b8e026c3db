/*
 * Requests the special-topic reply list using the map's parameters and emits one CommentReplyInfo,
 * or null, taken from the response through data().
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 * 专题回复列表
 */
suspend fun FlowCollector<CommentReplyInfo?>.specialReplyList(map: Map<String, Any>) {
    // The service is looked up from the shared Api3DomainRetrofit instance on every call rather
    // than kept in a field.
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    emit(apiService.specialReplyList(map).data())
}
