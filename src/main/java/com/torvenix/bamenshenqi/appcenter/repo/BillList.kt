/*
 * Loads a page of BillBean records through the billList endpoint and emits that page, or null,
 * into the current flow.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.BillBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.ModelPageInfo
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ModelPageInfo<BillBean>?>.billList(map: Map<String, Any>) {
    // Unlike the other calls here, this one goes through TaurusDomainRetrofit instead of
    // Api3DomainRetrofit, so it uses a different Retrofit instance.
    var service = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.billList(map).data()
    emit(data)
}
