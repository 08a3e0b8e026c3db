/*
 * Fetches share info, with one request per collection that uses the map as parameters and emits
 * the data() result.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.ShareInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//查询分享信息
fun getShareInfoFlow(
    map: Map<String, Any>
):Flow<ShareInfoEntity?> =
    flow {
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        // Errors from the request are not caught here, so the caller must handle them, for example
        // with a catch operator.
        emit(apiService.getShareInfo(map).data())
    }
