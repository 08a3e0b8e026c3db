/*
 * Sends a special-topic praise request with the map as parameters and emits the value of data() on
 * the response to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 * 专题帖点赞
 */
suspend fun FlowCollector<String?>.specialPraise(map: Map<String, Any>) {
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    // The call suspends until the response arrives, then exactly one value, possibly null, is
    // emitted.
    emit(apiService.specialPraise(map).data())
}
