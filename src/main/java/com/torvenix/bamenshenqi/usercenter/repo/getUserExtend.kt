/*
 * Fetches user extend info through the Taurus domain client as a cold flow emitting one value per
 * collection.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.BamenPeas
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 查看用户扩展信息
 */
fun getUserExtend(params: Map<String, Any>): Flow<BamenPeas?> = flow {
    // Params take Any values here, not only strings.
    val response = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUserExtend(params)
    emit(response.data())
}
