/*
 * Claims vouchers through the Taurus-domain API service and emits the string result once to the
 * collecting flow.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * annotation:  领取代金券
 */
suspend fun FlowCollector<String?>.receiveVouchers(map:Map<String, Any>){
    // If this request throws, the emit below is never reached.
    val data = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java).receiveVouchers(map).data()
    emit(data)
}
