/*
 * Declares Retrofit suspend endpoints for app configuration: lookups by key, a channel whitelist
 * check, an ad layout, download and version data, and upload info from a URL the caller supplies.
 * Most calls return an ApiResponse wrapper, but checkAppVersion deserializes the body straight
 * into UpdateVersion.
 */
package com.torvenix.bamenshenqi.basecommons.network.service

import com.torvenix.bamenshenqi.basecommons.bean.AdvContentData
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.bean.CommonSwitchContent
import com.torvenix.bamenshenqi.basecommons.bean.UpdataUrlBean
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ConfigApiService {

    @GET("api/user/v1/channel-whiter-list/check")
    suspend fun channelCheckOneKeyRegister(@QueryMap map: Map<String, String>): ApiResponse<Boolean>

    @GET("api/layout/pages/yy-peacock")
    suspend fun advOpen(): ApiResponse<AdvContentData>

    @GET("api/public/v1/config/list-by-keys")
    suspend fun getVowSwitch(@Query("keys") keys: String): ApiResponse<CommonSwitchContent>

    @GET("api/distribution/v1/box-version-upgrade/get-box-download-url")
    suspend fun getBoxDownloadUrl(@QueryMap map: Map<String, String>): ApiResponse<UpdataUrlBean>

    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig>

    /**
     * The three named query values are sent alongside every entry of map, so a duplicate
     * packageName, channel or versionNo key in map would add a second parameter with that name.
     */
    @GET("api/platform/v1/package-version/get")
    suspend fun checkAppVersion(@Query("packageName") packageName: String,
                                @Query("channel") channel: String,
                                @Query("versionNo") versionNo: Int,
                                @QueryMap map: Map<String, String>
    ): UpdateVersion

    @GET
    suspend fun getUploadInfo(@Url url: String?): ApiResponse<UploadInfo>

}
