/*
 * Opens the info's jump rule through JumpRouter, then reports it as read: type 2 and targetId set
 * to the info id go to the detail view model.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import com.torvenix.bamenshenqi.basecommons.bean.CommonActivityInfo
import app.common.JumpRouter
import app.common.RequestParams

class ActivityInfoJumpAction(
    private val activity: BmAppDetailActivity,
    private val info: CommonActivityInfo
) : () -> Unit {
    override fun invoke() {
        JumpRouter.openJumpUrl(activity, info.jumpRule, null)
        val map = RequestParams.buildBasicObjectParams(activity)
        map["type"] = 2
        map["targetId"] = info.id
        // Skipped silently when the activity has no view model.
        BmAppDetailActivity.getViewModelOf(activity)?.setMsgReadIdState(map)
    }
}
