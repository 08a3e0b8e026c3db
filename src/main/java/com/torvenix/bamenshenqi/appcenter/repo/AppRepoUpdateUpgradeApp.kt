/*
 * Sends the upgrade-share update through updateUpgradeApp and emits the ShareSuccess, or null,
 * that data() yields.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 升级分享 更新
 */
suspend fun FlowCollector<ShareSuccess?>.updateUpgradeApp(map: Map<String, Any>) {
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    // It has the same result type as updateShareApp and upgradeApp but calls a separate service
    // method.
    emit(apiService.updateUpgradeApp(map).data())
}
