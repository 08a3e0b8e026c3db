/*
 * Singleton repository that exposes payment-channel, order-status, SDK-payment and account
 * requests as cold flows over one Taurus-domain Retrofit service. Channel and payment calls emit
 * raw responses on IO, while order and account calls go through the inherited requestAsFlow.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.BmBiAccoutBean
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.PayResultBean
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BuyNowRepo private constructor() : BaseHttpFlowRepo() {

    /**
     * Built once per instance; getChannel, queryOrder and bmbpayV2 come from PayCommonService.
     */
    private val apiService: AtCashFlowApiService =
        TaurusDomainRetrofit.getInstance().getApiService(AtCashFlowApiService::class.java)

    /**获取渠道*/
    suspend fun getChannel(map: HashMap<String, String>): Flow<JokePayChannelBean> = flow {
        // The flowOn below moves this request onto the IO dispatcher.
        emit(apiService.getChannel(map))
    }.flowOn(Dispatchers.IO)

    /**获取订单状态*/
    suspend fun queryOrder(orderNo: String): Flow<PayResultBean> = requestAsFlow {
        apiService.queryOrder(orderNo)
    }

    /**
     * sdk支付接口
     */
    suspend fun bmbpayV2(map: HashMap<String, String>): Flow<SdkPayOrderBean> = flow {
        emit(apiService.bmbpayV2(map))
    }.flowOn(Dispatchers.IO)


    /**
     * 获得用户信息
     * */
    suspend fun getBmBiAccount(): Flow<BmBiAccoutBean> = requestAsFlow {
        apiService.getBmBiAcoount()
    }

    companion object {
        /**
         * Created on first access under a lock, and the private constructor makes this the only
         * instance.
         */
        val INSTANCE: BuyNowRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BuyNowRepo()
        }
    }


}
