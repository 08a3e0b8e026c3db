/*
 * Sends the card merge request to the Taurus domain client when the flow is collected.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 合并卡券
 */
fun mergeCard(params: Map<String, Any>) : Flow<String?> = flow {
    val response = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).mergeCard(params)
    // Emits the returned String once; it may be null.
    emit(response.data())
}
