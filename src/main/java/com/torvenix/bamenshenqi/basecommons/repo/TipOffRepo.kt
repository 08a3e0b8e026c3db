/*
 * Wraps the common service's report endpoints: submitting a report and listing report reasons.
 * Callers reach it through the shared instance. They pass request fields as a map, which is
 * forwarded to the service as given.
 */
package com.torvenix.bamenshenqi.basecommons.repo

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.AtCommonApiService
import kotlinx.coroutines.flow.Flow

class TipOffRepo : BaseHttpFlowRepo() {

    private val apiService =
        Api3DomainRetrofit.getInstance().getApiService(AtCommonApiService::class.java)

    companion object {
        // Built once on first access, even when several threads ask for the instance at the same
        // time.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TipOffRepo()
        }

        val instance: TipOffRepo
            get() = instanceLazy.value
    }

    /**
     * 举报接口
     */
    suspend fun reportTipOff(map: Map<String, Any>) = requestAsFlow {
        apiService.reportTipOff(map)
    }

    /**
     * 举报原因列表接口
     */
    suspend fun reasonList(map: Map<String, Any>): Flow<List<ReportReasonEntity>> = requestAsFlow {
        apiService.reasonList(map)
    }
}
