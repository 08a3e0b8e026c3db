/*
 * Declares a Retrofit interface with two suspend GET calls: one fetches a page layout by code, and
 * the other fetches a tag-based list using query parameters the caller supplies.
 */
package com.torvenix.bamenshenqi.appcenter.network

import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * getTabIndicatorList shares its path and result type with AppCenterService.categoryList.
 */
interface AppCommonIndicatorApiService {
    /**
     * 获取所有应用中心指标列表
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun getTabIndicatorList(@Path("pageCode") pageCode: String): ApiResponse<BmIndicatorEntity>

    /**
     * 获取所有列表
     */
    @GET("api/app-new/v1/data/list-by-tag-id")
    suspend fun getTagsList(@QueryMap params: Map<String, String>): ApiResponse<List<TagListEntity>>


}
