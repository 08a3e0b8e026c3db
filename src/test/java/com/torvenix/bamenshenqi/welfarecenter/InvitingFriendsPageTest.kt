package com.torvenix.bamenshenqi.welfarecenter

import android.os.Looper
import app.common.JumpRouter
import app.download.util.SystemUserCache
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.bamenshenqi.basecommons.utils.lastClickTime
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.InvitingFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The invite page that bm://invitation.friends opens; inviting needs a bound phone. */
@RunWith(RobolectricTestRunner::class)
class InvitingFriendsPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    private fun openPage(tel: String?): InvitingFriendsActivity {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        // The phone is set before the jump so the page sees it when it is built. Null stands for a
        // user with no bound phone.
        SystemUserCache.setTel(tel)
        JumpRouter.openJumpUrl(app, "bm://invitation.friends", null)
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(InvitingFriendsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // takeIf yields null until the count text is exactly "2", so runUntil keeps polling until
        // the page has loaded its data.
        runUntil { page.binding!!.txtInvitedCount.text.toString().takeIf { it == "2" } }
        return page
    }

    /**
     * Each received entry is a pair whose first element is the request path. Only paths ending in
     * the share endpoint are counted.
     */
    private fun shareRequests() = TradingTestSupport.backend.received.count { it.first.endsWith("invite-friends/share") }

    @Test
    fun thePageShowsTheInvitationsAndInvitingFetchesTheShare() {
        val page = openPage("13800000000")
        assertEquals("1.20", page.binding!!.txtRewardCount.text.toString())

        // Zeroing the shared lastClickTime before the tap keeps an earlier click time from being
        // set against this one.
        lastClickTime = 0L
        page.binding!!.tvInviting.performClick()
        // Waits until exactly one share request has arrived. A second request would keep the count
        // from matching 1.
        runUntil { shareRequests().takeIf { it == 1 } }
    }

    @Test
    fun withoutABoundPhoneInvitingAsksToBindOne() {
        val page = openPage(null)

        lastClickTime = 0L
        page.binding!!.tvInviting.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(0, shareRequests())
    }
}
