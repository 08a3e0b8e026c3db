package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import com.google.gson.JsonObject
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyDiscussAdapter
import com.torvenix.bamenshenqi.mvp.ui.activity.user.MyGameActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The "my comments" list. Nothing in the program hosts MyCommentsFragment (no page, tab or jump action
 * names it), so the test shows it over My games, the page of the user's own lists that shares its
 * model (MyCollectVM), opened by the Mine menu's jump action.
 */
@RunWith(RobolectricTestRunner::class)
class MyCommentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    /** My games opened as the Mine menu opens it, with the comments list shown over it. */
    private fun myComments(app: Application): MyCommentsFragment {
        JumpRouter.openJumpUrl(app, "bm://page.user.game", null)
        val page = Robolectric.buildActivity(MyGameActivity::class.java,
            until("My games to open") { shadowOf(app).nextStartedActivity }).setup().get()
        return MyCommentsFragment().also { page.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun comment(id: Int, userId: Int, appId: Long, content: String, time: Long) = JsonObject().apply {
        addProperty("id", id); addProperty("targetId", appId); addProperty("userId", userId)
        addProperty("content", content); addProperty("score", 4); addProperty("createTime", time)
        add("commentCount", JsonObject().apply { addProperty("praiseCount", 2); addProperty("replyCount", 1) })
    }

    @Test
    fun theListShowsTheUsersCommentsAndARowOpensItsDetails() {
        val app = AppCenterTestSupport.signedIn()
        val comments = AppCenterTestSupport.backend.store.table("app-comments")
        comments += comment(1, 10001, 1001, "画面很好", 1_000L)
        comments += comment(2, 10002, 1002, "别人的评论", 2_000L)
        comments += comment(3, 10001, 1003, "玩法有趣", 3_000L)

        val list = myComments(app).requireView().findViewById<RecyclerView>(R.id.app_common_recyclerview)
        val rows = until("the comments") { (list.adapter as? MyDiscussAdapter)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("玩法有趣" to "三国烽火", "画面很好" to "星海远征"), rows.map { it.content to it.targetName })
        val row = until("the first row") { list.layOut(); list.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("三国烽火", row.findViewById<TextView>(R.id.my_comment_item_gameName).text.toString())

        AppCenterTestSupport.tap(row)
        val details = until("the comment details") { shadowOf(app).nextStartedActivity }
        assertEquals(CommentDetailsActivity::class.java.name, details.component?.className)
        assertEquals(3, details.getIntExtra("commentId", 0))
        assertEquals("1003", details.getStringExtra("appId"))
    }

    /** A user without comments gets the list's empty page, with its own text. */
    @Test
    fun noCommentsShowTheEmptyPage() {
        val view = myComments(AppCenterTestSupport.signedIn()).requireView()
        val text = until("the empty page") { view.findViewById<TextView>(R.id.nodata_tv) }
        assertEquals("暂无评论", text.text.toString())
    }
}
