/*
 * Sends a new-game appointment request and emits its nullable String payload once per collection;
 * request failures reach the collector as exceptions.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 新游预约
 */
fun getNewGameAppointment(map: Map<String, Any>): Flow<String?> = flow {
    val service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.getNewGameAppointment(map).data()
    emit(data)
}
