/*
 * Calls vipGiftList with the constructor's map and emits the response's data() into the caller's
 * collector as a nullable AppVipGiftEntity, one value per invoke.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoVipGiftList(private val map: Map<String, Any>) {

    /**
     * Because invoke is an operator, an instance can be called like a function, for example
     * repo(collector).
     */
    suspend operator fun invoke(collector: FlowCollector<AppVipGiftEntity?>) {
        val res = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).vipGiftList(map)
        collector.emit(res.data())
    }
}
