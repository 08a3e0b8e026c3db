/*
 * Looks up an order's payment status through the Taurus domain client and emits the result.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.PayResultBean
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.PayCommonService
import kotlinx.coroutines.flow.FlowCollector

//查询订单状态接口
suspend fun FlowCollector<PayResultBean?>.queryOrder(order: String) {
    val apiService: PayCommonService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // queryOrder takes the order string directly rather than the parameter map the other calls in
    // this package receive.
    val data: PayResultBean? = apiService.queryOrder(order).data()
    emit(data)
}
