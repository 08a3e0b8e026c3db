/*
 * Declares Retrofit suspend endpoints for payment: listing pay channels, placing an order and
 * looking up an order by its number. The first two deserialize straight into their beans without
 * the ApiResponse wrapper, while queryOrder returns one.
 */
package com.torvenix.bamenshenqi.basecommons.network.service

import com.torvenix.bamenshenqi.basecommons.bean.PayResultBean
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface PayCommonService {

    @GET("taurus/api/paychannel/list")
    suspend fun getChannel(@QueryMap options: Map<String, @JvmSuppressWildcards String>): JokePayChannelBean

    /**
     * Each map entry is sent as a form field in the POST body, not in the query string.
     */
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    suspend fun bmbpayV2( @FieldMap options: Map<String, String>): SdkPayOrderBean

    @GET("taurus/api/sdk/queryOrder")
    suspend fun queryOrder(@Query("orderNo") orderNo: String): ApiResponse<PayResultBean>

}
