/*
 * Handles a tap on the detail page's bottom download button, branching on appstatus before any
 * download. Status 2 goes on to download only while the package is still installed, and status 4
 * never downloads. Every other status downloads into the bottom progress button and logs a
 * tracking event with the app name, or an empty string if the name is null.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import android.text.TextUtils
import com.torvenix.downframework.data.entity.AppInfo
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import app.download.task.ListUtils
import app.event.AppInfoStickyEvent
import org.greenrobot.eventbus.EventBus

/**
 * 应用详情底部下载按钮点击处理
 * 已安装状态下检查应用是否已被卸载，状态为4时打开切换下载地址，
 * 其余情况开始下载并上报点击事件
 * @param info AppInfo
 * @param activity BmAppDetailActivity
 */
class DetailBottomDownClickedAction(
    private val info: AppInfo,
    private val activity: BmAppDetailActivity
) :
    () -> Unit {
    override fun invoke() {
        // A missing package resets appstatus to 0 and posts a sticky event so listeners refresh,
        // then returns without downloading.
        if (info.appstatus == 2) {
            if (!PackageUtils.isPackageInstalled(activity, info.apppackagename)) {
                ToastUtils.showToast(activity, "发现您已经卸载该应用，请重新安装")
                info.appstatus = 0
                EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                return
            }
        } else if (info.appstatus == 4) {
            // The switch URL opens only when the package holder is non-empty and its
            // playSwitchDownloadUrl is non-empty; otherwise the tap does nothing.
            if (!ListUtils.isEmpty(BmAppDetailActivity.getAppPackageHOf(activity))) {
                if (!TextUtils.isEmpty(
                        BmAppDetailActivity.getAppPackageHOf(activity)?.playSwitchDownloadUrl
                    )
                ) {
                    JumpRouter.openWebViewWithId(
                        activity,
                        BmAppDetailActivity.getAppPackageHOf(activity)?.playSwitchDownloadUrl,
                        info.appid, ""
                    )
                }
            }
            return
        }
        // With a null binding the download is started with a null button.
        val button = activity.getBinding()?.relativeProgress?.appDetailBottomDown
        DownloadInstaller.startDownload(
            activity,
            info,
            button,
            null
        )
        EventTracker.trackEventWithParam(
            activity,
            "应用详情_底部下载按钮",
            info.appname ?: ""
        )
    }
}
