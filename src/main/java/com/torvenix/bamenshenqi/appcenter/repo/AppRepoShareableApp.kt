/*
 * Asks the Api3-domain service whether an app can be shared and emits the string answer to the
 * collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 查询应用能否分享
 */
suspend fun FlowCollector<String?>.shareableApp(map: Map<String, Any>){
    // The answer is emitted as returned, without parsing.
    emit(
        Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).shareableApp(map).data()
    )
}
