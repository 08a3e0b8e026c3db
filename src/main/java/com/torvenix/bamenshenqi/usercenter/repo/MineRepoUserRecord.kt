/*
 * Builds a cold flow that calls the user-record endpoint once per collection and emits its
 * content, or null when data() yields null.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.flow

internal fun mineRepoUserRecord(params: Map<String, @JvmSuppressWildcards Any>) = flow {
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = apiService.userRecord(params).data()
    emit(data?.content)
}
