/*
 * Declares Retrofit suspend endpoints for user data: a profile lookup by token, a single config
 * value by key, real-name details and a module authentication check. Each returns an ApiResponse
 * with its typed body. Every call except getCommonSingleConfig sends all entries of its map as
 * query parameters; getCommonSingleConfig sends just one key.
 */
package com.torvenix.bamenshenqi.basecommons.network.service

import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserIDInfo
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface UserCommonService {
    @GET("v1/api/user/detail/token")
    suspend fun byTokenGetUserInfo(@QueryMap map: MutableMap<String, Any>): ApiResponse<BmNewUserInfo>


    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig>

    @GET("api/user/v3/user-authentication/get-encryption-real-name")
    suspend fun getUserRealNameInfo(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): ApiResponse<BmUserIDInfo>

    @GET("api/user/v1/user-authentication/module/check-user")
    suspend fun moduleUserAuthentication(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ModuleUserAuthenBean>


}
