/*
 * Exercises ShareRewardDialog, an activity that tips a share's uploader with points, under
 * Robolectric against the AppCenterTestSupport backend. tipScreen builds it from an intent
 * carrying targetId, targetUserId, headUrl and nikeName, then waits for the current points text to
 * fill. toast and runUntil wait on the latest toast and on screen state, and wallet reads a user's
 * stored wallet row. The first test spends 20 points and checks the rewards row, both wallets, the
 * reopened screen and RewardRecordActivity. The second checks the refusals for tipping oneself,
 * going over the 200-point ceiling and spending points that are gone, both on screen and on the
 * server.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appsharedetails

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.tap
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.RewardRecordAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Tipping a shared game's uploader: the tip screen, started by its intent as the program names it, and its record page. */
@RunWith(RobolectricTestRunner::class)
class ShareRewardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    /**
     * Every wait in this class passes the same label to until; the block returns null while the
     * awaited value is absent.
     */
    private fun <T> runUntil(value: () -> T?): T = AppCenterTestSupport.until("the tip screens", value)

    /** Seed user 10001 (500 points, a bound phone) signed in. */
    private fun signedIn(): Application = AppCenterTestSupport.signedIn().also { SystemUserCache.setTel("13800000000") }

    /** The tip screen for share [targetId] of [targetUserId], once its points have loaded. */
    private fun tipScreen(app: Application, targetId: Long, targetUserId: Long): ShareRewardDialog {
        // The extra keys, including the spelling nikeName, are the ones the screen reads, and
        // headUrl is left empty.
        val intent = Intent(app, ShareRewardDialog::class.java).putExtra("targetId", targetId)
            .putExtra("targetUserId", targetUserId).putExtra("headUrl", "").putExtra("nikeName", "演示用户二")
        val page = Robolectric.buildActivity(ShareRewardDialog::class.java, intent).setup().get()
        // Returns only after the points text is filled, so callers can assert on it straight away.
        runUntil { page.findViewById<TextView>(R.id.current_points_text).text.toString().takeIf { it.isNotEmpty() } }
        return page
    }

    /**
     * Waits until the latest toast has exactly this text; an earlier toast with other text keeps
     * it waiting.
     */
    private fun toast(text: String) = runUntil { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it == text } }

    /**
     * first() throws if the user has no wallet row. The second test edits the returned row in
     * place and expects the server to see the change.
     */
    private fun wallet(userId: Int) = AppCenterTestSupport.backend.store.table("trade-wallets").first { it["userId"].asInt == userId }

    @Test
    fun aTipSpendsThePointsAndShowsInTheTipRecord() {
        val app = signedIn()
        // Share 9001 belongs to user 10002, a different user from the signed-in 10001.
        var page = tipScreen(app, 9001, 10002)
        assertEquals("当前积分:500", page.findViewById<TextView>(R.id.current_points_text).text.toString())
        // The first preset reads 10. The second preset is chosen next, and the stored amount of 20
        // below shows its value.
        assertEquals("10", page.findViewById<TextView>(R.id.rb_reward_one).text.toString())
        tap(page.findViewById(R.id.rb_reward_two))
        val comment = page.findViewById<EditText>(R.id.comment_edit)
        // Picking a preset fills the comment hint. The stored comment equals this hint, so with
        // the field left empty the hint is what gets sent.
        runUntil { comment.hint?.toString()?.takeIf { it == "好游戏，支持一下！" } }
        tap(page.findViewById(R.id.confirm_button))
        toast("打赏成功！")
        assertTrue(page.isFinishing)

        val tip = AppCenterTestSupport.backend.store.table("rewards").single()
        // The stored tip must carry the tipper 10001, the uploader 10002, share 9001 and the
        // amount 20.
        assertEquals(listOf(10001, 10002, 9001, 20), listOf("userId", "targetUserId", "targetId", "amount").map { tip[it].asInt })
        assertEquals("好游戏，支持一下！", tip["comment"].asString)
        // Worked numbers: the tipper's seed of 500 minus the 20 tipped leaves 480, and the
        // uploader's wallet ends at 120.
        assertEquals(480, wallet(10001)["bmdAmount"].asInt)
        assertEquals(120, wallet(10002)["bmdAmount"].asInt)

        // opened again, the screen shows the tip; its record entry lists it
        page = tipScreen(app, 9001, 10002)
        // Reopened, the screen reloads the balance: 500 − 20 = 480.
        assertEquals("当前积分:480", page.findViewById<TextView>(R.id.current_points_text).text.toString())
        assertEquals("1次打赏", page.findViewById<TextView>(R.id.reward_times_text).text.toString())
        // The newest tip is the first child of the record list.
        val latest = page.findViewById<LinearLayout>(R.id.record_list_layout).getChildAt(0)
        assertEquals("+20积分", latest.findViewById<TextView>(R.id.tv_item_reward_bmbeans).text.toString())
        Thread.sleep(2100)
        page.findViewById<TextView>(R.id.record_entry).performClick()
        // Each call pops the next started intent, so any intent that is not for
        // RewardRecordActivity is skipped and the wait goes on.
        val opened = runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == RewardRecordActivity::class.java.name } }
        val records = Robolectric.buildActivity(RewardRecordActivity::class.java, opened).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = runUntil { (list.adapter as RewardRecordAdapter).data.takeIf { it.isNotEmpty() } }
        // The one record row pairs the tipper's nickname with the 20 points.
        assertEquals(listOf("演示用户" to 20), rows.map { it.nickname to it.amount })
    }

    @Test
    fun tipsToOneselfOverTheCeilingOrOverThePointsAreRefused() {
        val app = signedIn()
        // share 9002 is the signed-in user's own
        tap(tipScreen(app, 9002, 10001).findViewById(R.id.confirm_button))
        toast("不能打赏您自己！")

        val page = tipScreen(app, 9001, 10002)
        val amount = page.findViewById<EditText>(R.id.amount_edit)
        val confirm = page.findViewById<Button>(R.id.confirm_button)
        // 300 is within the 500 loaded but over the single-tip ceiling of 200.
        amount.setText("300")
        tap(confirm)
        toast("单笔打赏不能超过200积分")
        // more than the 500 points loaded: the button stops taking taps
        amount.setText("600")
        assertFalse(confirm.isClickable)

        // the points were spent elsewhere after the screen loaded: the server refuses, the screen stays
        wallet(10001).addProperty("bmdAmount", 50)
        amount.setText("100")
        assertTrue(confirm.isClickable)
        tap(confirm)
        toast("积分不足")
        // After the refusal the button takes taps again, and the screen stays open.
        runUntil { confirm.isClickable.takeIf { it } }
        assertFalse(page.isFinishing)
        // No rewards row and the balance still at 50: the refused tip changed no data.
        assertTrue(AppCenterTestSupport.backend.store.table("rewards").isEmpty())
        assertEquals(50, wallet(10001)["bmdAmount"].asInt)
    }
}
