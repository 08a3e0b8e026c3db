/*
 * Wraps the plusCheck call of MineApiService, made through Api3DomainRetrofit, in a cold Flow that
 * emits one unwrapped result.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.PlusCheckBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun plusCheck(params: Map<String, Any>): Flow<PlusCheckBean?> = flow {
    // The safe call means a null response emits null instead of throwing.
    emit(Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        .plusCheck(params)?.data())
}
