/*
 * Requests gift details with the caller's map and emits the data() value once when the flow is
 * collected.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun giftDetailsFlow(
    map: Map<String, Any>
):Flow<GiftDetailsEntity?> =
    flow {
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        // There is no retry or fallback, only one emission followed by completion.
        emit(apiService.giftDetails(map).data())
    }
