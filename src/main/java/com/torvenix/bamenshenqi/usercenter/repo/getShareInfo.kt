/*
 * Exposes the share info request, sent through the Api3 domain client, as a cold flow that fetches
 * only when collected.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.BmShareInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取分享信息
 */
fun getShareInfo(params: Map<String, String>): Flow<BmShareInfo?> = flow {
    val response = Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java).getShareInfo(params)
    // Emits a single nullable value, then completes.
    emit(response.data())
}
