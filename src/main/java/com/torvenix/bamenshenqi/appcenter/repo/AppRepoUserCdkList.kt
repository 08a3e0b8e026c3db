/*
 * Loads the user's received gift CDKs through userCdkList and emits the ReceivedGiftCdkInfo from
 * data(), null included.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/***
 * 获取用户所有领取的礼包cdk。
 */
suspend fun FlowCollector<ReceivedGiftCdkInfo?>.userCdkList(map: Map<String, Any>) {
    val apiService =
        Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
    // This is the only emit, so collectors get a single value from this extension.
    emit(apiService.userCdkList(map).data())
}
