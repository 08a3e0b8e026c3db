/*
 * When started, this service builds one map for each download task whose state is not 7 and sends
 * the maps as JSON in checkDownloadUrlList, together with the basic request params. The response
 * flow is collected by ResultCollector, which caches the result and stops the service. If the task
 * list is null or empty, no request is made and nothing in this code stops the service.
 */
package com.torvenix.bamenshenqi.appcenter.ui.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import app.common.RequestParams
import account.local.GsonUtils
import com.torvenix.bamenshenqi.appcenter.repo.HomeBaseRepo
import com.torvenix.downframework.service.BMDownloadService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UpdateDownloadUrlService : Service() {
    
    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val history = BMDownloadService.getDownloadTaskManager(applicationContext).appInfoList
        if (history != null && history.size > 0) {
            val appList = ArrayList<Map<String, Any>>()
            for (appInfo in history) {
                if (appInfo.state != 7) {
                    val map = HashMap<String, Any>()
                    
                    // historyId > 0 时，historyId 作为 appId 上报，appid 作为 historyId 上报
                    if (appInfo.historyId > 0L) {
                        // The IDs are swapped here: for example, historyId 12 and appid 5 are sent
                        // as appId 12 and historyId 5.
                        map["appId"] = appInfo.historyId;
                        map["historyId"] = appInfo.appid;
                    } else {
                        map["appId"] = appInfo.appid;
                    }
                    
                    map["versionCode"] = appInfo.versioncode
                    // A sign of "0", or an empty sign, sends the URL as downloadUrl; any other
                    // sign sends it as speedUrl.
                    if ("0" == appInfo.sign || TextUtils.isEmpty(appInfo.sign)) {
                        map["downloadUrl"] = appInfo.downloadUrl
                    } else {
                        map["speedUrl"] = appInfo.downloadUrl
                    }
                    appList.add(map)
                }
            }
            val params = RequestParams.buildBasicParams(applicationContext)
            params["checkDownloadUrlList"] = GsonUtils.toJson(appList)
            GlobalScope.launch {
                // catch discards flow errors, so after a failure nothing reaches ResultCollector
                // and stopSelf is not called from there.
                HomeBaseRepo.listResetUrlLinkAppInfo(params)
                    .catch {}
                    .collect(ResultCollector(this@UpdateDownloadUrlService))
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY
    }
    
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    
}
