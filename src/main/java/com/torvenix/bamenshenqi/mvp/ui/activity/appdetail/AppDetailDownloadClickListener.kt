/*
 * Dialog callback that starts an app package download when the user picks button 2 or 3. Both
 * buttons run the same checks first. A state of 2 only shows a hint toast. An installed status (2)
 * for a package no longer on the device resets the status to 0 and republishes the info as a
 * sticky event instead of downloading. Otherwise the download runs against the given progress
 * button. Button 2 first replaces the download URL and sign; button 3 downloads the info
 * unchanged. Any other button value does nothing.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import app.common.ToastUtils
import app.download.install.PackageUtils
import app.download.install.DownloadInstaller
import app.event.AppInfoStickyEvent
import org.greenrobot.eventbus.EventBus

class AppDetailDownloadClickListener(
    private val info: AppInfo,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton,
    private val entity: AppPackageEntity
) : BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
        when (which) {
            2 -> {
                // The state check comes first, so an info in state 2 never reaches the uninstall
                // check or the download.
                if (info.state == 2) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.downloadhint)
                    )
                } else if (info.appstatus == 2 && !PackageUtils.isPackageInstalled(
                        activity,
                        info.apppackagename
                    )
                ) {
                    ToastUtils.showToast(
                        activity,
                        "发现您已经卸载该应用，请重新安装"
                    )
                    // Setting appstatus to 0 before posting means subscribers see the app as not
                    // installed, and the sticky post also reaches subscribers that register later.
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                } else {
                    // Only this branch overwrites the URL with the package entity's and sets sign
                    // to "0", so button 2 downloads the chosen package rather than the info's own
                    // URL.
                    info.downloadUrl = entity.downloadUrl
                    info.sign = "0"
                    DownloadInstaller.startDownload(
                        activity,
                        info,
                        button,
                        null
                    )
                }
            }
            3 -> {
                if (info.state == 2) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.downloadhint)
                    )
                } else if (info.appstatus == 2 && !PackageUtils.isPackageInstalled(
                        activity,
                        info.apppackagename
                    )
                ) {
                    ToastUtils.showToast(
                        activity,
                        "发现您已经卸载该应用，请重新安装"
                    )
                    // Same reset as button 2: status 0, then a sticky post, and no download.
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                } else {
                    DownloadInstaller.startDownload(
                        activity,
                        info,
                        button,
                        null
                    )
                }
            }
            else -> {

            }
        }

    }


}
