/*
 * Fetches payment channels through the Taurus-domain service as a cold Flow, once per collection.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取渠道
 */
fun MineRepo.getChannel(params: Map<String, String>): Flow<JokePayChannelBean> {
    return flow {
        // Unlike most requests here, the response is emitted as returned, without data()
        // unwrapping, so the emitted type is non-null.
        val result = TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java)
            .getChannel(params)
        emit(result)
    }
}
