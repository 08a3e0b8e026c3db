/*
 * Claims a game gift with the given parameters and emits the gift details the server returns.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 领取游戏礼包：
 */
suspend fun FlowCollector<RechargeGiftDetailsEntity?>.receiveGift(map: Map<String,Any>) {
    val apiService: AppApiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Each call sends a new claim request, and nothing in this function guards against repeat
    // calls.
    val data: RechargeGiftDetailsEntity? = apiService.receiveGift(map).data()
    emit(data)
}
