package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.ActivityEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same as activityListFlow but calls activityListWithoutLogin; if the call throws, the collector
 * receives nothing.
 */
suspend fun activityListWithoutLoginFlow(map: Map<String, String>, collector: FlowCollector<List<ActivityEntity>?>) {
    collector.emit(Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .activityListWithoutLogin(map)
            .data())
}
