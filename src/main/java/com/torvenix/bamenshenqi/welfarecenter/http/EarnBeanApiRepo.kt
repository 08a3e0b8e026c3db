/*
 * Exposes the earn-bean endpoints as suspend functions, each handing its parameter map to the
 * matching EarnBeanApiService call inside the base class's requestAsFlow. One lazily built
 * instance owns the service proxy.
 */
package com.torvenix.bamenshenqi.welfarecenter.http

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.bamenshenqi.welfarecenter.bean.ReceiveAmountInfo

class EarnBeanApiRepo private constructor() : BaseHttpFlowRepo() {

    /**
     * Built once per repo, so every request reuses this Retrofit proxy from Api3DomainRetrofit.
     */
    private val service =
        Api3DomainRetrofit.instance.getApiService(EarnBeanApiService::class.java)

    suspend fun getEarnBeansInfo(map: Map<String, Any>) =
        requestAsFlow { service.earnBeansInfo(map) }

    suspend fun receive(map: Map<String, String>) =
        requestAsFlow { service.receive(map) }

    suspend fun receivePoint(map: Map<String, String>) =
        requestAsFlow { service.receivePoint(map) }

    suspend fun userSign(map: Map<String, String>) =
        requestAsFlow { service.userSign(map) }

    suspend fun doubleReceipt(map: Map<String, String>) =
        requestAsFlow { service.doubleReceipt(map) }

    companion object {
        /**
         * SYNCHRONIZED lets only one thread run the initializer, so concurrent first callers all
         * get the same repo.
         */
        val instance: EarnBeanApiRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            return@lazy EarnBeanApiRepo()
        }

        /**
         * Returns the same singleton as instance.
         */
        fun getInstanceLazy() = instance
    }
}
