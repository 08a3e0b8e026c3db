/*
 * Queries checkVip with the supplied map and emits the BmUserVipStatusInfo result, possibly null,
 * as one flow value.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BmUserVipStatusInfo?>.checkVip(map: Map<String, Any>) {
    var service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // An exception from the request or from data() escapes before emit, ending the flow with that
    // error.
    val data = service.checkVip(map).data()
    emit(data)
}
