/*
 * Builds a cold flow that sends the report parameters through the Api3-domain client once per
 * collection and emits the whole response unwrapped.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.flow

internal fun mineRepoUserReport(params: Map<String, String>) = flow {
    val apiService = Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    emit(apiService.userReport(params))
}
