package com.torvenix.bamenshenqi.welfarecenter

import android.os.Looper
import android.widget.Button
import app.common.JumpRouter
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.welfarecenter.DailySignInTest.Companion.runUntil
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Feedback sent from the page that the bm:// action opens; emoji in the text is refused. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Reading the shared backend property once, before the first test of the class, gets
            // it created before any page sends a request.
            TradingTestSupport.backend
        }
    }

    private fun openPage(): FeedbackActivity {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        JumpRouter.openJumpUrl(app, "bm://user.feedback.page", null)
        // Draining the main looper lets the router's activity start be recorded, so
        // nextStartedActivity below has an intent to return.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
    }

    private fun submit(page: FeedbackActivity, reason: String, contact: String) {
        page.binding!!.reasonInput.setText(reason)
        // The submit button is found as the only direct Button child of the root. single() fails
        // the test if there is none or more than one, and nested buttons are not searched.
        page.binding!!.contactInput.setText(contact)
        (page.binding!!.root as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        }
    }

    @Test
    fun feedbackIsSentAndThePageCloses() {
        val page = openPage()
        submit(page, "  下载到一半就停了  ", "12345")
        // Submission finishes asynchronously, so the test polls until the activity is finishing
        // before it reads the backend.
        runUntil { page.isFinishing }

        val report = TradingTestSupport.backend.store.table("user-reports").single()
        assertEquals("FEEDBACK", report.get("systemModule").asString)
        assertEquals("下载到一半就停了", report.get("reason").asString)
        assertEquals("12345", report.get("contact").asString)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textWithEmojiIsNotSent() {
        val page = openPage()
        // The trailing surrogate pair is the emoji that the page must refuse.
        submit(page, "很好玩\uD83D\uDE00", "12345")
        // A plain idle is enough here because nothing should be sent. It only drains pending
        // main-thread work before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(TradingTestSupport.backend.store.table("user-reports").isEmpty())
        assertEquals(false, page.isFinishing)
    }
}
