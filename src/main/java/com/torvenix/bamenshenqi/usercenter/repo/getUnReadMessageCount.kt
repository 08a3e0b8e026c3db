/*
 * Turns the unread message count request into a cold flow; no network call happens until a
 * collector starts it.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 消息数量（未读）
 */
fun getUnReadMessageCount(params: Map<String, String>): Flow<Int?> = flow {
    val response = Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUnReadMessageCount(params)
    // The emitted count can be null.
    emit(response.data())
}
