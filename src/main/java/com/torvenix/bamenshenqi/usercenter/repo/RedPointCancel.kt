/*
 * Sends the redPointCancel call through Api3DomainRetrofit and emits the unwrapped String result,
 * possibly null, once per collection.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Errors from the call propagate to the collector.
 */
fun redPointCancel(params: Map<String, String>): Flow<String?> = flow {
    emit(
        Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
            .redPointCancel(params).data()
    )
}
