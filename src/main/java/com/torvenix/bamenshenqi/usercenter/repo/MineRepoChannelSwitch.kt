/*
 * Fetches the channel-switch list through the Taurus-domain service as a cold Flow, emitting one
 * possibly null list per collection.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.ChannelBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineRepo.channelSwitch(params: Map<String, Any>): Flow<List<ChannelBean>?> {
    return flow {
        val result =
            TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java).channelSwitch(params).data()
        // Exactly one value is emitted, and a request that throws emits nothing.
        emit(result)
    }
}
