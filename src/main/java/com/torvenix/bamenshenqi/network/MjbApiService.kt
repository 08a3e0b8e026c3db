/*
 * Retrofit suspend endpoints for the paged home layout and a news list filtered by arbitrary query
 * parameters.
 */
package com.torvenix.bamenshenqi.network

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.bean.BmHomeInfo
import com.torvenix.bamenshenqi.bean.information.InformationBean

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Keeps generic types such as Map<String, String> free of wildcards in the JVM signatures Retrofit
 * reads.
 */
@JvmSuppressWildcards
interface MjbApiService {

    @GET("api/layout/pages/hwhome")
    suspend fun getHomepageData(@Query("pageNum") pageNum: Int)
    :ApiResponse<BmHomeInfo>

    /**
     * Each map entry becomes a query parameter, and the body is a bare list rather than an
     * ApiResponse.
     */
    @GET("list.php")
    suspend fun getInformationList(@QueryMap map: Map<String, String>): List<InformationBean>
}
