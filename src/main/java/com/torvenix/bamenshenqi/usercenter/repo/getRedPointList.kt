/*
 * Wraps the mine page red point request in a cold flow that runs the call again on each
 * collection.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.RedPointInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取"我的页面小红点"信息
 */
fun getRedPointList(params: Map<String, String>): Flow<List<RedPointInfo>?> = flow {
    val response = Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java).getRedPointList(params)
    // Emits one value, which may be null.
    emit(response.data())
}
