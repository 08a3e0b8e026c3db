/*
 * Sends contact details to the backend and emits the returned string, using the BmUserDoman client
 * rather than the Api3Domain one the neighbouring calls use.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.FlowCollector

//上报联系信息到后台：
suspend fun FlowCollector<String?>.modifyContact(map: Map<String,Any>) {
    val apiService: AppApiService = BmUserDomanRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data: String? = apiService.modifyContact(map).data()
    emit(data)
}
