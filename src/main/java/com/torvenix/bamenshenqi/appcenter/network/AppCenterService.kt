/*
 * Declares the Retrofit interface for app-center calls: search and hot words, tag and category
 * lookups, VIP data, app lists, gift bags and vouchers. Retrofit generates the implementation, and
 * each suspend method sends any map it takes as query parameters (GET) or form fields (POST) to a
 * path relative to the base URL. @JvmSuppressWildcards stops Kotlin from emitting wildcard types
 * in the Java signatures of the Map parameters.
 */
package com.torvenix.bamenshenqi.appcenter.network

import com.torvenix.bamenshenqi.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.bamenshenqi.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.GVDataObject
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.download.bean.AppListInfo
import com.torvenix.bamenshenqi.forum.bean.FuzzySearchInfo
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * @Description 应用中心模块的接口
 */
@JvmSuppressWildcards
interface AppCenterService {
    /**搜索部分接口 */
    //模糊搜索
    @GET("api/search/v1/app/fuzzySearch")
    suspend fun getFuzzySearchList(@QueryMap params: Map<String, String>): ApiResponse<List<FuzzySearchInfo>>

    //热搜词接口
    @GET("api/app-new/v1/search-hot-word/page-words")
    suspend fun hotWords(@QueryMap params: Map<String, String>): ApiResponse<List<HotWordsInfo>>

    /**
     * Returns the same HotWordsInfo list type as hotWords, but from the text-word path.
     */
    @GET("api/app-new/v1/search-hot-word/text-word")
    suspend fun keyWord(@QueryMap params: Map<String, String>): ApiResponse<List<HotWordsInfo>>

    /**
     * Retrofit's string converter turns the Any map values into strings, by default with
     * toString(), so numbers can be passed directly.
     */
    @GET("api/app-new/v1/tag/fuzzySearch")
    suspend fun fuzzySearch(@QueryMap params: Map<String, Any>): ApiResponse<List<HomeSearchLabel>>

    @FormUrlEncoded
    @POST("api/app-new/v1/app/report-search")
    suspend fun reportUnSearch(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * 搜索部分接口 END
     **/


    /** 游戏的 筛选右上角人工标签跳转*/
    @GET("api/layout/v1/data-multi-tab/get-by-parentId")
    suspend fun getClassifyByParentId(@QueryMap params: Map<String, Any>): ApiResponse<List<BmIndicatorChildEntity>>

    /**
     * Queries by code instead of by parent id, and yields TagListEntity items rather than child
     * indicators.
     */
    @GET("api/layout/v1/data-multi-tab/get-by-code")
    suspend fun getTabByCode(@QueryMap params: Map<String, Any>): ApiResponse<List<TagListEntity>>

    /**右侧分类标签part2接口*/
    @GET("api/vip/v1/user/get-vip-info")
    suspend fun getVipInfo(@QueryMap params: Map<String, String>): ApiResponse<MemberCenterBean>

    /**
     * pageCode is URL-encoded into the path segment;
     * AppCommonIndicatorApiService.getTabIndicatorList calls the same path with the same result
     * type.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun categoryList(@Path("pageCode") pageCode: String): ApiResponse<BmIndicatorEntity>

    /**
     * This is the only method here whose body is parsed as GVDataObject instead of ApiResponse.
     */
    @GET("video/is_exam")
    suspend fun isExam(@QueryMap params: Map<String, Any>): GVDataObject<Any>

    @GET("api/vip/v1/home/center")
    suspend fun getMemberCenter(@QueryMap params: Map<String, String>): ApiResponse<MemberCenterBean>

    /**
     * No parameter names are fixed here, so whatever keys the caller's map holds become the query
     * string.
     */
    @GET("api/app-new/v1/app/searchByKeyword")
    suspend fun getAppSearchList(@QueryMap params: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    @GET("api/app-new/v1/app/list-by-rule")
    suspend fun getGameListByRule(@QueryMap params: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * HomeBaseApiService.getAppInfoEntityList calls this same path with String-only parameter
     * values.
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getCommonList(@QueryMap params: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    //一元购
    @GET("api/app-surround/v1/gift-bag/get-by-order")
    suspend fun oneYuanGiftBag(@QueryMap params: Map<String, Any>):ApiResponse<OneYuanGiftBagEntity>

    /**
     * ApiResponse<*> leaves the payload type open, so callers get no typed data from it.
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/voucher/app/receive")
    suspend fun receiveVouchers(@FieldMap params: Map<String, Any>):ApiResponse<*>

    @GET("api/app-new/v1/custom-category/list")
    suspend fun customCategory(@QueryMap params: Map<String, Any>): ApiResponse<List<GameCategoryEntity>>

    // 查询游戏标签列表
    @GET("api/app-new/v1/game-tag/list")
    suspend fun gameTagList(@QueryMap params: Map<String, Any>): ApiResponse<FilterCriteriaCollectionEntity>

    //查询0元购的tab
    @GET("api/app-new/v1/app-data/get-tab-status")
    suspend fun getZeroYuanTabStatus(@QueryMap params: Map<String, Any>): ApiResponse<ZeroYuanTabStatus>
}
