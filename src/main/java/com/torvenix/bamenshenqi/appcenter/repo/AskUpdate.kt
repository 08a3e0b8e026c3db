/*
 * Sends the given map to the askUpdate endpoint and emits the resulting String?, which may be
 * null, exactly once per call.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.askUpdate(map: Map<String, Any>) {
    var service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.askUpdate(map).data()
    emit(data)
}
