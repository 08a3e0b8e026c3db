/*
 * Handles the mobile-network redownload dialog: confirming sets restartDownload and then splits by
 * state in the same way as the WiFi path in BmDownloadManagerFragment.redownload, while TYPE_TWO
 * clears both restart flags.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity
import app.common.EventTracker
import download.cache.AppCache
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.downframework.data.entity.AppInfo

class MobileRedownloadListener(
    private val activity: FragmentActivity,
    private val appInfo: AppInfo?,
    private val fragment: BmDownloadManagerFragment
) :
    BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, status: Int) {
        when (status) {
            BmCommonDialog.TYPE_THREE -> {
                EventTracker.trackEventWithParam(
                    activity,
                    "下载管理器_4G网络重新下载",
                    appInfo?.appname ?: ""
                )
                appInfo?.restartDownload = true

                // States 5, 4, 3, -1 and 8 are reset and restarted through the fragment; any other
                // state is only flagged delSucceed and reset, with no restart or list refresh
                // here.
                if (appInfo?.state == 5 || appInfo?.state == 4 || appInfo?.state == 3
                    || appInfo?.state == -1 || appInfo?.state == 8
                ) {
                    AppCache.resetTask(appInfo)
                    // is4GDownload is set after resetTask and before resetAndRefresh, so the
                    // restarted task carries the mobile-data flag.
                    appInfo?.is4GDownload = true
                    fragment.resetAndRefresh(appInfo)
                } else {
                    appInfo?.delSucceed = true
                    AppCache.resetTask(appInfo)
                }
            }

            BmCommonDialog.TYPE_TWO -> {
                // Both flags are cleared so a later start does not reuse an earlier choice to
                // download over mobile data.
                appInfo?.restartDownload = false
                appInfo?.is4GDownload = false
            }

            else -> {}
        }
    }
}
