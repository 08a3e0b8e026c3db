/*
 * Retrofit service that adds one GET endpoint for extended user info to the calls inherited from
 * PayCommonService.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.BmBiAccoutBean
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.basecommons.network.service.PayCommonService
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET

/**
 * Stops Kotlin from emitting wildcard generics in the Java signatures that Retrofit reflects on.
 */
@JvmSuppressWildcards
interface AtCashFlowApiService : PayCommonService {
    /**
     * 获取信息
     */
    @GET("taurus/api/user/getUserExtend")
    suspend fun getBmBiAcoount(): ApiResponse<BmBiAccoutBean>
}
