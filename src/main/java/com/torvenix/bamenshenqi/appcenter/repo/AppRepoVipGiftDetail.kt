/*
 * Calls vipGiftDetail with the constructor's map and emits the response's data() as a nullable
 * GiftBagEntity into the collector supplied by the caller.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * The map is held for the instance's lifetime, so repeated invoke calls resend the same
 * parameters.
 */
class AppRepoVipGiftDetail(private val map: Map<String, Any>) {

    suspend operator fun invoke(collector: FlowCollector<GiftBagEntity?>) {
        val res = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).vipGiftDetail(map)
        collector.emit(res.data())
    }
}
