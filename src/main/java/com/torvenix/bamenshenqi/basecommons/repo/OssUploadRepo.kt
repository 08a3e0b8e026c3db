/*
 * Fetches OSS upload configuration in two forms: as a Flow for suspending callers, or as a
 * launched job that hands the result to a callback. Both paths request the same URL through the
 * base class's requestAsFlow. That URL is built from the API_DOMAIN config value plus the
 * systemModule and userId query parameters.
 */
package com.torvenix.bamenshenqi.basecommons.repo

import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class OssUploadRepo : BaseHttpFlowRepo() {

    private val apiService =
        Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)

    companion object {
        // A synchronized lazy means that the first access from any thread builds the one instance,
        // and every later read reuses it.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OssUploadRepo()
        }

        val instance: OssUploadRepo
            get() = instanceLazy.value
    }

    /**
     * 获取文件上传配置信息
     */
    suspend fun getUploadInfo(userId: String, systemModule: String): Flow<UploadInfo> = requestAsFlow {
        apiService.getUploadInfo(
            "${AppEnvironment.getConfig("API_DOMAIN")}api/public/v1/aliyun/oss/get-upload-info?systemModule=$systemModule&userId=$userId"
        )
    }

    /**
     * 获取文件上传配置信息
     */
    fun getUploadInfo(
        userId: String,
        systemModule: String,
        onSuccess: (UploadInfo?) -> Unit
    ): Job = GlobalScope.launch {
        // Collecting inside the Main context makes both the success callback and the error
        // callback run on the main thread.
        withContext(Dispatchers.Main) {
            requestAsFlow {
                apiService.getUploadInfo(
                    "${AppEnvironment.getConfig("API_DOMAIN")}api/public/v1/aliyun/oss/get-upload-info?systemModule=$systemModule&userId=$userId"
                )
            }.catch {
                // A failed request reaches the caller as null, so callers must treat a null
                // argument as failure.
                onSuccess(null)
                it.printStackTrace()
            }.collect {
                onSuccess(it)
            }
        }
    }
}
