/*
 * Fetches the list of report reasons and emits it.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询举报理由列表：
 */
suspend fun FlowCollector<MutableList<ReportReasonEntity>?>.reasonList(map: Map<String,Any>) {
    val apiService: AppApiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // No copy is made, because the declared result type is already a mutable list.
    val data: MutableList<ReportReasonEntity>? = apiService.reasonList(map).data()
    emit(data)
}
