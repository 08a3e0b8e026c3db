/*
 * Fetches peripheral information; unlike the neighbouring extensions, its parameter map allows
 * only String values, and the result of data() is emitted once.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.PeripheralInformationEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 * 获取外设信息
 */
suspend fun FlowCollector<PeripheralInformationEntity?>.surroundInfo(map: Map<String, String>) {
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    // Any exception from the request propagates to the flow's collector, because nothing here
    // catches it.
    emit(apiService.surroundInfo(map).data())
}
