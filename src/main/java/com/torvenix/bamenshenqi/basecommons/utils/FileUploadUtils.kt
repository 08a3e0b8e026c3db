/*
 * Compresses local image files and uploads them one by one to an OSS bucket, collecting the object
 * key of each uploaded file. The constructor builds an OSS client whose credentials come from a
 * server URL keyed by the current user id and module. It then blocks until it has fetched the
 * bucket and upload path. upload walks the path list recursively; a file to upload goes through
 * zipUploadToOss and uploadFile, and the asynchronous OSS callback moves on to the next index.
 * uploadedKeys and objectKeys persist across calls, so repeated paths reuse their earlier key and
 * results accumulate until clearObjectKeys.
 */
package com.torvenix.bamenshenqi.basecommons.utils

import android.app.Application
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import com.torvenix.bamenshenqi.basecommons.repo.ImageUploadRepo
import com.torvenix.bamenshenqi.basecommons.repo.OssUploadRepo
import app.download.util.SystemUserCache
import app.environment.AppEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import top.zibin.luban.Luban
import java.io.File
import java.util.UUID

/**
 * bucket and uploadPath keep the values passed here unless init receives a non-null upload info;
 * its missing fields become "".
 */
class FileUploadUtils(val module: String, var bucket: String = "", var uploadPath: String = "") {

    companion object {
        const val MODULE_ACCOUNT_TRANSACTION = "ACCOUNT_TRANSACTION"
        const val MODULE_USER = "USER"
        const val MODULE_COMMENT = "COMMENT"
    }

    private val application: Application = BaseApplication.getInstance()
    private var ossClient: OSS

    // 本地文件路径 和 阿里 OSS文件路径的 Map
    private val uploadedKeys = mutableMapOf<String, String>()
    /**
     * Keys in the order paths were processed. upload never clears this list, and onComplete
     * receives this same list object.
     */
    private val objectKeys = mutableListOf<String>()

    init {
        // With no current user, the user id in the credentials URL falls back to 0.
        val provider = OSSAuthCredentialsProvider(
            AppEnvironment.getConfig("API_DOMAIN")
                    + "api/public/v1/aliyun/oss/get-upload-info?userId=" + (SystemUserCache.getCurrentUser()?.id
                ?: 0L) + "&systemModule="
                    + module
        )

        // 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries per
        // request.
        val config = ClientConfiguration().apply {
            connectionTimeout = 1000 * 15
            socketTimeout = 1000 * 15
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }

        ossClient = OSSClient(
            BaseApplication.getInstance(), "https://oss-cn-shenzhen.aliyuncs.com", provider, config
        )

        // Blocks the constructing thread until the info flow finishes. On error the trace is
        // printed and bucket and uploadPath keep their earlier values; if several items arrive,
        // the last non-null one wins.
        runBlocking {
            ImageUploadRepo.getLazyInstance().getUploadInfo(
                "${SystemUserCache.getCurrentUser()?.id ?: ""}",
                module
            ).catch { it.printStackTrace() }.collect {
                if (it != null) {
                    bucket = it.imagesBucket ?: ""
                    uploadPath = it.imagesUploadPath ?: ""
                }
            }
        }
    }

    fun clearObjectKeys() {
        this.objectKeys.clear()
    }

    /**
     * Runs in the caller's scope. action gets each emitted info, or null if the flow throws.
     */
    fun getUploadOssInfo(coroutineScope: CoroutineScope, action: (UploadInfo?) -> Unit) {
        coroutineScope.launch {
            OssUploadRepo.instance.getUploadInfo(
                "${SystemUserCache.getCurrentUser()?.id ?: ""}",
                module
            ).catch {
                it.printStackTrace()
                action.invoke(null)
            }.collect { uploadInfo ->
                action.invoke(uploadInfo)
            }
        }
    }

    /**
     * 上传文件
     */
    fun upload(
        mPath: List<String>,
        index: Int = 0,
        vararg condition: (mPath: List<String>, index: Int) -> Boolean,
        onComplete: ((List<String>) -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        // Once index passes the last path, the chain ends and onComplete gets every key collected
        // so far.
        if (mPath.size > index) {
            mPath[index]?.let { path ->
                var wIndex = index

                // 所有条件都满足时跳过当前文件，继续递归
                if (condition.isNotEmpty()) {
                    // The file is skipped only if every condition is true. With results true and
                    // false the fold gives false and the file is processed; `&&` stops calling
                    // later conditions after the first false.
                    val result = condition.fold(true) { pre, cur ->
                        pre && cur(mPath, index)
                    }

                    if (result) {
                        return upload(mPath, ++wIndex, *condition, onComplete = onComplete, onError = onError)
                    }
                }

                when {
                    // A path already uploaded by this instance reuses its stored key with no
                    // network call.
                    uploadedKeys.containsKey(path) -> {
                        uploadedKeys[path]?.let {
                            objectKeys.add(it)
                            upload(mPath, ++wIndex, *condition, onComplete = onComplete, onError = onError)
                        }
                    }
                    // Existing files are compressed and uploaded, and recursion resumes inside the
                    // upload callback. On failure onError runs and the chain stops, so onComplete
                    // is never called. Missing files fall to the else branch and are skipped
                    // without a key.
                    File(path).exists() ->

                        zipUploadToOss(File(path), {
                            // wIndex has not been incremented on this branch, so it still points
                            // at the file that was just uploaded.
                            mPath[wIndex]?.let { localPath ->
                                uploadedKeys[localPath] = it.objectKey
                                objectKeys.add(it.objectKey)

                                upload(mPath, wIndex + 1, *condition, onComplete = onComplete, onError = onError)
                            }
                        }, {
                            onError?.invoke()
                        })
                    else ->
                    /* 继续执行递归，不做上传 */
                    // 文件不存在，执行下一个
                        upload(mPath, ++wIndex, *condition, onComplete = onComplete, onError = onError)
                }
            }
        } else {
            // 上传结束，返回结果
            onComplete?.invoke(this.objectKeys)
        }
    }

    /**
     * Luban compresses on the IO dispatcher. runBlocking holds the caller only until compression
     * ends and the asynchronous put is issued. The upload gets a random UUID name ending in .jpg,
     * whatever the source extension.
     */
    private fun zipUploadToOss(
        file: File,
        onSuccess: (PutObjectRequest) -> Unit,
        onFailure: () -> Unit,
    ) {
        runBlocking {
            flowOf(file).map { Luban.with(application).load(it).get() }.flowOn(Dispatchers.IO)
                .catch {
                    onFailure()
                    it.printStackTrace()
                }.collect { compressed ->
                    uploadFile(UUID.randomUUID().toString() + ".jpg", compressed.path, { putObjectRequest ->
                        onSuccess.invoke(putObjectRequest)
                    }, onFailure)
                }
        }
    }

    private fun uploadFile(
        objectName: String,
        filePath: String,
        onSuccess: (PutObjectRequest) -> Unit,
        onFailure: () -> Unit,
    ) {

        // For example, uploadPath "img/user" gives the key "img/user/<uuid>.jpg".
        val put = PutObjectRequest(bucket, "$uploadPath/$objectName", filePath)
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            // 计算百分比
            @Suppress("UNUSED_VARIABLE")
            val percent = 100 * currentSize / totalSize
        }

        // Returns at once. The outcome arrives through UploadCallback on a thread chosen by the
        // OSS SDK.
        ossClient.asyncPutObject(put, UploadCallback(onSuccess, onFailure))
    }

    private class UploadCallback(
        private val onUploaded: (PutObjectRequest) -> Unit, private val onFailed: () -> Unit,
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        /**
         * The request is passed back so the caller can read its objectKey.
         */
        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
            onUploaded.invoke(request)
        }

        override fun onFailure(
            request: PutObjectRequest,
            clientExcepion: ClientException?,
            serviceException: ServiceException?,
        ) {
            // Either exception may be null. Each one present is printed before onFailed runs.
            clientExcepion?.printStackTrace()
            serviceException?.printStackTrace()
            onFailed()
        }
    }
}
