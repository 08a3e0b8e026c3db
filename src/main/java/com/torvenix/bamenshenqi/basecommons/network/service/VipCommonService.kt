/*
 * Declares Retrofit suspend endpoints for VIP privileges and the member center, each sending every
 * map entry as a query parameter.
 */
package com.torvenix.bamenshenqi.basecommons.network.service

import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.bean.VipPricilegeBean
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface VipCommonService {
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap map: MutableMap<String, String>): ApiResponse<VipPricilegeBean>


    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * segment in the base URL.
     */
    @GET("/api/vip/v1/home/center")
    suspend fun getMemberCenter(@QueryMap map: MutableMap<String, String>): ApiResponse<MemberCenterBean>

}
