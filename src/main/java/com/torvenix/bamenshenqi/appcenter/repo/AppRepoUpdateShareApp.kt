/*
 * Reports a share update through updateShareApp and emits the resulting ShareSuccess, or null, to
 * the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 * 更新分享
 */
suspend fun FlowCollector<ShareSuccess?>.updateShareApp(map: Map<String, Any>) {
    // Each call looks the service up again from Api3DomainRetrofit.instance and passes the map
    // through as is.
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    emit(apiService.updateShareApp(map).data())
}
