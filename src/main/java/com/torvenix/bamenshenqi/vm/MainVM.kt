/*
 * Exposes the main screen's server calls and a download-service check as view-model methods. Most
 * methods follow one path: build or take a parameter map, launch a coroutine in viewModelScope,
 * call a repository that returns a Flow, route failures through catch, and push each emitted value
 * into LiveData. Methods that return a LiveData create a new one on every call, so every call
 * starts its own request and needs its own observer. The popup content instead goes into the
 * shared commonActivityInfo field. The download check runs synchronously and talks to the download
 * manager and EventBus rather than a repository.
 */
package com.torvenix.bamenshenqi.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AdvContentData
import com.torvenix.bamenshenqi.basecommons.bean.AutomaticDownloadEntity
import com.torvenix.bamenshenqi.basecommons.bean.BmRecurringUserEntity
import com.torvenix.bamenshenqi.basecommons.bean.CommonActivityInfo
import com.torvenix.bamenshenqi.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.bean.CheckReceiveBean
import com.torvenix.bamenshenqi.bean.VipUnreadSumBean
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.msgcenter.http.MessageCenterRepo
import com.torvenix.bamenshenqi.repo.MainRepo
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.CloseServiceNotice
import com.torvenix.downframework.service.BMDownloadService
import com.lidroid.xutils.exception.DbException
import app.common.EventTracker
import app.common.PrefsUtils
import app.common.RequestParams
import app.config.AppConfig
import app.download.task2.DownloadTaskManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

class MainVM : BaseViewModel() {
    /**
     * Both repositories are created lazily, on the first call that uses them.
     */
    private val mainRepo: MainRepo by lazy { MainRepo() }
    private val appRepo: AppRepo by lazy { AppRepo() }
    private val messageCenterRepo = MessageCenterRepo.instance

    val apkFile = MutableLiveData<File>()

    var commonActivityInfo = MutableLiveData<CommonActivityInfo>()

    /**
     * 推荐老用户
     */
    fun getRecurringUser(map: Map<String, String>): MutableLiveData<BmRecurringUserEntity> {
        val data = MutableLiveData<BmRecurringUserEntity>()
        viewModelScope.launch {
            mainRepo.fetchRecurringUser(map)
                .catch { handleError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }

    /**
     * POPUP 推广弹窗内容
     */
    fun loadNoticeUnreadList() {
        // The basic request parameters are extended with a type and a popup position code before
        // the request is sent.
        val params: MutableMap<String, String> = RequestParams.buildBasicParams(BaseApplication.context)
        params["type"] = AppConfig.PRIORITY_V.toString()
        params["positionCode"] = AppConfig.APP_POP_UP
        viewModelScope.launch {
            // Results land in the shared commonActivityInfo, so a later call replaces an earlier
            // result; errors are only printed and leave the last value untouched.
            appRepo.getVipCustomerInfo(params)
                .catch { it.printStackTrace() }
                .collect { commonActivityInfo.postValue(it) }
        }
    }

    /**
     * VIP 未读数接口
     */
    fun getVipUnreadSum(map: Map<String, String>): MutableLiveData<VipUnreadSumBean> {
        val data = MutableLiveData<VipUnreadSumBean>()
        viewModelScope.launch {
            mainRepo.fetchVipUnreadSum(map)
                .catch { handleError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }

    /**
     * 退出弹窗
     */
    fun getExitDialog(): MutableLiveData<AdvContentData> {
        val data = MutableLiveData<AdvContentData>()
        viewModelScope.launch {
            mainRepo.fetchExitDialog()
                .catch { handleError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }

    /**
     * 发送个推cid接口
     */
    fun sendPushClientId(map: Map<String, String>) {
        viewModelScope.launch {
            // A successful response is only logged; nothing is returned to the caller.
            mainRepo.fetchSendPushClientId(map)
                .catch { handleError(it) }
                .collect { Log.i("Alex.Doe", "个推cid上报成功") }
        }
    }

    /**
     * 检测赚钱中心开关接口
     */
    fun getEarnMoneySwitch(): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            mainRepo.fetchEarnMoneySwitch()
                .catch {
                    handleError(it)
                    liveData.postValue(false)
                }
                .collect { data ->
                    data?.run { earnMoneySwitch == "on" }
                        ?.run { liveData.postValue(this) } ?: liveData.postValue(false)
                }
        }
        return liveData
    }

    /**
     * 系统异常返回信息
     */
    fun getErrorInfo(map: Map<String, String>): MutableLiveData<SystemAbnormalityEntity> {
        val data = MutableLiveData<SystemAbnormalityEntity>()
        viewModelScope.launch {
            mainRepo.fetchErrorInfo(map)
                .catch { handleError(it) }
                .collect { data.postValue(it) }
        }
        return data
    }

    /**
     * 获取我的预约列表数据接口
     */
    fun getMyAppointmentList(): MutableLiveData<MutableList<AutomaticDownloadEntity>?> {
        val data = MutableLiveData<MutableList<AutomaticDownloadEntity>?>()
        val map = RequestParams.buildBasicParams(BaseApplication.context)
        viewModelScope.launch {
            mainRepo.fetchMyAppointmentList(map)
                .catch {
                    handleError(it)
                    data.postValue(null)
                }
                .collect { data.postValue(it.toMutableList()) }
        }
        return data
    }

    /*
     * 满足网络条件时，把进行中的任务的 is4GDownload 置为 false 并交给下载管理器处理；没有进行中的任务时发送 CloseServiceNotice
     * */
    fun checkDownloadService() {
        val mBmDownloadService: DownloadTaskManager? = DownloadTaskManager.appContext?.let {
            BMDownloadService.getDownloadTaskManager(it)
        }
        var downloadIng =false
        // The first pass runs only when the network is available and a manager could be obtained
        // from the application context.
        if (BmNetWorkUtils.isNetworkAvailable() && mBmDownloadService != null) {
            val running: MutableList<AppInfo>? = mBmDownloadService.getAppInfoList()
            if (!running.isNullOrEmpty()){
                for (appinfo in running) {
                    if (appinfo.appstatus != 2) {
                        // Matches tasks whose appstatus is not 2 and whose state is 0, 1 or 2.
                        // These tasks get is4GDownload cleared and are passed to pauseDownload.
                        if (appinfo.state == 0 || appinfo.state == 2 || appinfo.state == 1) {
                            try {
                                appinfo.is4GDownload = false
                                mBmDownloadService.pauseDownload(appinfo)
                            } catch (e: DbException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        // The list is read again, after any changes made by the first pass, and regardless of
        // network state.
        val lst: MutableList<AppInfo>? = mBmDownloadService?.getAppInfoList()

        // With a null or empty list, no notice is posted at all.
        if (!lst.isNullOrEmpty()){
            for (appinfo in lst) {
                if (appinfo.appstatus != 2) {
                    // Uses the same appstatus and state test as the first pass; a single match is
                    // enough to mark a download as running.
                    if (appinfo.state == 0 || appinfo.state == 2 || appinfo.state == 1) {
                        downloadIng = true
                        break
                    }
                }
            }

            if (!downloadIng) {
                //没有正在下载的东西
                EventBus.getDefault().postSticky(CloseServiceNotice())
            }
        }
    }


    /**
     * 检测评论权限
     */
    fun getCommentLimit(map: Map<String, String>) {
        viewModelScope.launch {
            // Failures go to showError rather than handleError; on success, comment_authority_list
            // from the response is stored in preferences and is null when the response is null.
            mainRepo.fetchCommentLimit(map)
                .catch { showError(it) }
                .collect {
                    PrefsUtils.putStringPref(
                        "comment_authority_list",
                        it?.comment_authority_list
                    )
                }
        }
    }

    /**
     * 检测是否有新版本
     */
    fun checkAppVersion(
        packageName: String,
        channel: String,
        versionNo: Int,
        map: Map<String, String>
    ): MutableLiveData<UpdateVersion> {
        val checkVer = MutableLiveData<UpdateVersion>()
        viewModelScope.launch {
            mainRepo.checkAppVersion(packageName, channel, versionNo, map)
                .catch {
                    handleError(it)
                    checkVer.postValue(UpdateVersion(false))
                }
                .collect {
                    // isRequestSuccess is set only on this success path, before the value is
                    // posted.
                    it.isRequestSuccess = true
                    checkVer.postValue(it)
                }
        }
        return checkVer
    }

    /**
     * 消息阅读接口
     */
    fun setMsgReadIdState(map: Map<String, @JvmSuppressWildcards Any>){
        viewModelScope.launch {
            // The map is copied into a mutable map for the repository. The empty collect still
            // drives the flow and discards its result.
            messageCenterRepo.setMsgReadIdState(map.toMutableMap())
                .catch { showError(it) }
                .collect {   }
        }
    }


    //检测领取资格
    fun checkReceive(map: Map<String, String>): MutableLiveData<CheckReceiveBean> {
        val checkReceive: MutableLiveData<CheckReceiveBean> = MutableLiveData()
        // value is set directly rather than posted, which requires the main thread;
        // viewModelScope's default dispatcher provides it.
        viewModelScope.launch {
            mainRepo.checkReceive(map)
                .catch {
                    handleError(it)
                    EventTracker.trackEventWithLabel(BaseApplication.context, "新人专享页面", "网络异常或接口错误")
                    checkReceive.value = null
                }
                .collect {
                    // Content is delivered only when the response is non-null, status is 1 and
                    // content is non-null. Any other response, like a failure, sets null and
                    // records a tracking event.
                    if (it != null && it.status == 1 && it.content != null) {
                        EventTracker.trackEventWithLabel(BaseApplication.context, "新人专享页面", "返回结果"+it)
                        checkReceive.value = it.content
                    }else{
                        checkReceive.value = null
                        EventTracker.trackEventWithLabel(BaseApplication.context, "新人专享页面", "返回结果为空")
                    }
                }
        }
        return checkReceive
    }


}
