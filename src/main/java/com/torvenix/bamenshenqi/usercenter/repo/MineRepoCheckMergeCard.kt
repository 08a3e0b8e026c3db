/*
 * Requests the merge-card check through the Taurus-domain service, emitting its unwrapped,
 * possibly null result once each time the Flow is collected.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CheckMergeCardBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineRepo.checkMergeCard(params: Map<String, Any>): Flow<CheckMergeCardBean?> {
    return flow {
        // Collecting again repeats the request, because nothing is cached.
        val result =
            TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java).checkMergeCard(params).data()
        emit(result)
    }
}
