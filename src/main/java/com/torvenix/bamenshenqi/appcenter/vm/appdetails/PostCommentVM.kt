/*
 * Posts a comment on either an app or a special topic, optionally with images, and loads app
 * details for the screen. The caller sets isSpecial, specialTargetId and appTargetId before
 * calling upload or loadAppInfo. upload first hands picked image paths to FileUploadUtils, writes
 * the returned keys into paramsMap as commentFileList entries, sets targetId, then calls the
 * matching repo method. Results reach the UI only through the LiveData fields.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.utils.FileUploadUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PostCommentVM : BaseViewModel() {

	/**
	 * 上传失败
	 */
	val uploadFailed: MutableLiveData<Unit> = MutableLiveData()
	
	/**
	 * 发表评论成功
	 */
	val commentPosted: MutableLiveData<Unit> = MutableLiveData()
	
	/**
	 * 错误信息
	 */
	val errorMessage: MutableLiveData<String> = MutableLiveData()
	
	/**
	 * 应用信息
	 */
	val appInfo: MutableLiveData<AppInfoEntity> = MutableLiveData()
	
	/**
	 * 是否特殊评论
	 */
	var isSpecial: Boolean = false
	
	/**
	 * 特殊专题评论的targetId
	 */
	var specialTargetId: Int = 0
	
	/**
	 * 应用评论的targetId
	 */
	var appTargetId: Int = 0
	
	/**
	 * Bucket and directory are passed once to the uploader constructor below.
	 */
	private val bucketName = "bamen-public-prod"
	
	private val uploadDirectory = "app/comment"
	
	/**
	 * 上传图片的工具类
	 */
	private val fileUploader = FileUploadUtils("COMMENT", bucketName, uploadDirectory)
	
	/**
	 * 获取 应用信息
	 */
	fun loadAppInfo() {
		val paramsMap = RequestParams.buildBasicObjectParams(BaseApplication.getBaseApplication())
		paramsMap["appId"] = appTargetId
		paramsMap["resultVersion"] = System.currentTimeMillis()
		paramsMap["includes"] = "android"
		viewModelScope.launch {
			// Failures are only printed, so appInfo keeps its old value and observers are not
			// notified.
			repo.getByIdAppInfo(paramsMap)
				.catch { cause: Throwable ->
					cause.printStackTrace()
				}
				.collect {
					appInfo.postValue(it)
				}
		}
	}
	
	/**
	 * 评论专题
	 */
	private fun addSpecialComment(paramsMap: Map<String, Any>) {
		viewModelScope.launch {
			repo.addSpecialComment(paramsMap)
				.catch { cause: Throwable ->
					cause.printStackTrace()
					// A server ApiException with a non-empty errorMsg is shown as-is; any other
					// failure gets the generic retry message.
					if (cause is ApiException && !TextUtils.isEmpty(cause.errorMsg)) {
						errorMessage.postValue(cause.errorMsg)
					} else {
						errorMessage.postValue("评论失败，请稍后再试~")
					}
				}
				.collect {
					commentPosted.postValue(Unit)
				}
		}
	}
	
	/**
	 * 评论应用
	 */
	private fun addAppComment(paramsMap: Map<String, Any>) {
		viewModelScope.launch {
			repo.addAppComment(paramsMap)
				.catch { cause: Throwable ->
					cause.printStackTrace()
					if (cause is ApiException && !TextUtils.isEmpty(cause.errorMsg)) {
						errorMessage.postValue(cause.errorMsg)
					} else {
						errorMessage.postValue("评论失败，请稍后再试~")
					}
				}
				.collect {
					commentPosted.postValue(Unit)
				}
		}
	}
	
	/**
	 *
	 * description 上传图片并评论
	 */
	fun upload(pickList: List<String>?, paramsMap: MutableMap<String, Any>) {
		// A null list counts as zero, so the comment is posted without images.
		val fileCount = pickList?.size ?: 0
		if (fileCount > 0) {
			// Runs before every upload, so keys from an earlier call are not carried over.
			fileUploader.clearObjectKeys()
			pickList?.let {
				// Upload starts at index 0, and the predicate skips entries that already begin
				// with "http".
				fileUploader.upload(it, 0,
					// 已是网络地址的图片不再上传
					{ list: List<String>, index: Int ->
						list[index].startsWith("http")
					},
					onComplete = { uploadObjectKeys ->
						for (j in uploadObjectKeys.indices) {
							// Keys become indexed form fields, e.g. two keys give
							// commentFileList[0].type/url and commentFileList[1].type/url.
							paramsMap["commentFileList[$j].type"] = AppConfig.COMMENT_IMAGE_TYPE
							paramsMap["commentFileList[$j].url"] = uploadObjectKeys[j]
						}
						if (isSpecial) {
							paramsMap["targetId"] = specialTargetId
							addSpecialComment(paramsMap)
						} else {
							paramsMap["targetId"] = appTargetId
							addAppComment(paramsMap)
						}
					},
					onError = {
						uploadFailed.postValue(Unit)
						ToastUtils.show(BaseApplication.getBaseApplication(), "图片上传错误，请重新申请")
					})
			}
		} else {
			// Same targetId choice as the upload path, without image fields.
			if (isSpecial) {
				paramsMap["targetId"] = specialTargetId
				addSpecialComment(paramsMap)
			} else {
				paramsMap["targetId"] = appTargetId
				addAppComment(paramsMap)
			}
		}
	}
	
	/**
	 * Created on first use, which is the first launch of any request above.
	 */
	val repo by lazy { AppRepo() }
	
}
