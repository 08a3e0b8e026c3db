/*
 * Requests the exclusive list from the Taurus domain service rather than the Api3 one, and emits
 * one GameVouchersBean per call, which may be null, into the flow.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GameVouchersBean?>.exclusiveList(map: Map<String, Any>) {
    val response = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .exclusiveList(map)
    val data: GameVouchersBean? = response.data()
    emit(data)
}
