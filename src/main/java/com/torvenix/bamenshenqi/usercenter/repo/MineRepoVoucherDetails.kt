/*
 * Builds a cold flow that requests voucher details once per collection and emits the data() result
 * itself, not a content field inside it.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.flow

internal fun mineRepoVoucherDetails(params: Map<String, @JvmSuppressWildcards Any>) = flow {
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    emit(apiService.voucherDetails(params).data())
}
