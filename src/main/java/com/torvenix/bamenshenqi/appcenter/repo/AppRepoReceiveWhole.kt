/*
 * Sends the given map to receiveWhole on the Taurus-domain service and emits the string result
 * once.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * annotation: 一键领取
 */
suspend fun FlowCollector<String?>.receiveWhole(map:Map<String, Any>){
    // This call and receiveVouchers use the Taurus-domain client, while most calls here use the
    // Api3-domain client.
    val data = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java).receiveWhole(map).data()
    emit(data)
}
