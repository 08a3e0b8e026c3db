/*
 * Requests more user extend info from the Taurus domain client with no parameters, wrapping the
 * call in a cold flow that emits one nullable result.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.BamenPeas
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取用户更多扩展信息
 */
fun getUserExtendMore() : Flow<BamenPeas?> = flow {
    val response = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java).getUserExtendMore()
    emit(response.data())
}
