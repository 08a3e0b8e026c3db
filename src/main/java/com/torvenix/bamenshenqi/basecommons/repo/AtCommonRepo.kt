/*
 * Provides a single, lazily created repository that turns account-trade service calls into Flows.
 * The service proxy is built once from Api3DomainRetrofit when the instance is constructed. Each
 * method passes its arguments unchanged to the service and hands the call to requestAsFlow from
 * BaseHttpFlowRepo.
 */
package com.torvenix.bamenshenqi.basecommons.repo

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.AtCommonApiService
import kotlinx.coroutines.flow.Flow

class AtCommonRepo private constructor() : BaseHttpFlowRepo() {

    companion object {
        /**
         * SYNCHRONIZED mode means several threads asking at once for the first time still create
         * only one instance, and the private constructor leaves this property as the only way to
         * get one.
         */
        val instance: AtCommonRepo by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AtCommonRepo() }

    }

    private val apiService: AtCommonApiService =
        Api3DomainRetrofit.instance.getApiService(AtCommonApiService::class.java)

    suspend fun getAccountTransactionVerifyEnableStatus(options: Map<String, Any>): Flow<AccountTransactionVerifyBean> =
        requestAsFlow { apiService.getAccountTransactionVerifyEnableStatus(options) }

    suspend fun enableAccountTransactionVerify(options: Map<String, Any>): Flow<Any?> =
        requestAsFlow { apiService.enableAccountTransactionVerify(options) }

    suspend fun getTransactionList(path: String, options: Map<String, String>): Flow<List<AtHomeBean>> =
        requestAsFlow { apiService.getTransactionList(path, options) }
}
