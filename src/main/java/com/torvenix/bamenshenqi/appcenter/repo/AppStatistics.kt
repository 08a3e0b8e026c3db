/*
 * Requests CommentScoreInfo from the appStatistics endpoint and pushes it once into the flow this
 * extension is invoked on.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommentScoreInfo?>.appStatistics(map: Map<String, Any>) {
    // The service is looked up from the shared Api3DomainRetrofit instance on every call rather
    // than being held.
    var service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.appStatistics(map).data()
    emit(data)
}
