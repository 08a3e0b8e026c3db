/*
 * Finishes a new-game appointment once a permission request returns. On grant it sends the app id
 * and the subscription types to the detail view model: "1", or "1,3" when showComments is true. On
 * denial it shows a dialog whose confirm button opens the app's settings page through
 * AppSettingsDialogListener. Both paths do nothing once the activity's context is destroyed.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import com.torvenix.bamenshenqi.appcenter.R
import app.common.GlideImageLoader
import app.common.RequestParams
import app.ui.dialog.DialogFactory
import lib.permission.PermissionCallback

class PermissionRequestCallback(
    private val activity: BmAppDetailActivity,
    private val showComments: Boolean
) : PermissionCallback {
    // 当权限被授予时调用
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // allGranted is not checked, so a partial grant still sends the request.
        if (!GlideImageLoader.isContextDestroyed(activity)) {
            val map = RequestParams.buildBasicObjectParams(activity)
            map["appId"] = BmAppDetailActivity.getAppIdOf(activity).toString()
            val stringBuffer = StringBuffer()
            // Type 1 is always sent; ",3" is appended only for showComments, giving "1,3".
            stringBuffer.append("1")
            if (showComments) {
                stringBuffer.append(",3")
            }
            val subscriptionTypes = stringBuffer.toString()
            map["subscriptionTypes"] = subscriptionTypes
            BmAppDetailActivity.getViewModelOf(activity)?.requestNewGameAppointment(map)
        }
    }

    // 当权限被拒绝时调用
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // 未开启权限再次弹框
        if (!GlideImageLoader.isContextDestroyed(activity)) {
            DialogFactory.showCharSeqDialog(
                activity, activity.getString(R.string.permission_refusal_reminder),
                activity.getString(R.string.permission_tips_content),
                activity.getString(R.string.cancel),
                activity.getString(R.string.go_to_authorize),
                AppSettingsDialogListener(activity)
            ).show()
        }
    }
}
