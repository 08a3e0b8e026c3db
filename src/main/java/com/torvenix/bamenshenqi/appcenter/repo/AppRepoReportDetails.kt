/*
 * Fetches one report record's details from the Api3-domain service and emits the resulting
 * ReportDetailsInfo, which may be null, to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * function: 举报记录详情
 */
suspend fun FlowCollector<ReportDetailsInfo?>.reportDetails(map: Map<String, Any>){
    // The map is passed to the request unchanged.
    emit(Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).reportDetails(map)
        .data())
}
