/*
 * Passes the map to activityList on the Api3 domain service and emits the unwrapped, possibly
 * null, payload once to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.ActivityEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun activityListFlow(map: Map<String, String>, collector: FlowCollector<List<ActivityEntity>?>) {
    // Nothing is emitted if the request throws.
    collector.emit(Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .activityList(map)
            .data())
}
