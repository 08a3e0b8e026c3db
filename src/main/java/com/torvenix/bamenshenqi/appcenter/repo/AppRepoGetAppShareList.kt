/*
 * Requests the app share list from the Api3 domain service using a map whose values need not be
 * strings, and emits the list of AppInfoEntity items, which may be null.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<AppInfoEntity>?>.getAppShareList(map: Map<String, Any>) {
    val response = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .getAppShareList(map)
    val data: List<AppInfoEntity>? = response.data()
    emit(data)
}
