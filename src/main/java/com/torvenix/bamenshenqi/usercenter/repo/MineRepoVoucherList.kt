/*
 * Builds a cold flow that requests the voucher list through the Taurus-domain client once per
 * collection and emits its content.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.flow

internal fun mineRepoVoucherList(params: Map<String, @JvmSuppressWildcards Any>) = flow {
    val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    val data = apiService.voucherList(params).data()
    // Emits null, rather than failing, when data() yields null.
    emit(data?.content)
}
