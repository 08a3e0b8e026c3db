/*
 * Loads one page of cash-flow records as a cold Flow, emitting the record list rather than the
 * paged wrapper.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.ModelPageInfo
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineRepo.flowingList(params: Map<String, Any>): Flow<List<FlowingInfo>?> {
    return flow {
        val result =
            TaurusDomainRetrofit.instance.getApiService(MineApiService::class.java).flowingList(params)
                .data()
        // A null unwrapped result emits null, and any paging fields beside content are dropped.
        emit(result?.content)
    }
}
