/*
 * Cancels a new-game appointment by sending the map as request parameters and emitting the result
 * of data() on the response, once per collection.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//取消新游预约
fun getNewGameAppointmentCancelFlow(
    map: Map<String, Any>
):Flow<String?> =
    flow {
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        // Nothing runs until the flow is collected, and a failed call propagates to the collector.
        emit(apiService.getNewGameAppointmentCancel(map).data())
    }
