/*
 * Fetches the user's point info via the Api3 domain client as a cold flow.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 查看用户的积分信息
 */
fun getUserPoint(map: Map<String, String>) : Flow<UserPointBean?> = flow {
    val response = Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUserPoint(map)
    // The safe call emits null when the response itself is null, instead of throwing.
    emit(response?.data())
}
