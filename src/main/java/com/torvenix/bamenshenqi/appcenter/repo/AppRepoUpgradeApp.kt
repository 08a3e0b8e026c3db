/*
 * Calls upgradeApp on the service with the map and emits one ShareSuccess, or null, obtained
 * through data().
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 * 升级分享
 */
suspend fun FlowCollector<ShareSuccess?>.upgradeApp(map: Map<String, Any>) {
    // Because the function suspends, it must run inside a coroutine, typically a flow builder.
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    emit(apiService.upgradeApp(map).data())
}
