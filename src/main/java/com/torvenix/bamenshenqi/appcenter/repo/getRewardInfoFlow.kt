/*
 * Queries reward information through a one-shot cold flow that gets the service, calls the API
 * with the map, and emits data().
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//查询打赏信息
fun getRewardInfoFlow(
    map: Map<String, Any>
):Flow<RewardInformationBean?> =
    flow {
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        // Collecting twice sends two requests, since nothing is cached in this function.
        emit(apiService.getRewardInfo(map).data())
    }
