/*
 * Signs in as user 10001, opens the message center through the router and builds the started
 * activity, then checks against the backend's messages table. The first test waits for the system
 * list's two rows, lays the list out by hand and clicks the first row: message 501 becomes read
 * and the system count falls from 2 to 1. Marking the notice tab read then zeroes message 511's
 * unread number and the notice count but leaves 502 unread. The other two tests open the replies
 * sub-list, from the reply-and-like tab's row and from a bare jump link, and check its row and
 * title.
 */
package com.torvenix.bamenshenqi.msgcenter

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.ReplyAndLikeFragment
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.TabMsgSubFragment
import app.common.JumpRouter
import app.common.RouterHelper
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.msgcenter.ui.activity.MessageCenterActivity
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.SysMessageFragment
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import com.torvenix.bamenshenqi.welfarecenter.DailySignInTest.Companion.runUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message center lists the system messages; reading one, or marking a tab read, drops the unread counts. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    /**
     * A getter, so each read goes back to the store and sees rows the page has changed.
     */
    private val messages get() = TradingTestSupport.backend.store.table("messages")

    /** The message center, signed in, as the Mine tab's message entry opens it. */
    private fun messageCenter(): MessageCenterActivity {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        // The router only starts the activity; the looper runs so the started intent is recorded
        // before it is taken.
        RouterHelper.navigate("/userCenter/MessageCenterActivity")
        shadowOf(Looper.getMainLooper()).idle()
        // The page is built from the intent the router made, so it gets the router's real extras.
        return Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun aMessageReadDropsTheUnreadCount() {
        val page = messageCenter()

        val sys = page.supportFragmentManager.fragments.filterIsInstance<SysMessageFragment>().single()
        val list = sys.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Two rows come from the seeded system messages; the count is waited on because the list
        // loads after setup.
        runUntil { list.adapter?.itemCount == 2 }
        // The pager gives the page no height on the test host; lay the list out on a phone-sized area.
        val exactly = android.view.View.MeasureSpec.EXACTLY
        // Measuring and laying out at an exact 1080 by 1920 makes the list create children, so
        // getChildAt(0) exists.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        // The system unread count starts at 2, one per unread row.
        assertEquals(2L, MessageCountEntity.getInstance().systemNum)

        list.getChildAt(0).performClick()
        // Clicking the first row reads message 501; the wait ends once the backend row has
        // readState 1.
        runUntil { messages.first { it.get("id").asInt == 501 }.get("readState").asInt == 1 }
        assertEquals(1L, MessageCountEntity.getInstance().systemNum)

        // Marking the notice tab read has to reach the backend as well as the local counter.
        page.markAllRead(MessageCenterActivity.TAB_NOTICE)
        runUntil { messages.first { it.get("id").asInt == 511 }.get("unreadNum").asInt == 0 }
        assertEquals(0L, MessageCountEntity.getInstance().noticeNum)
        // Message 502 keeps readState 0: neither the click nor marking the notice tab read changed
        // it.
        assertEquals(0, messages.first { it.get("id").asInt == 502 }.get("readState").asInt)
    }

    /** The 回复·赞 tab's 评论/回复 row opens the replies' sub-list, which lays out its messages. */
    @Test
    fun theRepliesSubListShowsItsMessages() {
        val page = messageCenter()
        // Switching the pager shows the reply-and-like tab, so its fragment has a view to click
        // in.
        page.findViewById<ViewPager>(R.id.view_pager).currentItem = MessageCenterActivity.TAB_REPLY_LIKE
        shadowOf(Looper.getMainLooper()).idle()
        page.supportFragmentManager.fragments.filterIsInstance<ReplyAndLikeFragment>().single().requireView()
            .findViewById<android.view.View>(R.id.rl_reply_head_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val app = page.application
        // The click only starts an intent; the sub-list is built from that intent.
        val sub = Robolectric.buildActivity(MsgSubListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = sub.supportFragmentManager.fragments.filterIsInstance<TabMsgSubFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits both for data and for a bound holder at position 0, since the data can arrive
        // before layout binds a row.
        runUntil { (list.adapter as BmMessageAdapter).data.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("玩家甲回复了你", row.findViewById<TextView>(R.id.item_who).text.toString())
        assertEquals("评论/回复", sub.findViewById<BamenActionBar>(R.id.action_bar).middleTitle?.text.toString())
    }

    /** A jump link to the sub-list that names no type or target opens the default list, the replies. */
    @Test
    fun aSubListJumpWithoutParametersShowsTheReplies() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        // The bare link carries no query, so the sub-list has to fall back to its default type.
        JumpRouter.openJumpUrl(app, "bm://message.sub.list", null)
        shadowOf(Looper.getMainLooper()).idle()
        val sub = Robolectric.buildActivity(MsgSubListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Exactly one sub-list fragment is added.
        assertEquals(1, sub.supportFragmentManager.fragments.filterIsInstance<TabMsgSubFragment>().size)
        assertEquals("评论/回复", sub.findViewById<BamenActionBar>(R.id.action_bar).middleTitle?.text.toString())
    }
}
