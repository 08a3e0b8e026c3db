/*
 * Links third-party social accounts to the signed-in user. bindWechat, bindQq and bindSina hand
 * one shared UMAuthListener to the UMShareAPI SDK. When authorization completes, the listener
 * builds request parameters from the returned profile map and runs the matching LoginRepo bind
 * flow, reporting progress and results through LiveData. configureAccount is a separate two-step
 * flow: it fetches a configuration, then authenticates with a code and posts success or failure.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.AppVersionUtils
import app.common.RequestParams
import app.core.base.utils.common.DateUtils
import app.common.ToastUtils
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class BindThirdAccountVM : BaseViewModel() {
    private val appContext: Application = BaseApplication.getApplication()

    private val loginRepo = LoginRepo()

    /**
     * Set once in init from the application context, and released in onCleared.
     */
    val shareApi: UMShareAPI?

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Receives the platform name from getName(), not the account's nickname.
     */
    val accountNameLiveData = MutableLiveData<String>()

    /**
     * Set to true when configureAccount's chain emits, and false when any step throws.
     */
    val bindResultLiveData = MutableLiveData<Boolean>()

    /**
     * Set on completion and on error, but not on cancel.
     */
    val platformLiveData = MutableLiveData<SHARE_MEDIA>()

    init {
        shareApi = UMShareAPI.get(appContext)
    }

    /**
     * All three bind methods share this one listener. Its callbacks write LiveData with setValue,
     * which is only allowed on the main thread.
     */
    private val authListener = object : UMAuthListener{
        override fun onStart(shareMedia: SHARE_MEDIA) {
            loadingLiveData.value = true
        }

        override fun onComplete(
            shareMedia: SHARE_MEDIA,
            action: Int,
            data: MutableMap<String, String>
        ) {
            loadingLiveData.value = false
            val name = data["name"]
            val headUrl = data["iconurl"]
            val gender = data["gender"]
            val accessToken = data["access_token"]

            // Built fresh on each callback. Profile fields are added only when present, so missing
            // keys are left out instead of being sent as null.
            val requestParams = RequestParams.buildBasicObjectParams(appContext)
            requestParams["packageName"] = AppVersionUtils.getPackageName(appContext)
            if (name != null) requestParams["nickname"] = name
            if (headUrl != null) requestParams["avatar"] = headUrl
            if (accessToken != null) requestParams["accessToken"] = accessToken
            // 30 days from now
            val expirationTime = System.currentTimeMillis() + 2592000000L
            requestParams["expirationTime"] = DateUtils.getDateFormatter(expirationTime)
            // Falls back to an empty token when no user is cached.
            requestParams["token"] = SystemUserCache.user?.token ?: ""
            // The two recognized gender strings map to 1 and 0; null and any other value map to
            // -1.
            requestParams["sex"] = when (gender) {
                null -> -1
                "男" -> 1
                "女" -> 0
                else -> -1
            }
            viewModelScope.launch {
                // Only "qq" and "sina" reach the repo. Any other platform, including WeChat from
                // bindWechat, gets a one-item flow, so collect still posts its name without a
                // request.
                when (shareMedia.getName()){
                    "qq" -> {
                        val openid = data["openid"]
                        val unionid = data["unionid"]
                        // isEmpty rejects both null and the empty string; the ?: "" only satisfies
                        // the map's non-null value type.
                        if (!TextUtils.isEmpty(openid)) requestParams["openId"] = openid ?: ""
                        if (!TextUtils.isEmpty(unionid)) requestParams["unionId"] = unionid ?: ""
                        loginRepo.bindQQ(requestParams)
                    }
                    "sina" -> {
                        // Sina's profile "id" is sent as the openId.
                        val openId = data["id"]
                        if (!TextUtils.isEmpty(openId)) requestParams["openId"] = openId ?: ""
                        loginRepo.bindSINA(requestParams)
                    }
                    else -> flow { emit(Unit) }
                }
                    .catch { showError(it) }
                    .collect {
                        // Runs once per emitted item; an exception caught above skips this.
                        accountNameLiveData.postValue(shareMedia.getName())
                    }
            }

            // Set without waiting for the launched bind request to finish.
            platformLiveData.value = shareMedia
        }

        // On cancel, platformLiveData is left unchanged.
        override fun onCancel(shareMedia: SHARE_MEDIA, action: Int) {
            loadingLiveData.value = false
            ToastUtils.show("取消绑定")
        }

        override fun onError(shareMedia: SHARE_MEDIA, action: Int, throwable: Throwable) {
            loadingLiveData.value = false
            ToastUtils.show("绑定失败${throwable.message}")
            platformLiveData.value = shareMedia
        }
    }

    override fun onCleared() {
        super.onCleared()
        shareApi?.release()
    }

    fun bindWechat(activity: Activity){
        val shareMedia = SHARE_MEDIA.WEIXIN
        // Only WeChat checks that the client app is installed; QQ and Sina call the SDK directly.
        if (shareApi?.isInstall(activity, SHARE_MEDIA.WEIXIN) == true){
            shareApi?.getPlatformInfo(activity, shareMedia, authListener)
        }else{
            ToastUtils.show("请先安装微信客户端")
        }
    }

    fun bindQq(activity: Activity){
        val shareMedia = SHARE_MEDIA.QQ
        shareApi?.getPlatformInfo(activity, shareMedia, authListener)
    }

    fun bindSina(activity: Activity){
        val shareMedia = SHARE_MEDIA.SINA
        shareApi?.getPlatformInfo(activity, shareMedia, authListener)
    }

    /**
     * The configuration response supplies the state, which the authentication request then sends
     * along with code.
     */
    fun configureAccount(identityType: String, code: String){
        viewModelScope.launch {
            val requestParam = RequestParams.buildDeviceParams(appContext)
            requestParam["packageName"] = AppVersionUtils.getAppPackageName(appContext)
            loginRepo.configuration(identityType, requestParam)
                .transform {
                    val params = RequestParams.buildBasicObjectParams(appContext)
                    params["code"] = code
                    // A null configuration response yields an empty state rather than failing.
                    params["state"] = it?.state ?: ""
                    params["token"] = SystemUserCache.user?.token ?: ""
                    params["packageName"] = AppVersionUtils.getAppPackageName(appContext)
                    // Each authentication response's data() is re-emitted into the outer flow, so
                    // the outer collect runs once per response.
                    loginRepo.weChatAuthentication(params)
                        .collect { response ->
                            emit(response?.data())
                        }
                }
                .catch {
                    showError(it)
                    // A failure in either request ends up here.
                    bindResultLiveData.postValue(false)
                }
                .collect {
                    // The emitted value, even null data, is ignored; any emission counts as
                    // success.
                    bindResultLiveData.postValue(true)
                }
        }
    }
}
