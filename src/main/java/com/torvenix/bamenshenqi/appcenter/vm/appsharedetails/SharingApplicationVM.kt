/*
 * Turns an AppShareInfo into a form-style parameter map, sends it to create or edit a shared app,
 * and separately fetches upload information for images. shareApp and updateShareApp both start
 * from the basic request parameters, add their fields, the comma-joined tag ids and the indexed
 * screenshot keys, then collect a repository flow in viewModelScope. Both post an AppShareResult,
 * on success or failure, into the same shareResult LiveData. getUploadInfo blocks its caller until
 * its flow ends and posts either the info or null into uploadInfo.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appsharedetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.download.util.SystemUserCache
import com.bamenshenqi.greendaolib.bean.AppShareInfo
import com.google.gson.Gson
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.GameTagsInfo
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.repo.ImageUploadRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SharingApplicationVM : BaseViewModel() {
    val repo by lazy { AppRepo() }
    val application = BaseApplication.instance()
    val shareResult = MutableLiveData<AppShareResult>()

    /**
     * Sends the full record, including version, package, size and signature; the downloadUrl field
     * carries the apkObjectKey value.
     */
    fun shareApp(appShareInfo: AppShareInfo) {
        val map = RequestParams.buildBasicObjectParams(application)
        map["name"] = appShareInfo.name
        map["version"] = appShareInfo.version
        map["versionCode"] = appShareInfo.versionCode
        map["packageName"] = appShareInfo.packageName
        map["icon"] = appShareInfo.uploadImgIcon
        map["introduction"] = appShareInfo.introduction
        map["downloadUrl"] = appShareInfo.apkObjectKey
        map["size"] = appShareInfo.size
        map["signature"] = appShareInfo.signature
        map["features"] = appShareInfo.features
        map["identification"] = appShareInfo.identification
        map["sixtyFourSign"] = appShareInfo.sixtyFourSign
        // Prefers the current user's nickname and falls back to the user name when the nickname is
        // null or empty.
        if (!TextUtils.isEmpty(SystemUserCache.getCurrentUser()?.nickname)) {
            // With no current user, or no nickname and user name, an empty nickname is sent.
            map["nickname"] = SystemUserCache.getCurrentUser()?.nickname ?: ""
        } else {
            map["nickname"] = SystemUserCache.getCurrentUser()?.userName ?: ""
        }
        if (appShareInfo.addedTagList != null && appShareInfo.addedTagList.size > 0) {
            val tagIds = StringBuilder()
            // Each entry is a JSON tag object, and only its tagId is kept. Every id is followed by
            // a comma, so ids 3 and 7 give "3,7,". An entry that fails to parse is logged and
            // skipped.
            for (json in appShareInfo.addedTagList) {
                try {
                    tagIds.append(
                        Gson().fromJson(
                            json,
                            GameTagsInfo.TagListBean::class.java
                        ).tagId
                    )
                    tagIds.append(",")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If every tag entry failed to parse, the builder is empty and the "ids" field is left
            // out entirely.
            if (!TextUtils.isEmpty(tagIds.toString())) {
                map["ids"] = tagIds.toString()
            }
        }
        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            // Keys are sent as indexed fields, so two keys become screenshots[0] and
            // screenshots[1].
            for (i in 0 until appShareInfo.uploadImgKeys.size) {
                map["screenshots[$i]"] = appShareInfo.uploadImgKeys[i]
            }
        }
        // One result object is created per call and filled inside the coroutine, so both the
        // success and failure posts carry this package name.
        val asr = AppShareResult()
        asr.packageName = appShareInfo.packageName
        viewModelScope.launch {
            repo.shareApp(map)
                .catch { e ->
                    e.printStackTrace()
                    asr.requestSuccess = false
                    // Uses the server's error message when it is an ApiException with a non-empty
                    // message, and otherwise the generic share_fail text.
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg))
                        asr.msg = e.errorMsg else asr.msg = application.getString(R.string.share_fail)
                    shareResult.postValue(asr)
                }.collect {
                    // A null emission posts nothing, so a flow that only yields null leaves
                    // observers without any result.
                    if (it != null) {
                        asr.requestSuccess = true
                        asr.appId = it.appId
                        shareResult.postValue(asr)
                    }
                }
        }
    }

    /**
     * Sends only the editable fields plus appId. The icon is sent only when a new upload key
     * exists, and screenshots to remove are passed as indexed deleteScreenshotIds fields.
     */
    fun updateShareApp(appShareInfo: AppShareInfo, deleteScreenshotIds: List<String>?) {
        val map = RequestParams.buildBasicObjectParams(application)
        map["name"] = appShareInfo.name
        map["introduction"] = appShareInfo.introduction
        map["features"] = appShareInfo.features
        map["identification"] = appShareInfo.identification
        map["appId"] = appShareInfo.appId
        if (!TextUtils.isEmpty(appShareInfo.uploadImgIcon)) {
            map["icon"] = appShareInfo.uploadImgIcon
        }
        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            for (i in 0 until appShareInfo.uploadImgKeys.size) {
                map["screenshots[$i]"] = appShareInfo.uploadImgKeys[i]
            }
        }
        if (deleteScreenshotIds != null && deleteScreenshotIds.size > 0) {
            for (j in deleteScreenshotIds.indices) {
                map["deleteScreenshotIds[$j]"] = deleteScreenshotIds[j]
            }
        }
        //修改标签
        if (appShareInfo.addedTagList != null && appShareInfo.addedTagList.size > 0) {
            val tagIds = StringBuilder()
            for (json in appShareInfo.addedTagList) {
                try {
                    tagIds.append(
                        Gson().fromJson(
                            json,
                            GameTagsInfo.TagListBean::class.java
                        ).tagId
                    )
                    tagIds.append(",")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(tagIds.toString())) {
                map["ids"] = tagIds.toString()
            }
        }
        val asr = AppShareResult()
        asr.packageName = appShareInfo.packageName
        viewModelScope.launch {
            repo.updateShareApp(map)
                .catch { e ->
                    e.printStackTrace()
                    asr.requestSuccess = false
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg))
                        asr.msg = e.errorMsg else asr.msg = application.getString(R.string.update_fail)
                    shareResult.postValue(asr)
                }.collect {
                    // Unlike shareApp, any emission counts as success, including null, and no
                    // appId is copied into the result.
                    asr.requestSuccess = true
                    shareResult.postValue(asr)
                }
        }
    }

    val uploadInfo = MutableLiveData<UploadInfo?>()

    @Throws(InterruptedException::class)
    fun getUploadInfo(module: String) {
        // The calling thread waits until the upload-info flow completes, so the LiveData post is
        // already queued when this method returns.
        runBlocking {
            ImageUploadRepo.getLazyInstance().getUploadInfo(
                SystemUserCache.getCurrentUser()?.let {
                    it.id.toString()
                } ?: "",
                module
            )
                .catch { e ->
                    e.printStackTrace()
                    // Failure is reported as a null value, so observers of uploadInfo must handle
                    // null.
                    uploadInfo.postValue(null)
                }.collect {
                    uploadInfo.postValue(it)
                }
        }
    }

}
