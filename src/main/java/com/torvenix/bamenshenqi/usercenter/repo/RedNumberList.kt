/*
 * Fetches a RedNumberInfo list through the redNumberList call of Api3DomainRetrofit and emits the
 * unwrapped list, or null, as a single Flow value.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.RedNumberInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each collection repeats the request, and a failed call throws into the collector instead of
 * emitting.
 */
fun redNumberList(params: Map<String, String>): Flow<List<RedNumberInfo>?> = flow {
    emit(
        Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
            .redNumberList(params).data()
    )
}
