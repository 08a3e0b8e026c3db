/*
 * Fetches upload details as a Flow through requestAsFlow, building the request URL by hand from
 * the API_DOMAIN config value.
 */
package com.torvenix.bamenshenqi.basecommons.repo

import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.ImageCommonService
import kotlinx.coroutines.flow.Flow

class ImageUploadRepo : BaseHttpFlowRepo() {

    companion object {
        val instance: ImageUploadRepo by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ImageUploadRepo() }

        /**
         * Returns the same lazily created object as instance.
         */
        fun getLazyInstance(): ImageUploadRepo = instance

    }

    private val imageService: ImageCommonService =
        Api3DomainRetrofit.instance.getApiService(ImageCommonService::class.java)

    suspend fun getUploadInfo(userId: String, systemModule: String): Flow<UploadInfo> = requestAsFlow {
        // The path is appended directly, so API_DOMAIN must end in a slash. For example, userId
        // "7" and systemModule "avatar" give API_DOMAIN +
        // "api/public/v1/aliyun/oss/get-upload-info?systemModule=avatar&userId=7". Both values are
        // inserted as given, without URL encoding.
        imageService.getUploadInfo(AppEnvironment.getConfig("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?systemModule=" + systemModule + "&userId=" + userId)
    }
}
