/*
 * Sends the constructor's map through userReport and forwards the response's data() value,
 * possibly null, to a flow collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoUserReport(private val map: Map<String, Any>) {

    suspend operator fun invoke(collector: FlowCollector<String?>) {
        val res = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).userReport(map)
        // Emission happens only after userReport returns; if the call throws, the exception leaves
        // invoke and nothing is emitted.
        collector.emit(res.data())
    }

}
