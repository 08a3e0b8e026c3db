/*
 * Declares the Retrofit suspend endpoints the web module uses for activities, H5 game URLs, share
 * reporting, WeChat user authentication and third-party configuration. Each method returns an
 * ApiResponse that wraps a typed payload. GET calls put the map entries into the query string.
 * POST calls are form-url-encoded and send the map entries as fields.
 */
package com.torvenix.bamenshenqi.webmodule.network

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The paths have no leading slash, so they resolve against the base URL of whichever Retrofit
 * instance builds this proxy. WebViewRepo builds it from three different instances.
 */
interface WebViewApiService {

    //查询活动详情
    @GET("api/activity-new/v1/activity/get-by-id")
    suspend fun getActivity(@QueryMap map: Map<String, Any>): ApiResponse<ActivityContentInfo>

    //获取h5的url
    @GET("api/platform/v1/h5-game/url")
    suspend fun getH5Url(@QueryMap map: HashMap<String,String>): ApiResponse<H5UrlInfo>

    //活动分享上报
    @FormUrlEncoded
    @POST("api/activity-new/v1/activity/share-report")
    suspend fun shareReport(@FieldMap  map: Map<String, String>): ApiResponse<String>

    //微信用户认证
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    suspend fun userAuthentication(@FieldMap  map: Map<String, String>): ApiResponse<Any>

    //获取活动内容
    @GET("api/activity-new/v1/activity/getContent")
    suspend fun getContent(@Query("activityCode") activityCode: String): ApiResponse<ActivityShareInfo>

    //查询第三方配置信息
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    suspend fun configuration(@Path("identityType") identityType: String,@QueryMap  map: Map<String, String>): ApiResponse<ConfigurationInformationInfo>

}
