/*
 * Posts a cancelCollect request and emits the String? result once to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parameters are typed Map<String, String>, so callers cannot pass non-string values the way the
 * other calls allow.
 */
suspend fun FlowCollector<String?>.cancelCollect(map: Map<String, String>) {
    var service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.cancelCollect(map).data()
    emit(data)
}
