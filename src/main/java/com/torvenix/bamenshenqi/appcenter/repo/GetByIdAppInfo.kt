/*
 * Fetches app detail for the given query map as a cold Flow that emits exactly one value each time
 * it is collected.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 游戏详情
 */
fun getByIdAppInfo(map: Map<String, Any>): Flow<AppInfoEntity?> = flow {
    val service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // Failures are not caught here, so they propagate to whoever collects the flow.
    val data = service.getByIdAppInfo(map).data()
    emit(data)
}
