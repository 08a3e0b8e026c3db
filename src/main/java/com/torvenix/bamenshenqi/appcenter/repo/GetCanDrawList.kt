/*
 * Loads the available gift-bag list as a cold Flow: each collection resolves the service, sends
 * one request with the map and emits one possibly null result.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 可领取列表
 */
fun getCanDrawList(map: Map<String, Any>): Flow<AvailableGiftBagEntity?> = flow {
    val service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Nothing is cached, so collecting again repeats the request.
    val data = service.getCanDrawList(map).data()
    emit(data)
}
