/*
 * For each entry in the list that has a download URL, picks an AppInfo and may start its download.
 * It reuses the cached AppInfo when AppCache already holds the entry's app id. Otherwise it builds
 * a new AppInfo from the entry's fields and an APK save path. The download is reported as started
 * only when that AppInfo's state is 2 or lower.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import app.download.install.DownloadInstaller
import app.download.install.DownloadFileUtils
import com.torvenix.bamenshenqi.basecommons.bean.AutomaticDownloadEntity
import com.torvenix.downframework.data.entity.AppInfo
import download.cache.AppCache

internal class AutoDownloadAction(
    private val list: List<AutomaticDownloadEntity>,
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        for (entity: AutomaticDownloadEntity? in list) {
            if (entity == null || entity.downloadUrl.isNullOrEmpty()) continue
            var info: AppInfo? = null
            // A null appId becomes 0, so every entry without an id checks the cache under key 0.
            val entityAppid: Long = entity.appId?.toLong() ?: 0
            if (AppCache.contains(entityAppid)) {
                info = AppCache.get(entityAppid)
            } else {
                info = AppInfo()
                info.downloadUrl = entity.downloadUrl
                info.appname = entity.appName
                info.icon = entity.icon
                info.appid = entity.appId?.toLong() ?: 0
                info.apppackagename = entity.packageName
                info.versioncode = entity.versionCode ?: 0
                info.sign = "0"
                // The save path is the base download directory plus the name that buildApkFileName
                // builds from the app name and id, with ".apk" appended.
                info.apksavedpath = DownloadFileUtils.baseDirWithSeparator +
                        DownloadInstaller.buildApkFileName(
                            entity.appName,
                            entity.appId?.toLong() ?: 0
                        ) +
                        ".apk"
            }
            // Cached entries whose state is above 2 are skipped. A newly built AppInfo relies on
            // whatever state it starts with.
            if (info != null && info.getState() <= 2) {
                DownloadInstaller.reportDownloadStart(activity, info, false)
            }
        }
    }
}
