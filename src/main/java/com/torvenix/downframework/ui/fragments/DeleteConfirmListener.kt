/*
 * Handles the delete-confirmation dialog for one task: on confirm it logs the event, removes the
 * task from AppCache, rebuilds the fragment's list, resets the in-memory record and broadcasts
 * that reset, then has the hosting activity recount its totals.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity
import app.common.EventTracker
import app.modules.base.bus.event.AppStateEvent
import download.cache.AppCache
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus

class DeleteConfirmListener(
    private val activity: FragmentActivity,
    private val appInfo: AppInfo?,
    private val fragment: BmDownloadManagerFragment
) :
    BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, status: Int) {
        // Only TYPE_THREE (confirm) deletes; any other button leaves the task untouched.
        if (status == BmCommonDialog.TYPE_THREE) {
            EventTracker.trackEventWithParam(
                activity,
                "下载管理器_删除",
                appInfo?.appname ?: ""
            )
            AppCache.delete(appInfo)
            BmDownloadManagerFragment.refreshFragment(fragment)
            // State -1 and progress 0 are set before the sticky AppStateEvent is posted, so
            // subscribers, including ones registering later, see the task as not downloaded.
            appInfo?.state = -1
            appInfo?.progress = 0
            EventBus.getDefault().postSticky(AppStateEvent(appInfo))

            if (fragment.context != null) {
                (fragment.context as DownloadManagerActivity?)?.apply {
                    this.refreshCounts()
                }

            }
        }
    }
}
