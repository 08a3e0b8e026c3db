/*
 * Copies one FriendBean into the view model's observable for display, and a null item leaves every
 * field unchanged.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.text.Html
import android.text.TextUtils
import com.torvenix.bamenshenqi.welfarecenter.bean.FriendBean
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class InvitingInfoCollector(private val model: InvitingFriendsViewModel) : FlowCollector<FriendBean?> {
    override suspend fun emit(value: FriendBean?) {
        value?.run {
            model.observable.invitedCount = invitationUsers.toString()
            // The amount is divided by 100 and cut to two decimals, so 1999 gives "19.99" and 5
            // gives "0.05".
            model.observable.rewardCount = BigDecimal.valueOf(totalAmount.toLong()).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN).toPlainString()
            // An empty or null explain keeps the previous tip.
            if (!TextUtils.isEmpty(explain))
                model.observable.inviteTip = Html.fromHtml(explain)

            model.observable.inviteCode = headPageImgUrl
        }
    }
}
