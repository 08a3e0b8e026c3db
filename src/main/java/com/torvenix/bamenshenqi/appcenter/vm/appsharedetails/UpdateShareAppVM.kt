/*
 * Sends edits of a shared app's listing to the server and fetches upload info for new files. The
 * two update methods each turn an AppShareInfo into a request parameter map, run the repository
 * flow on viewModelScope, and post an AppShareResult into shareResult. That result always carries
 * the package name, plus either success with the server's appId or failure with any server error
 * message. getUploadInfo works on the calling thread instead and posts its result, or null on
 * failure, into uploadInfo.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appsharedetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.download.util.SystemUserCache
import com.bamenshenqi.greendaolib.bean.AppShareInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.repo.ImageUploadRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class UpdateShareAppVM : BaseViewModel() {

    /**
     * Used only to build the basic request parameters that every call starts from.
     */
    val application: Application = BaseApplication.baseApplication

    /**
     * Receives a value once on failure, and once for each non-null item the repository flow emits
     * on success.
     */
    val shareResult = MutableLiveData<AppShareResult>()
    val uploadInfo = MutableLiveData<UploadInfo>()
    /**
     * Created on the first update call and reused for the life of the ViewModel.
     */
    val repo: AppRepo by lazy { AppRepo() }

    /**
     * 更新应用信息（不含安装包信息）
     */
    fun updateUpgradeApp(appShareInfo: AppShareInfo) {
        val params = RequestParams.buildBasicObjectParams(application)
        params["appId"] = appShareInfo.appId
        params["icon"] = appShareInfo.uploadImgIcon
        params["name"] = appShareInfo.name
        params["introduction"] = appShareInfo.introduction
        params["features"] = appShareInfo.features
        params["updateContent"] = appShareInfo.updateContent
        // Screenshot keys become indexed entries, so two keys give screenshots[0] and
        // screenshots[1]; a null or empty list adds no screenshot entries.
        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            val uploadImgKeysSize: Int = appShareInfo.uploadImgKeys.size
            for (i in 0 until uploadImgKeysSize) {
                params["screenshots[$i]"] = appShareInfo.uploadImgKeys[i]
            }
        }
        // Built before the launch so that packageName is already set when the catch or collect
        // block posts this same object.
        val appShareResult = AppShareResult()
        appShareResult.packageName = appShareInfo.packageName
        viewModelScope.launch {
            repo.updateUpgradeApp(params)
                .catch { e ->
                    e.printStackTrace()
                    appShareResult.requestSuccess = false
                    if (e is ApiException) {
                        // For other exception types, or an empty message, msg is left as it was
                        // and only requestSuccess changes.
                        if (!TextUtils.isEmpty(e.errorMsg)) {
                            appShareResult.msg = e.errorMsg
                        }
                    }
                    shareResult.postValue(appShareResult)
                }.collect {
                    // A null emission posts nothing, so observers then receive no result at all.
                    it?.let { shareSuccess: ShareSuccess ->
                        appShareResult.requestSuccess = true
                        appShareResult.appId = shareSuccess.appId
                        shareResult.postValue(appShareResult)
                    }
                }
        }
    }

    /**
     * 升级应用（含安装包信息）
     */
    fun upgradeApp(appShareInfo: AppShareInfo) {
        val params = RequestParams.buildBasicObjectParams(application)
        params["appId"] = appShareInfo.appId
        params["icon"] = appShareInfo.uploadImgIcon
        params["name"] = appShareInfo.name
        params["introduction"] = appShareInfo.introduction
        params["features"] = appShareInfo.features
        // Unlike updateUpgradeApp, this call also sends the new package's details; the download
        // URL field takes the uploaded APK's object key.
        params["identification"] = appShareInfo.identification
        params["downloadUrl"] = appShareInfo.apkObjectKey
        params["version"] = appShareInfo.updatePackageVersion
        params["versionCode"] = appShareInfo.updatePackageVersionCode
        params["size"] = appShareInfo.updatePackageSize
        params["packageName"] = appShareInfo.packageName
        params["signature"] = appShareInfo.signature
        params["updateContent"] = appShareInfo.updateContent
        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            val uploadImgKeysSize: Int = appShareInfo.uploadImgKeys.size
            for (i in 0 until uploadImgKeysSize) {
                params["screenshots[$i]"] = appShareInfo.uploadImgKeys[i]
            }
        }

        val appShareResult = AppShareResult()
        appShareResult.packageName = appShareInfo.packageName
        viewModelScope.launch {
            repo.upgradeApp(params)
                .catch { e ->
                    e.printStackTrace()
                    appShareResult.requestSuccess = false
                    if (e is ApiException) {
                        if (!TextUtils.isEmpty(e.errorMsg)) {
                            appShareResult.msg = e.errorMsg
                        }
                    }
                    shareResult.postValue(appShareResult)
                }.collect {
                    it?.let { shareSuccess: ShareSuccess ->
                        appShareResult.requestSuccess = true
                        appShareResult.appId = shareSuccess.appId
                        shareResult.postValue(appShareResult)
                    }
                }
        }
    }

    /**
     * 获取更新时上传信息，会阻塞调用线程
     */
    @Throws(InterruptedException::class)
    fun getUploadInfo(module: String) {
        // runBlocking holds the calling thread until the flow completes, so a call from the main
        // thread stalls the UI for the whole request.
        runBlocking {
            // The cached user's id is sent as a string, or an empty string when there is no cached
            // user.
            ImageUploadRepo.getLazyInstance()
                .getUploadInfo(SystemUserCache.systemUser?.id?.toString() ?: "", module)
                .catch { e ->
                    e.printStackTrace()
                    // Posting null gives observers a distinct value that marks a failed request.
                    uploadInfo.postValue(null)
                }
                .collect {
                    uploadInfo.postValue(it)
                }
        }
    }
}
