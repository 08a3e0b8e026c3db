/*
 * Fetches the payment-panel channel configuration through the Taurus-domain service as a cold Flow
 * that runs once per collection.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取支付面板渠道
 */
fun MineRepo.getPayChannelSwitch(params: Map<String, String>): Flow<PayAisleInfoBean> {
    return flow {
        // The raw response is emitted without data() unwrapping, and exceptions propagate to the
        // collector.
        val result = TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java)
            .getPayChannelSwitch(params)
        emit(result)
    }
}
