/*
 * Checks installed apps against the server for newer versions and marks each one that has one as
 * upgradable in the app cache. onStartCommand reloads the install list, sends each package name
 * and MD5 not flagged in preferences, and collects the server's candidate lists in a coroutine.
 * handleUpdateMap picks which candidate applies, and applyUpdateInfo writes it into a cached
 * AppInfo, saves it and queues events. A shared handler turns these into sticky EventBus events,
 * and the service stops itself two seconds after the response or the failure.
 */
package com.torvenix.bamenshenqi.appcenter.ui.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.repo.HomeBaseRepo
import com.torvenix.bamenshenqi.download.bean.AppListInfo
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import app.common.PrefsUtils
import app.common.RequestParams
import app.download.install.AppInstallHelper
import app.download.install.DownloadFileUtils
import app.download.install.DownloadInstaller
import app.download.util.ConvertUtils
import app.modules.base.bus.event.AppStateEvent
import download.cache.AppCache
import app.core.download.data.event.DownloadStateEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

/**
 * 升级检测
 */
class UpdateAppPackageService: Service() {

    /**
     * Lets only the first update applied in one handleUpdateMap pass send the what = 1 event; the
     * pass resets it to false at the end.
     */
    private var messageSent = false


    companion object {

        /**
         * The handler lives in the companion, so every instance shares it. what 0 becomes a sticky
         * AppStateEvent and what 1 a sticky DownloadStateEvent, each carrying msg.obj; other
         * values are ignored.
         */
        private val mainHandler =
            object : Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        0 -> EventBus.getDefault().postSticky(AppStateEvent(msg.obj))
                        1 -> EventBus.getDefault().postSticky(DownloadStateEvent(msg.obj))
                    }
                }
            }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AppInstallHelper.appInfoMap.size == 0){
            AppInstallHelper.init(this)
        }else{
            AppInstallHelper.init(this)
        }

        //开始检查升级
        val appPackageNameDtoList = ArrayList(AppInstallHelper.appInfoMap.values)
        val appPackageNameDtoListSize = appPackageNameDtoList.size
        // index counts only the apps that are sent, so the request keys stay contiguous: with
        // three apps where the second is flagged, the first and third go out as
        // appPackageNameDtoList[0] and [1].
        var index = 0
        val commonRequestParamsMap: MutableMap<String, String> = RequestParams.buildBasicParams(this)
        for (j in 0 until appPackageNameDtoListSize){
            // A missing package name and a missing flag both give null, which keeps the app in the
            // request; only a true flag leaves it out.
            val flag = appPackageNameDtoList[j].apppackagename?.let { PrefsUtils.getFlag(it) }
            if (flag == null || !flag){
                commonRequestParamsMap["appPackageNameDtoList[$index].packageName"] =appPackageNameDtoList[j].apppackagename?:""
                commonRequestParamsMap["appPackageNameDtoList[$index].appMD5"] = appPackageNameDtoList[j].appMd5?:""
                index++
            }
        }

        // The coroutine runs on GlobalScope, outside the service lifecycle. On error the handler
        // gets an empty map and returns at once; both paths schedule stopSelf on mainHandler after
        // 2000 ms.
        GlobalScope.launch {
            HomeBaseRepo.listAppPackageInfo(commonRequestParamsMap).catch {
                handleUpdateMap(HashMap())
                mainHandler.postDelayed({ stopSelf() }, 2000)
            }.collect { result ->
                handleUpdateMap(result?: hashMapOf())
                mainHandler.postDelayed({ stopSelf() }, 2000)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Keys are package names looked up in AppInstallHelper.appInfoMap, and unknown ones are
     * skipped. Only the first two entries of each list count. Entry 0 is compared by version code
     * alone; entry 1 is used only when entry 0 did not apply, and its MD5 fields and the
     * auto-resume flag choose which style value goes into modListId.
     */
    private fun handleUpdateMap(updateMap: Map<String, List<AppListInfo>?>?) {

        if (updateMap == null || updateMap.size == 0) {
            return
        }
        for ((key, value) in updateMap.entries ?: return) {
            val appInfo = AppInstallHelper.appInfoMap[key] ?: continue
            val items = value?.size?: 0
            // Once set, the rest of the list is skipped, so a package gets at most one update from
            // entry 0.
            var onUpdate = false
            for (k in 0 until items) {
                if (onUpdate) {
                    continue
                }
                val appListInfo = value?.get(k)
                if (k == 0) {
                    if (appListInfo == null || TextUtils.isEmpty(appListInfo.packageName)) {
                        continue
                    }
                    // A versionCode that cannot be converted becomes 0, which is never newer.
                    // Example: local versioncode 5 and entry 0 "7" give 7 > 5, so style 1 is
                    // applied and entry 1 is ignored.
                    val remoteVersionCode = ConvertUtils.toInt(appListInfo.versionCode, 0)
                    if (remoteVersionCode > appInfo.versioncode) {
                        onUpdate = true
                        applyUpdateInfo(appInfo, appListInfo, 1)
                    }
                }else if (k == 1) {
                    if (appListInfo == null || TextUtils.isEmpty(appListInfo.packageName)) {
                        continue
                    }
                    val remoteVersionCode = ConvertUtils.toInt(appListInfo.versionCode, 0)
                    // With no local MD5, entry 1 applies with style 2 when its version is newer.
                    if (TextUtils.isEmpty(appInfo.appMd5)) {
                        if (remoteVersionCode > appInfo.versioncode) {
                            applyUpdateInfo(appInfo, appListInfo, 2)
                        }
                    } else if (!TextUtils.isEmpty(appListInfo.appMd5)) {
                        if (appInfo.isAutoResume) {
                            if (remoteVersionCode > appInfo.versioncode) {
                                applyUpdateInfo(appInfo, appListInfo, 2)
                            }
                        } else if (remoteVersionCode > appInfo.versioncode) {
                            applyUpdateInfo(appInfo, appListInfo, 3)
                        } else {
                            val firstListInfo = value?.get(0)
                            if (remoteVersionCode == appInfo.versioncode) {
                                if (firstListInfo == null) {
                                    applyUpdateInfo(appInfo, appListInfo, 3)
                                } else {
                                    val firstVersionCode = ConvertUtils.toInt(firstListInfo.versionCode, 0)
                                    if (firstVersionCode < remoteVersionCode) {
                                        applyUpdateInfo(appInfo, appListInfo, 3)
                                    }
                                }
                            }
                        }
                    } else if (remoteVersionCode > appInfo.versioncode) {
                        applyUpdateInfo(appInfo, appListInfo, 2)
                    }
                }
            }
        }
        messageSent = false
    }

    /**
     *
     * @param local 本地的AppInfo
     * @param remote 从服务器获取的AppListInfo
     * @param buttonStyle 写入modListId的值
     */
    private fun applyUpdateInfo(local: AppInfo, remote: AppListInfo, buttonStyle: Long) {
        val remoteId = remote.id.toLong()
        val exists = AppCache.contains(remoteId)
        if (exists) {
            val dbInfo = AppCache.get(remoteId)
            dbInfo?.isAutoResume = local.isAutoResume
            // The version text becomes the updateapp_version string plus "<local>-><remote>", for
            // example "1.0->1.2". Existing text is replaced only when it lacks that string, so
            // repeated runs do not stack the prefix.
            if (TextUtils.isEmpty(dbInfo?.version)) {
                dbInfo?.version = getString(R.string.updateapp_version) + local.version + "->" + remote.version
            } else {
                var contain = false
                if (dbInfo != null) {
                    if (dbInfo.version != null) {
                        contain = (dbInfo.version ?: "").contains(getString(R.string.updateapp_version))
                    }
                }
                if (!contain && dbInfo != null) {
                    dbInfo.version = getString(R.string.updateapp_version) + local.version + "->" + remote.version
                }
            }
            dbInfo?.appMd5 = remote.appMd5
            dbInfo?.fileMd5 = ""
            var needRefresh = false
            // appstatus, state and progress are reset only when appstatus is not already 3.
            // needRefresh then sends AppStateEvent only on that change, so repeated checks do not
            // send it again.
            if (dbInfo?.appstatus != 3) {
                dbInfo?.appstatus = 3
                needRefresh = true
                dbInfo?.state = 7
                dbInfo?.progress = 0
            }
            // Only a stored size of exactly 1 is replaced with the remote size; any other size is
            // kept.
            if (dbInfo?.gameSize == 1L) {
                dbInfo.gameSize = remote.size
            }
            if (dbInfo != null) {
                dbInfo.modListId = buttonStyle
            }
            dbInfo?.versioncode = ConvertUtils.toInt(remote.versionCode, 0)
            if (dbInfo != null) {
                dbInfo.modDetailsId = remoteId
            }
            dbInfo?.downloadUrl = remote.downloadUrl
            // The entry is saved before any message is queued; each message carries this same
            // object.
            AppCache.saveToDb(dbInfo)
            if (needRefresh) {
                val message = Message()
                message.what = 0
                message.obj = dbInfo
                mainHandler.sendMessage(message)
            }
            if (!messageSent) {
                messageSent = true
                val message = Message()
                message.what = 1
                message.obj = dbInfo
                mainHandler.sendMessage(message)
            }
        } else {
            var linked = false
            // The loop runs over a copy of the cache values, and a null map gives an empty list.
            val packageNameDtoList = AppCache.getAppInfoMap()?.values?.let { ArrayList(it) } ?: ArrayList()
            for (info in packageNameDtoList) {
                // only the first cached app with the same package name is updated
                if (linked) {
                    continue
                }
                if (TextUtils.equals(remote.packageName, info.apppackagename)) {
                    linked = true
                    val dbInfo = AppCache.get(info.appid)
                    if (dbInfo != null) {
                        dbInfo.isAutoResume = local.isAutoResume
                        if (TextUtils.isEmpty(dbInfo.version)) {
                            dbInfo.version = getString(R.string.updateapp_version) + local.version + "->" + remote.version
                        } else {
                            var contain = false
                            if (dbInfo.version != null) {
                                contain = dbInfo.version?.contains(getString(R.string.updateapp_version))!!
                            }
                            if (!contain) {
                                dbInfo.version = getString(R.string.updateapp_version) + local.version + "->" + remote.version
                            }
                        }
                        dbInfo.appMd5 = remote.appMd5
                        if (dbInfo.gameSize == 1L) {
                            dbInfo.gameSize = remote.size
                        }
                        // The save path is built from the cached name and id, and only when none
                        // is stored yet.
                        if (TextUtils.isEmpty(dbInfo.apksavedpath)) {
                            dbInfo.apksavedpath = DownloadFileUtils.baseDirWithSeparator + DownloadInstaller.buildApkFileName(dbInfo.appname, dbInfo.appid) + ".apk"
                        }
                        dbInfo.versioncode = ConvertUtils.toInt(remote.versionCode, 0)
                        dbInfo.modDetailsId = remoteId
                        dbInfo.apppackagename = remote.packageName
                        dbInfo.icon = remote.icon
                        dbInfo.downloadUrl = remote.downloadUrl
                        dbInfo.modListId = buttonStyle
                        dbInfo.fileMd5 = ""
                        var needRefresh = false
                        if (dbInfo.appstatus != 3) {
                            dbInfo.appstatus = 3
                            needRefresh = true
                            dbInfo.state = 7
                            dbInfo.progress = 0
                        }
                        AppCache.saveToDb(dbInfo)
                        if (needRefresh) {
                            val message = Message()
                            message.what = 0
                            message.obj = dbInfo
                            mainHandler.sendMessage(message)
                        }
                        if (!messageSent) {
                            messageSent = true
                            val message = Message()
                            message.what = 1
                            message.obj = dbInfo
                            mainHandler.sendMessage(message)
                        }
                    }
                }
            }
            // local is the same object held in AppInstallHelper.appInfoMap, so the changes below
            // also change that map's entry.
            if (!linked) {
                if (!TextUtils.isEmpty(local.version)) {
                    var contain = false
                    if (local.version != null) {
                        contain = local.version?.contains(getString(R.string.updateapp_version))?: false
                    }
                    if (!contain) {
                        local.version = getString(R.string.updateapp_version) + local.version + "->" + remote.version
                    }
                } else {
                    local.version = getString(R.string.updateapp_version) + local.version + "->" + remote.version
                }
                local.appMd5 = remote.appMd5
                local.appstatus = 3
                local.versioncode = ConvertUtils.toInt(remote.versionCode, 0)
                local.state = 7
                local.progress = 0
                // With appid moved to the remote id, AppCache.put stores the app under that key,
                // and the next check finds it through the first branch.
                local.appid = remoteId
                local.apksavedpath = DownloadFileUtils.baseDirWithSeparator + DownloadInstaller.buildApkFileName(remote.name, remoteId) + ".apk"
                local.appname = remote.name
                local.apppackagename = remote.packageName
                local.icon = remote.icon
                local.downloadUrl = remote.downloadUrl
                local.modListId = buttonStyle
                local.gameSize = remote.size
                local.modDetailsId = remoteId
                local.fileMd5 = ""
                // local is added to the download manager's list only when no entry has the same
                // appid. A null manager skips this step, but the app is still cached and saved.
                val downloadTaskManager = BMDownloadService.getDownloadTaskManager(applicationContext)
                if (downloadTaskManager != null) {
                    var exist = false
                    val appInfoList = downloadTaskManager.appInfoList
                    val appInfoListSize = appInfoList.size
                    for (j in 0 until appInfoListSize) {
                        if (appInfoList[j].appid == local.appid) {
                            exist = true
                            break
                        }
                    }
                    if (!exist) {
                        downloadTaskManager.appInfoList.add(local)
                    }
                }
                AppCache.put(local)
                AppCache.saveToDb(local)
                // This path sends no AppStateEvent, only the once-per-pass DownloadStateEvent.
                if (!messageSent) {
                    messageSent = true
                    val message = Message()
                    message.what = 1
                    message.obj = local
                    mainHandler.sendMessage(message)
                }
            }
        }
    }
}
