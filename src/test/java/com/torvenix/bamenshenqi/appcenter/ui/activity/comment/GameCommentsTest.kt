/*
 * Tests comments on the game detail page opened by AppCenterTestSupport.appDetail, run under
 * Robolectric with a plain Application. openAComment seeds comment 1 by user 10002, with optional
 * replies from user 10003. It then opens the detail page, switches the pager to its second tab and
 * taps that comment to reach CommentDetailsActivity. openTheReport goes one step further, to
 * CommentReportActivity, through the report button in the comment header. The tests post a
 * comment, reply and like, reverse the reply order, reply after answering a reply, report with a
 * reason, tip off the author and start the game's download, checking the backend tables or
 * AppCache each time.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.untilTrue
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppDetailsCommentAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import android.widget.TextView
import com.google.gson.JsonObject
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.pick
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CommentReplyAdapter
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import download.cache.AppCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A comment written from a game's detail page is kept and shows in its comments tab; replies, likes and reports on a comment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameCommentsTest {
    @Test
    fun aPostedCommentShowsInTheCommentsTab() {
        val page = AppCenterTestSupport.appDetail(AppCenterTestSupport.signedIn())
        val pager = page.findViewById<ViewPager>(R.id.app_detail_vp)
        // The comments tab is at index 1, so the pager needs at least two pages before switching.
        untilTrue("the tabs") { (pager.adapter?.count ?: 0) >= 2 }
        pager.currentItem = 1
        // Runs pending main-looper work after the page change, before the comment button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()

        page.findViewById<Button>(R.id.btn_details_bottom_comment).performClick()
        // The post page is started for a result, so its intent comes from the detail page's
        // shadow.
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(PostCommentActivity::class.java.name, started.intent.component?.className)
        val post = Robolectric.buildActivity(PostCommentActivity::class.java, started.intent).setup().get()
        post.findViewById<EditText>(R.id.post_comment_content).setText("画面很好，玩法有趣")
        AppCenterTestSupport.tap(post.findViewById<Button>(R.id.post_comment_commit))
        untilTrue("the comment to be sent") { post.isFinishing }
        // The post page must finish with result code 3003, and the same code is handed back to the
        // detail page below.
        assertEquals(3003, shadowOf(post).resultCode)
        assertEquals("画面很好，玩法有趣", AppCenterTestSupport.backend.store.table("app-comments").single()["content"].asString)

        // The result is delivered with no data intent; the comments tab must then list the new
        // comment.
        shadowOf(page).receiveResult(started.intent, 3003, null)
        val tab = page.supportFragmentManager.fragments.filterIsInstance<AppDetailsCommentFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The as? casts and safe calls give false rather than an exception while the list or its
        // adapter is not ready.
        untilTrue("the comment in the list") {
            (list?.adapter as? AppDetailsCommentAdapter)?.data?.map { it.content } == listOf("画面很好，玩法有趣")
        }
    }

    /** A seed user's comment on the game (with another user's replies), opened from the game's comments tab as the user taps it. */
    private fun openAComment(vararg replies: String): CommentDetailsActivity {
        val app = AppCenterTestSupport.signedIn()
        AppCenterTestSupport.backend.store.table("app-comments") += JsonObject().apply {
            // Comment 1 by user 10002 on target 1001; replyCount is set to replies.size so it
            // matches the seeded replies.
            addProperty("id", 1); addProperty("targetId", 1001); addProperty("userId", 10002)
            add("userInfo", JsonObject().apply { addProperty("id", 10002); addProperty("userName", "玩家乙") })
            addProperty("content", "剧情很棒"); addProperty("score", 5); addProperty("createTime", 1_000L)
            add("commentCount", JsonObject().apply { addProperty("praiseCount", 0); addProperty("replyCount", replies.size) })
        }
        // Reply ids start at 2 and createTime at 2000, each one higher per reply. With two replies
        // that gives ids 2 and 3 at times 2000 and 2001, the first reply being the oldest.
        replies.forEachIndexed { i, text ->
            AppCenterTestSupport.backend.store.table("comment-replies") += JsonObject().apply {
                addProperty("id", 2 + i); addProperty("parentId", 1); addProperty("userId", 10003)
                add("userInfo", JsonObject().apply { addProperty("id", 10003); addProperty("userName", "玩家丙") })
                addProperty("content", text); addProperty("createTime", 2_000L + i)
                add("commentCount", JsonObject().apply { addProperty("praiseCount", 0); addProperty("replyCount", 0) })
            }
        }
        val page = AppCenterTestSupport.appDetail(app)
        val pager = page.findViewById<ViewPager>(R.id.app_detail_vp)
        untilTrue("the tabs") { (pager.adapter?.count ?: 0) >= 2 }
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val tab = page.supportFragmentManager.fragments.filterIsInstance<AppDetailsCommentFragment>().single()
        pick(tab.requireView().findViewById(R.id.recycler_view)) { (it as? CommentListInfo)?.id == 1 }
        // The details intent is read from the detail page's own shadow, waiting until the tap has
        // started it.
        val opened = until("the comment's details") { shadowOf(page).nextStartedActivity }
        return Robolectric.buildActivity(CommentDetailsActivity::class.java, opened).setup().get()
    }

    @Test
    fun aReplyIsListedUnderTheCommentAndTakesALike() {
        val details = openAComment()
        details.findViewById<EditText>(R.id.edit_text).setText("同感，剧情很棒")
        AppCenterTestSupport.tap(details.findViewById<Button>(R.id.button))
        val list = details.findViewById<RecyclerView>(R.id.recycler_view)
        val replies = list.adapter as CommentReplyAdapter
        untilTrue("the reply in the list") { replies.data.map { it.content to it.userInfo?.userName } == listOf("同感，剧情很棒" to "演示用户") }
        // With no seeded replies, the sent reply lifts the parent's replyCount from 0 to 1.
        assertEquals(1, AppCenterTestSupport.backend.store.table("app-comments").single()["commentCount"].asJsonObject["replyCount"].asInt)

        // Reply rows come after the adapter's header rows, so the first reply sits at
        // headerLayoutCount. layOut runs inside the wait because holders only exist after layout.
        val row = until("the reply's row") { list.layOut(); list.findViewHolderForAdapterPosition(replies.headerLayoutCount) }.itemView
        AppCenterTestSupport.tap(row.findViewById(R.id.comment_detail_item_star_img_iv))
        // The new reply is the only row in comment-replies, and the like must bring its
        // praiseCount to 1.
        untilTrue("the like kept") { AppCenterTestSupport.backend.store.table("comment-replies").single()["commentCount"].asJsonObject["praiseCount"].asInt == 1 }
    }

    @Test
    fun theReversedOrderListsEachReplyOnceNewestFirst() {
        val details = openAComment("第一条回复", "第二条回复")
        val replies = details.findViewById<RecyclerView>(R.id.recycler_view).adapter as CommentReplyAdapter
        // Default order puts the replies oldest first, by createTime 2000 then 2001.
        untilTrue("the replies") { replies.data.map { it.content } == listOf("第一条回复", "第二条回复") }
        AppCenterTestSupport.tap(details.binding!!.actionBar.rightTitle!!)
        // Exactly two entries, reversed, so neither reply is dropped or repeated.
        untilTrue("the replies reversed") { replies.data.map { it.content } == listOf("第二条回复", "第一条回复") }
    }

    @Test
    fun aReplyAfterAnsweringAReplyAnswersTheCommentAgain() {
        val details = openAComment("第一条回复")
        val list = details.findViewById<RecyclerView>(R.id.recycler_view)
        val replies = list.adapter as CommentReplyAdapter
        // Picking the first reply makes the next message answer its author, 玩家丙.
        pick(list) { (it as? CommentReplyListInfo)?.content == "第一条回复" }
        // Each send adds one row: one seeded reply plus two sent gives counts of 2, then 3.
        for ((text, count) in listOf("回复玩家丙" to 2, "回复玩家乙" to 3)) {
            details.findViewById<EditText>(R.id.edit_text).setText(text)
            AppCenterTestSupport.tap(details.findViewById<Button>(R.id.button))
            untilTrue("the reply listed") { replies.data.size == count }
        }
        // drop(1) skips the seeded reply. The first sent row names the answered reply's author,
        // and the second names nobody, so it answers the comment itself.
        val sent = AppCenterTestSupport.backend.store.table("comment-replies").drop(1)
        // The second row must lack replayUserName entirely, since a JSON null there would make
        // asString throw.
        assertEquals(listOf("玩家丙", null), sent.map { it["replayUserName"]?.asString })
    }

    @Test
    fun aReportKeepsTheCommentAndItsReason() {
        val report = openTheReport()
        // The report page shows the author of the reported comment, seeded as user 10002.
        assertEquals("玩家乙", until("the reported comment") { report.findViewById<TextView>(R.id.cmment_nick_name).text.toString().takeIf { it.isNotEmpty() } })
        pick(report.findViewById(R.id.reason_report)) { (it as? ReportReasonEntity)?.content == "垃圾广告" }
        // The extra reason is set straight into the view's text.
        report.findViewById<TextView>(R.id.reason).text = "评论里有广告链接"
        AppCenterTestSupport.tap(report.binding!!.actionBar.rightTitle!!)
        untilTrue("the report to be sent") { report.isFinishing }
        val kept = AppCenterTestSupport.backend.store.table("reports").single()
        // All three fields are read as strings, including commentId, which must be "1".
        assertEquals(listOf("1", "垃圾广告", "评论里有广告链接"), listOf("commentId", "content", "supplementalReason").map { kept[it].asString })
    }

    /** The report page, opened from a comment's details. */
    private fun openTheReport(): CommentReportActivity {
        val details = openAComment()
        // The comment itself is shown in the adapter's header layout, which the wait returns once
        // it exists.
        val header = until("the comment") { (details.findViewById<RecyclerView>(R.id.recycler_view).adapter as CommentReplyAdapter).headerLayout }
        untilTrue("the comment's text") { header.findViewById<TextView>(R.id.comment_detail_content_show).text.toString() == "剧情很棒" }
        AppCenterTestSupport.tap(header.findViewById(R.id.comment_item_report))
        // The report page's intent is taken from the details page's shadow, with no wait.
        return Robolectric.buildActivity(CommentReportActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
    }

    /** A ticked type with no reason reports the comment's author. */
    @Test
    fun aTickedTypeReportsTheCommentsAuthor() {
        val report = openTheReport()
        // Only the checkbox is ticked, and no reason is picked or typed.
        report.binding!!.checkBox.isChecked = true
        AppCenterTestSupport.tap(report.binding!!.actionBar.rightTitle!!)
        untilTrue("the tip-off to be sent") { report.isFinishing }
        // 10002 is the comment author's id as seeded in openAComment.
        assertEquals("10002", AppCenterTestSupport.backend.store.table("tip-offs").single()["targetId"].asString)
    }

    /** The game's download button on a comment's page hands the game's name, icon and start mode to the download. */
    @Test
    fun theCommentsGameDownloadCarriesItsNameIconAndMode() {
        AppCache.delete(AppCache[1001L]) // an earlier download of this game keeps its own record
        val details = openAComment()
        val header = until("the comment") { (details.findViewById<RecyclerView>(R.id.recycler_view).adapter as CommentReplyAdapter).headerLayout }
        val button = header.findViewById<View>(R.id.download_button)
        // The button is tapped only after the header shows the game's name.
        untilTrue("the game's download button") { header.findViewById<TextView>(R.id.name_text).text.toString() == "星海远征" }
        AppCenterTestSupport.tap(button)
        val info = until("the download") { AppCache[1001L] }
        // The download record carries the game's name and the mode name "mod".
        assertEquals(listOf("星海远征", "mod"), listOf(info.appname, info.modName))
        // Only the ending of the icon path is checked.
        assertTrue(info.icon!!.endsWith("/files/icon.png"))
    }
}
