/*
 * Performs the appReplyList request with the caller's map and emits the single CommentReplyInfo
 * result, which may be null, to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommentReplyInfo?>.appReplyList(map: Map<String, Any>) {
    var service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // If the request or data() throws, the exception propagates and nothing is emitted.
    val data = service.appReplyList(map).data()
    emit(data)
}
