/*
 * Opens the item's jump rule first. It then asks MainVM to update the message read state, sending
 * the basic request params plus type 2 and the item's id.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import app.common.JumpRouter
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.bean.CommonActivityInfo
import com.torvenix.bamenshenqi.vm.MainVM

internal class ObserveClickAction(
    private val activity: MainActivity,
    private val info: CommonActivityInfo
) : Function0<Unit> {
    override fun invoke() {
        JumpRouter.openJumpUrl(activity, info.jumpRule, null)
        //跳转后更新消息状态
        val baseObjectParams: MutableMap<String, Any> = RequestParams.buildBasicObjectParams(
            activity
        )
        baseObjectParams.put("type", 2)
        baseObjectParams.put("targetId", info.id)
        // If mainVM is null, the read-state update is skipped even though navigation has already
        // happened.
        val mainVM: MainVM? = activity.mainVM
        mainVM?.setMsgReadIdState(baseObjectParams)
    }
}
