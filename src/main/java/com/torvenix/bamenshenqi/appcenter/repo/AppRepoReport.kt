/*
 * Submits a report with the given parameters through the Api3-domain service and emits the string
 * result.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * function: 提交举报
 */
suspend fun FlowCollector<String?>.report(map: Map<String, Any>){
    // The emit waits for the request, and a thrown error skips it.
    emit(
        Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).report(map).data()
    )
}
