/*
 * Retrofit service whose @Url argument replaces the base URL per call; callers unwrap the result
 * with ApiResponse.data().
 */
package com.torvenix.bamenshenqi.basecommons.network

import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo

import retrofit2.http.GET
import retrofit2.http.Url

interface ImageCommonService {
    @GET
    suspend fun getUploadInfo(@Url url: String?): ApiResponse<UploadInfo?>
}
