package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.untilTrue
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppDetailsCommentAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 15: a comment written from a game's detail page is kept and shows in its comments tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameCommentsTest {
    @Test
    fun aPostedCommentShowsInTheCommentsTab() {
        val page = AppCenterTestSupport.appDetail(AppCenterTestSupport.signedIn())
        val pager = page.findViewById<ViewPager>(R.id.app_detail_vp)
        untilTrue("the tabs") { (pager.adapter?.count ?: 0) >= 2 }
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        page.findViewById<Button>(R.id.btn_details_bottom_comment).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(PostCommentActivity::class.java.name, started.intent.component?.className)
        val post = Robolectric.buildActivity(PostCommentActivity::class.java, started.intent).setup().get()
        post.findViewById<EditText>(R.id.post_comment_content).setText("画面很好，玩法有趣")
        AppCenterTestSupport.tap(post.findViewById<Button>(R.id.post_comment_commit))
        untilTrue("the comment to be sent") { post.isFinishing }
        assertEquals(3003, shadowOf(post).resultCode)
        assertEquals("画面很好，玩法有趣", AppCenterTestSupport.backend.store.table("app-comments").single()["content"].asString)

        shadowOf(page).receiveResult(started.intent, 3003, null)
        val tab = page.supportFragmentManager.fragments.filterIsInstance<AppDetailsCommentFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        untilTrue("the comment in the list") {
            (list?.adapter as? AppDetailsCommentAdapter)?.data?.map { it.content } == listOf("画面很好，玩法有趣")
        }
    }
}
