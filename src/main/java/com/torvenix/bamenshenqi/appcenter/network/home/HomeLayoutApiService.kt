/*
 * Declares the Retrofit suspend endpoints for layout pages, whose responses HomeLayoutApiModule
 * unwraps into Flows.
 */
package com.torvenix.bamenshenqi.appcenter.network.home

import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface HomeLayoutApiService {
    
    @GET("api/layout/pages/{pageCode}")
    suspend fun getHomeTabPageData(
        @Path("pageCode") pageCode: String?,
        @QueryMap params: Map<String, String>
    ): ApiResponse<DataHomeContentBean>
    
    /**
     * Calls the same path as getHomeTabPageData but sends no query parameters, and deserializes
     * the body as BmIndicatorEntity instead.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun getTabIndicatorList(
        @Path("pageCode") pageCode: String?
    ): ApiResponse<BmIndicatorEntity>
    
}
