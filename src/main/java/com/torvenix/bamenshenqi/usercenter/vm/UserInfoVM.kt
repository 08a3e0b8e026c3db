/*
 * Backs the user-profile screens. Each public method launches a coroutine in viewModelScope,
 * builds request params from the application and the cached current user, collects the repository
 * flow, and posts the outcome to a LiveData that the UI observes. Failures go through showError.
 * Some methods also post null to the shared statusCode, so observers can tell a failure (null)
 * from a success code. Avatar upload is a chain: the file uploader fetches storage info, uploads
 * the local file, then hands the first remote path to modifyAvatar.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.common.ToastUtils
import app.download.util.SystemUserCache
import app.task.TaskRecordUtil
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.StrResultEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.repo.ImageUploadRepo
import com.torvenix.bamenshenqi.basecommons.utils.FileUploadUtils
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import com.torvenix.bamenshenqi.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UserInfoVM : BaseViewModel() {

    private val userRepo = UserInfoRepo.instance
    /**
     * Created on the first getUserInfoByNameOrTel call and reused afterwards, so repeated calls
     * post into the same LiveData instance.
     */
    private var userInfoLive: MutableLiveData<BmNewUserInfo>? = null
    /**
     * A plain field, not LiveData. getDefaultAvatars fills it asynchronously, so it stays null
     * until that request emits and readers are not notified when it changes.
     */
    var defaultHeadList: List<DefaultHeadInfo>? = null
    private val imageUploadRepo = ImageUploadRepo.getLazyInstance()
    /**
     * Shared by several methods. Null means the last request failed. A non-null value names the
     * change that succeeded: 7 for the username, 5 for the password, otherwise the type passed to
     * updateUserInfo.
     */
    val statusCode = MutableLiveData<Int?>()
    val contactChanged = MutableLiveData<Unit>()
    var modifyLimit = MutableLiveData<UserInfoModifyLimitEntity>()
    var nicknameResult = MutableLiveData<StrResultEntity>()
    val customAvatarResult = MutableLiveData<StrResultEntity>()
    val avatarResult = MutableLiveData<StrResultEntity>()
    private val application = BaseApplication.baseApplication
    private val fileUploader = FileUploadUtils("USER")

    /**
     * 获取当前用户信息
     */
    fun getUserInfoByNameOrTel(): LiveData<BmNewUserInfo>? {
        // The LiveData is returned at once, before the request finishes. Its value arrives later
        // through postValue from the coroutine.
        if (userInfoLive == null) {
            userInfoLive = MutableLiveData()
        }
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            // If no user is cached, the request is still sent, with the fallback account number.
            params["accountNumber"] = SystemUserCache.currentUser()?.tel ?: ""
            userRepo.getUserInfoByNameOrTel(params).catch {
                showError(it)
            }.collect {
                userInfoLive?.postValue(it)
            }
        }
        return userInfoLive
    }

    /**
     * 获取默认头像列表
     */
    fun getDefaultAvatars() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            userRepo.getDefaultAvatars(params).catch {
                showError(it)
            }.collect {
                // Each emission replaces the whole list rather than appending to it.
                defaultHeadList = it
            }
        }
    }

    /**
     * 上传用户头像
     *
     * @param url 本地文件路径
     */
    fun uploadUserHead(url: String) {
        // Clears object keys left over from an earlier upload before this upload starts.
        fileUploader.clearObjectKeys()
        fileUploader.getUploadOssInfo(viewModelScope) { uploadFileInfo ->
            val bucket = uploadFileInfo?.imagesBucket
            val uploadPath = uploadFileInfo?.imagesUploadPath
            // Bucket and path are overwritten only when both are non-empty. Otherwise the uploader
            // keeps whatever values it already had.
            if (!bucket.isNullOrEmpty() && !uploadPath.isNullOrEmpty()) {
                fileUploader.bucket = bucket
                fileUploader.uploadPath = uploadPath
            }

            // 上传本地文件
            fileUploader.upload(
                listOf(url),
                onComplete = { remotePaths ->
                    if (remotePaths.isNotEmpty()) {
                        // Only one file is uploaded, so the first remote path is the new avatar.
                        // An empty list is treated as a failed upload.
                        val userHead = remotePaths[0]
                        // Passing true routes the result to customAvatarResult and clears the
                        // custom-avatar task record.
                        modifyAvatar(true, userHead)
                    } else {
                        ToastUtils.showToast("头像上传失败，请重新上传")
                    }
                },
                onError = {
                    ToastUtils.showToast("头像上传失败，请重新上传")
                }
            )
        }
    }

    /**
     * 修改用户昵称
     *
     * @param nickName
     */
    fun modifyNickname(nickName: String) {
        viewModelScope.launch {
            userRepo.modifyNickname(nickName).catch {
                showError(it)
            }.collect {
                nicknameResult.postValue(it)
            }
        }
    }

    /**
     * 更新用户名
     *
     * @param userName
     */
    fun updateUserName(userName: String) {
        viewModelScope.launch {
            // With no cached user, the coroutine ends without a request, and nothing is posted to
            // statusCode.
            val user = SystemUserCache.currentUser() ?: return@launch
            // The signed params are copied into a mutable map so that the username can be added
            // before sending.
            val params = RequestParams.buildSignedParams(application, user).toMutableMap()
            params["username"] = userName
            userRepo.updateUserName(params).catch {
                showError(it)
                // Null tells statusCode observers that the rename failed.
                statusCode.postValue(null)
            }.collect {
                statusCode.postValue(7)
            }
        }
    }

    /**
     * Written only by checkModifyUserInfo, and only when it fails with an ApiException. It carries
     * that exception's status code.
     */
    var errorStatus = MutableLiveData<Int>()
    /**
     * 校验用户信息是否可修改
     *
     * @param map
     */
    fun checkModifyUserInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            userRepo.checkModifyUserInfo(map).catch {
                // Errors that are not ApiException are shown without an errorStatus post.
                if (it is ApiException){
                    // The server's status code and message are surfaced directly here, instead of
                    // going through showError.
                    errorStatus.postValue(it.statusCode)
                    ToastUtils.showToast(it.errorMsg)
                } else {
                    showError(it)
                }
            }.collect {
                modifyLimit.postValue(it)
            }
        }
    }

    /**
     * 更新用户头像
     *
     * @param isCustom 是否为自定义头像
     * @param avatars
     */
    fun modifyAvatar(isCustom: Boolean, avatars: String) {
        viewModelScope.launch {
            userRepo.modifyAvatar(avatars).catch {
                showError(it)
            }.collect {
                // Custom avatars also remove the "task_custom_user_avatar" task record before
                // their result is posted. Preset avatars only post to avatarResult.
                if (isCustom) {
                    TaskRecordUtil.removeUserTask(
                        application,
                        "task_custom_user_avatar"
                    )
                    customAvatarResult.postValue(it)
                } else {
                    avatarResult.postValue(it)
                }
            }
        }
    }

    /**
     * 更新用户信息
     *
     * @param type 修改类型
     * @param userParam 修改参数
     */
    fun updateUserInfo(
        type: Int,
        userParam: String,
    ) {
        viewModelScope.launch {
            userRepo.updateUserInfo(type, userParam).catch {
                statusCode.postValue(null)
                showError(it)
            }.collect {
                // The success code equals the type argument, so observers can tell which field
                // changed. For example, a type of 3 posts 3.
                statusCode.postValue(type)
            }
        }
    }

    /**
     * 根据旧密码更新密码
     */
    fun updatePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            params["token"] = SystemUserCache.currentUser()?.token ?: ""
            params["oldPassword"] = oldPassword
            params["password"] = newPassword
            userRepo.modifyPasswordByOldPassword(params).catch {
                // Prints the stack trace in addition to showing the error, then posts null so
                // observers see a failure.
                it.printStackTrace()
                showError(it)
                statusCode.postValue(null)
            }.collect {
                statusCode.postValue(5)
            }
        }
    }

    /**
     * 修改联系方式
     */
    fun modifyContact(contactInfo: String?) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            params["token"] = SystemUserCache.currentUser()?.token ?: ""
            // A null contact is sent as an empty string rather than being left out of the params.
            params["contact"] = contactInfo ?: ""
            userRepo.modifyContact(params).catch {
                it.printStackTrace()
                showError(it)
            }.collect {
                // Unit carries no data. Observers only react to the fact that the contact change
                // succeeded.
                contactChanged.postValue(Unit)
            }
        }
    }
}
