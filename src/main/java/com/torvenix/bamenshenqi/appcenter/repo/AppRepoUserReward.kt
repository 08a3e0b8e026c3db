/*
 * Sends the constructor's map through userReward and passes the response's data() value, possibly
 * null, to the given flow collector once per call.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoUserReward(private val map: Map<String, Any>) {

    suspend operator fun invoke(collector: FlowCollector<String?>) {
        // The service is looked up through Api3DomainRetrofit.getInstance() each time invoke runs.
        val res = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).userReward(map)

        collector.emit(res.data())
    }


}
