/*
 * Calls the collect endpoint on the Api3 domain service with the given map and emits the
 * response's data, which may be null, into the enclosing flow.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.collectApp(map: Map<String, String>) {
    val response = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .collect(map)
    val data: String? = response.data()
    emit(data)
}
