package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same Taurus domain client as exclusiveList, but calls exclusiveListNotLogin; emits one voucher
 * bean per call.
 */
suspend fun FlowCollector<GameVouchersBean?>.exclusiveListNotLogin(map: Map<String, Any>) {
    val response = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .exclusiveListNotLogin(map)
    val data: GameVouchersBean? = response.data()
    emit(data)
}
