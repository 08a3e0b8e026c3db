/*
 * Declares Retrofit suspend endpoints for account-trade verification, the latest goods list and
 * reporting. Each returns an ApiResponse with a typed body. The GET calls put every map entry in
 * the query string, and the two POST calls send their entries as a form-encoded body.
 */
package com.torvenix.bamenshenqi.basecommons.network.service

import com.torvenix.bamenshenqi.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from emitting wildcard generic types such as Map<String, ? extends Object>, which
 * Retrofit rejects in parameter types.
 */
@JvmSuppressWildcards
interface AtCommonApiService {

    @GET("api/account-trans/v1/user-verification/get-recycle-switch")
    suspend fun getAccountTransactionVerifyEnableStatus(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AccountTransactionVerifyBean>

    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/modify-verification")
    suspend fun enableAccountTransactionVerify(@FieldMap options: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * The path argument replaces {path} in the URL, so "x" requests
     * api/account-trans/v2/goods-info/x/latest; unlike the other calls, this options map holds
     * only strings.
     */
    @GET("api/account-trans/v2/goods-info/{path}/latest")
    suspend fun getTransactionList(@Path("path") path: String, @QueryMap options: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<AtHomeBean>>

    @GET("api/platform/v1/common/reason/list")
    suspend fun reasonList(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<ReportReasonEntity>>

    @FormUrlEncoded
    @POST("api/platform/v1/report/tip-off")
    suspend fun reportTipOff(@FieldMap options: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>
}
