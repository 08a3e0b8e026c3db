/*
 * Starts a new-game appointment for the detail activity, gated on calendar permission. With
 * permission, it records showComments on the activity and sends the request directly. Without
 * permission, it requests the activity's permission names and lets PermissionRequestCallback send
 * the same request after a grant.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import app.common.CalendarHelper
import app.common.RequestParams
import lib.permission.PermissionRequest

/**
 * 提交订阅类型，始终包含类型1，参数为true时追加类型3；
 * 没有权限时先申请权限
 */
class SubscriptionToggleAction(
    private val activity: BmAppDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(showComments: Boolean) {
        // 有读写日历权限
        if (CalendarHelper.hasCalendarPermission(activity)) {
            // Stored only on this path; the permission-callback path sends the request without
            // storing it.
            BmAppDetailActivity.setShowComments(activity, showComments)
            val map = RequestParams.buildBasicObjectParams(activity)
            map["appId"] = BmAppDetailActivity.getAppIdOf(activity).toString()
            val stringBuffer = StringBuffer()
            stringBuffer.append("1")
            if (showComments) {
                stringBuffer.append(",3")
            }
            val subscriptionTypes = stringBuffer.toString()
            map["subscriptionTypes"] = subscriptionTypes
            BmAppDetailActivity.getViewModelOf(activity)?.requestNewGameAppointment(map)

        } else {
            // The permission list comes from getNames() spread as varargs.
            PermissionRequest.with(activity)
                .permissions(*BmAppDetailActivity.getNames())
                .request(PermissionRequestCallback(activity, showComments))
        }

    }
}
