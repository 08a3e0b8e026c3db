/*
 * Sends the given parameters to the appPraise endpoint and emits the String? it returns, once,
 * into the flow this extension runs in.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.appPraise(map: Map<String, Any>) {
    var service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.appPraise(map).data()
    emit(data)
}
