package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import android.text.TextUtils
import android.view.View
import app.download.task.ListUtils
import app.common.JumpRouter
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * Click handler that opens the entity's H5 package download URL in a web view, tagged with the
 * app's id converted to Long and an empty final argument. Nothing happens when ListUtils reports
 * appPackageH5 empty or its downloadUrl is null or empty.
 */
internal class CommentDetailsOpenDownloadUrlClick(
    private val entity: AppInfoEntity,
    private val activity: CommentDetailsActivity,
    private val app: AppEntity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (!ListUtils.isEmpty(entity.appPackageH5) && !TextUtils.isEmpty(entity.appPackageH5?.downloadUrl)) {
            JumpRouter.openWebViewWithId(activity, entity.appPackageH5?.downloadUrl, app.id.toLong(), "")
        }
    }
}
