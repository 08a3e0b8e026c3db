/*
 * Marks messages as read by sending the map to updateReadMark and emits the String result of
 * data(), possibly null.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 * 消息标记已读
 */
suspend fun FlowCollector<String?>.updateReadMark(map: Map<String, Any>) {
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    // Collectors receive nothing if the request throws.
    emit(apiService.updateReadMark(map).data())
}
