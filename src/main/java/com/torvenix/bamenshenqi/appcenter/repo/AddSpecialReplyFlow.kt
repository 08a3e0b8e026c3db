/*
 * Passes the map to addSpecialReply on the Api3 domain service and emits the unwrapped string
 * result to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun addSpecialReplyFlow(map: Map<String, Any>, collector: FlowCollector<String?>) {
    // The result may be null, and errors propagate without an emit.
    collector.emit(Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .addSpecialReply(map)
            .data())
}
