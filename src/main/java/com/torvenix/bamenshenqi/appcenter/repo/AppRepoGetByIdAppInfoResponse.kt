/*
 * Requests app info by id from the Api3 domain service and emits the whole ApiResponse, not just
 * its data, so collectors get the wrapper rather than only the payload.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResponse<AppInfoEntity>>.getByIdAppInfoResponse(map: Map<String, Any>) {
    val response = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .getByIdAppInfo(map)
    emit(response)
}
