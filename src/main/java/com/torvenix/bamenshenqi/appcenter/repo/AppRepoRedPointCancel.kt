/*
 * Clears a red-dot marker through the Api3-domain service and emits the string result once to the
 * collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 *  function: 取消红点
 */
suspend fun FlowCollector<String?>.redPointCancel(map: Map<String, Any>){
    // A null result is emitted as it is.
    emit(
        Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).redPointCancel(map).data()
    )
}
