/*
 * Calls bagCount with the caller's parameters and emits the GiftTabEntity it yields, so the
 * collector receives one value per invocation.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GiftTabEntity?>.bagCount(map: Map<String, Any>) {
    var service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.bagCount(map).data()
    // emit suspends until the downstream collector has handled the value.
    emit(data)
}
