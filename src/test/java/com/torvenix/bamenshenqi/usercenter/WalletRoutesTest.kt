package com.torvenix.bamenshenqi.usercenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import backend.Backend
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet screens that bm:// actions open through ARouter (the app's own Application registers
 * the routes), against the backend stand-in, seed user 10001 signed in.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRoutesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    @Before
    fun signIn() {
        TradingTestSupport.backend.reset()
        TradingTestSupport.signIn(10001)
    }

    /** The achievement center lists the tasks; drawing a ready one adds its value and marks it drawn. */
    @Test
    fun achievementCenterDrawsAReadyTask() {
        val page = open("bm://achievement.center")
        val amount = page.findViewById<TextView>(R.id.tv_achievement_amount)
        waitUntil { amount.text.toString() == "累计获得成就值：200" }
        val monthly = page.findViewById<LinearLayout>(R.id.ll_monthly)
        waitUntil { monthly.childCount == 3 }
        val draw = monthly.getChildAt(1).findViewById<TextView>(R.id.tv_task_draw)
        assertEquals("领取", draw.text.toString())
        assertTrue(!monthly.getChildAt(2).findViewById<View>(R.id.tv_task_draw).isEnabled)

        draw.performClick()
        waitUntil { amount.text.toString() == "累计获得成就值：250" }
        waitUntil { monthly.getChildAt(1).findViewById<TextView>(R.id.tv_task_draw).text.toString() == "已领取" }
    }

    /** My assets shows the points balance over the points income list. */
    @Test
    fun myAssetsShowsPointsAndTheirIncome() {
        val page = open("bm://user.points")
        val balance = page.findViewById<TextView>(R.id.integral_text)
        waitUntil { balance.text.toString() == "500" }
        val income = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (income.adapter?.itemCount ?: 0) == 1 }
        income.measure(0, 0)
        income.layout(0, 0, 1080, 4000)
        val row = income.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("每日签到", row.findViewById<TextView>(R.id.id_tv_item_bamenBean_name).text.toString())
        assertEquals("+20积分", row.findViewById<TextView>(R.id.id_tv_item_bamenBean_spend).text.toString())
    }

    /** Opens the screen that the action routes to, as the system would. */
    private fun open(action: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        JumpRouter.openJumpUrl(app, action, null)
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
