package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import android.view.View
import app.download.install.DownloadInstaller
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.view.BmProgressButton
import com.torvenix.downframework.data.entity.AppInfo

/**
 * Click handler that starts a download for the given app info through DownloadInstaller, passing
 * the activity, the download button from the header's app section and the entity's jump URL. The
 * button is looked up on each click and is null if the header binding or any view on that path is
 * absent.
 */
internal class CommentDetailsInstallClick(
    private val activity: CommentDetailsActivity,
    private val info: AppInfo?,
    private val entity: AppInfoEntity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        val button: BmProgressButton? = activity.getHeaderBinding()?.commentDetailsApp?.downloadButton
        DownloadInstaller.startDownload(
            activity,
            info,
            button,
            entity.jumpUrl
        )
    }
}
