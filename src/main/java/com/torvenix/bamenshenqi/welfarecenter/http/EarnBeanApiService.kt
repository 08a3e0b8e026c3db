/*
 * Declares the earn-bean Retrofit endpoints: one GET returns the task list as EarnBeansCenterInfo,
 * and four form POSTs claim a card, claim task points (returning ReceiveAmountInfo), sign in
 * (returning an Int) and claim extra points. Every request takes its parameters as a map.
 */
package com.torvenix.bamenshenqi.welfarecenter.http

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.bamenshenqi.welfarecenter.bean.ReceiveAmountInfo
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Stops Map<String, Any> from compiling to a wildcard value type in Java signatures, which
 * Retrofit rejects for QueryMap and FieldMap parameters.
 */
@JvmSuppressWildcards
interface EarnBeanApiService {

    /**
     * Each map entry is appended to the URL as a query parameter.
     */
    @GET("api/task/v2/task-info/list")
    suspend fun earnBeansInfo(@QueryMap map: Map<String, Any>): ApiResponse<EarnBeansCenterInfo>

    /**
     * FieldMap only works with FormUrlEncoded; its entries become the form body.
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/card/receive")
    suspend fun receive(@FieldMap map: Map<String, Any>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-point")
    suspend fun receivePoint(
        @FieldMap map: Map<String, Any>,
    ): ApiResponse<ReceiveAmountInfo>

    @FormUrlEncoded
    @POST("api/task/v1/sign-task/sign")
    suspend fun userSign(
        @FieldMap params: Map<String, Any>,
    ): ApiResponse<Int>

    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-more-point")
    suspend fun doubleReceipt(
        @FieldMap params: Map<String, Any>,
    ): ApiResponse<Unit>
}
