/*
 * Declares the Retrofit interface for home-screen data: layout pages, float balls, sign-in and
 * receive info, advert and app lists, newest package links, and reports for downloads and
 * uninstalls. Every method suspends; GET calls send String maps as query parameters, and POST
 * calls under @FormUrlEncoded send them as form fields.
 */
package com.torvenix.bamenshenqi.appcenter.network

import com.torvenix.bamenshenqi.appcenter.data.bean.home.AdvListEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.data.bean.home.UserSignInfo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.download.bean.AppListInfo
import com.torvenix.downframework.data.entity.ResetAppInfo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface HomeBaseApiService {
    /**
     * Uses the same layout path and result type as getInfiniteTopicsList below; the extra map is
     * appended as query parameters.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun getDataByPageCode(
        @Path("pageCode") pageCode: String?,
        @QueryMap map: Map<String, String>
    ): ApiResponse<DataHomeContentBean>

    @GET("api/activity-new/v1/new-user-welfare/float-ball")
    suspend fun floatBall(@QueryMap map: Map<String, String>): ApiResponse<SuspensionBallInfo>

    @GET("api/activity-new/v1/card/get-receive-info")
    suspend fun getReceiveInfo(@QueryMap map: Map<String, String>): ApiResponse<TaskReceiveInfo>

    /**
     * Returns SuspensionBallInfo like floatBall, but from the platform float-ball path.
     */
    @GET("api/platform/v1/float-ball/get-info")
    suspend fun getBallInfo(@QueryMap map: Map<String, String>): ApiResponse<SuspensionBallInfo>

    /**
     * The body is parsed straight into BmHomeActivityInfo, with no ApiResponse wrapper.
     */
    @GET("api/activity/v1/user-record/received")
    suspend fun received(@QueryMap map: Map<String, String>): BmHomeActivityInfo

    @GET("api/layout/pages/{pageCode}")
    suspend fun getInfiniteTopicsList(@Path("pageCode") pageCode: String?, @QueryMap map: Map<String, String>): ApiResponse<DataHomeContentBean>

    @GET("api/layout/v1/data-adv/list")
    suspend fun getInfiniteAdvList(@QueryMap params: Map<String, String>): ApiResponse<AdvListEntity>

    @GET("api/task/v1/sign-task/user-sign-info")
    suspend fun userSignInfo(@QueryMap map: Map<String, String>): ApiResponse<UserSignInfo>

    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppInfoEntityList(@QueryMap mapOf: Map<String, String>): ApiResponse<List<AppInfoEntity>>

    /**
     * The request map goes into a form-encoded body, and the results come back as ResetAppInfo
     * items.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/app-package/list-newest-app-package")
    suspend fun listResetUrlLinkAppInfo(@FieldMap map: Map<String, String>): ApiResponse<MutableList<ResetAppInfo>>

    /**
     * The reply is read as ApiResponse<Any>, so only the wrapper is typed.
     */
    @FormUrlEncoded
    @POST("v3571/api/app/download/report")
    suspend fun getDownloadReport(@FieldMap map: Map<String, String>): ApiResponse<Any>

    /**
     * The body is parsed directly as a HashMap from String keys to AppListInfo lists, with no
     * ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    suspend fun listAppPackageInfo(@FieldMap map: Map<String, String>): HashMap<String, List<AppListInfo>>


    /**
     * This is form-posted like the other reports, and ApiResponse<Any> leaves its payload untyped.
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/user-game-uninstall/add")
    suspend fun gameUnInstallReport(@FieldMap map: Map<String, String>): ApiResponse<Any>
}
