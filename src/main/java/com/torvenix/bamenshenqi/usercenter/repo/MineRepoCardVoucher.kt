/*
 * Wraps the card-voucher balance request in a cold Flow that emits one unwrapped, possibly null
 * result each time it is collected.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 点券卡余额
 */
fun MineRepo.cardVoucher(params: Map<String, Any>): Flow<CardWrapBean?> {
    return flow {
        // Failures are not caught here, so they reach the collector.
        val result =
            TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java).cardVoucher(params).data()
        emit(result)
    }
}
