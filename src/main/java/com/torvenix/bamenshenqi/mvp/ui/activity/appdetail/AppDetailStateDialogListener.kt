/*
 * On confirmation (button 3), clears two of the three edition buttons, deletes the cached app
 * entry and starts a download of the selected edition. The download is described by a DownloadInfo
 * filled from the activity's app entity and package entity. DownloadInstaller.buildEditionAppInfo
 * turns that DownloadInfo into an AppInfo, which is then bound to the given button.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import app.download.task.DownloadInfo
import app.download.install.DownloadInstaller
import download.cache.AppCache

/**
 * 将其他版本的按钮恢复为初始状态，并下载所选版本
 * @property state String
 * @property activity BmAppDetailActivity
 * @property button AppDetailProgressButton
 */
class AppDetailStateDialogListener(
    private val state: String,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton
) : BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
        if (which == 3) {
            val binding = activity.getBinding()
            // State "3" clears the accelerated and official buttons, "1" or "2" the official and
            // script buttons, and any other value the accelerated and script buttons. Each call is
            // skipped when the binding is null.
            when (state) {
                "3" -> {
                    binding?.relativeProgress?.acceleratedEditionButton?.setText(AppInfo())

                    binding?.relativeProgress?.officialEditionButton?.setText(AppInfo())

                }
                "1", "2" -> {
                    binding?.relativeProgress?.officialEditionButton?.setText(AppInfo())
                    binding?.relativeProgress?.scriptEditionButton?.setText(AppInfo())
                }
                else -> {
                    binding?.relativeProgress?.acceleratedEditionButton?.setText(AppInfo())
                    binding?.relativeProgress?.scriptEditionButton?.setText(AppInfo())
                }
            }
            // With no app entity or id the cache key falls back to 0L, and that entry is looked up
            // and deleted.
            AppCache.delete(
                AppCache.get(BmAppDetailActivity.getAppEntityOf(activity)?.id?.toLong() ?: 0L)
            )
            // Fields do not match their names. filePath takes the entity name, fileName its
            // masterName, savePath its nameSuffix, versionName its icon, savedName the package
            // download URL, category the package name and status the categoryId. Nullable Ints
            // default to 0.
            val info = DownloadInfo().apply {
                packageEntity =
                    BmAppDetailActivity.getPackageEntity(activity)
                filePath = BmAppDetailActivity.getAppEntityOf(activity)?.name
                fileName = BmAppDetailActivity.getAppEntityOf(activity)?.masterName
                savePath = BmAppDetailActivity.getAppEntityOf(activity)?.nameSuffix
                versionName = BmAppDetailActivity.getAppEntityOf(activity)?.icon
                errorCode = BmAppDetailActivity.getAppEntityOf(activity)?.startMode ?: 0
                // title carries the state string, so the chosen edition goes along with the
                // download.
                title = state
                savedName =
                    BmAppDetailActivity.getPackageEntity(activity)?.downloadUrl
                category = BmAppDetailActivity.getPackageEntity(activity)?.packageName

                status = BmAppDetailActivity.getAppEntityOf(activity)?.categoryId ?: 0
                type = BmAppDetailActivity.getAppEntityOf(activity)?.ageRating ?: 0
            }
            DownloadInstaller.startDownloadWithListener(
                activity,
                DownloadInstaller.buildEditionAppInfo(info),
                button
            )
        }
    }
}
