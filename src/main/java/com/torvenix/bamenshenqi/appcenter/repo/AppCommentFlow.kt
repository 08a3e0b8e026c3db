/*
 * Passes the map to appComment on the Api3 domain service and emits the unwrapped comment list,
 * possibly null, to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun appCommentFlow(map: Map<String, Any>, collector: FlowCollector<List<CommentListInfo>?>) {

    // It emits once per call, and nothing is emitted if the request throws.
    collector.emit(Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .appComment(map)
            .data())
}
