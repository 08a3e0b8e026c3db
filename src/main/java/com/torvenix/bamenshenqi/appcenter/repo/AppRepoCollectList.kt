package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same pattern as collectApp, but the map may carry non-string values and a list is emitted.
 */
suspend fun FlowCollector<List<AppInfoEntity>?>.collectList(map: Map<String, Any>) {
    val response = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .collectList(map)
    val data: List<AppInfoEntity>? = response.data()
    emit(data)
}
