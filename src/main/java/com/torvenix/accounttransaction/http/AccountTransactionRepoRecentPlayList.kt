/*
 * Wraps the recent-play request in a cold flow that emits one nullable list each time it is
 * collected.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.RecentPlayBean
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取游戏最近玩的账号
 * */
fun recentPlayList(params: Map<String, Any>): Flow<List<RecentPlayBean>?> = flow{
    // With no flowOn, this call runs on the collector's dispatcher.
    val response =  BmUserDomanRetrofit.getInstance().getApiService(TransactionApiService::class.java).recentPlayList(params)
    emit(response?.data())
}
