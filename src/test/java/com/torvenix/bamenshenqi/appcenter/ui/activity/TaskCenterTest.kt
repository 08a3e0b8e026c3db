package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.os.Looper
import android.widget.TextView
import app.common.JumpRouter
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.utils.lastClickTime
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 22: the task center, opened by its jump action, signs the user in for the day and its daily tasks pay out points. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    private fun <T> until(what: String, value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theDailySignInAndAClaimedDailyTaskAreKept() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val store = TradingTestSupport.backend.store

        JumpRouter.openJumpUrl(app, "bm://page.task.home", null)
        val center = Robolectric.buildActivity(TaskCenterActivity::class.java,
            until("the task center to open") { shadowOf(app).nextStartedActivity }).setup().get()
        val binding = center.binding!!
        until("the sign-in state") { binding.tvSignTaskStatus.takeIf { it.text.toString() == "立即签到" } }
        lastClickTime = 0L
        binding.tvSignTaskStatus.performClick()
        until("the sign-in") { binding.tvSignTaskStatus.takeIf { it.text.toString() == "今日已签" } }
        assertEquals(1, store.table("sign-ins").count { it["userId"].asInt == 10001 })

        lastClickTime = 0L
        binding.itemDailyTask.performClick()
        val daily = Robolectric.buildActivity(DailyTaskActivity::class.java,
            until("the daily tasks to open") { shadowOf(app).nextStartedActivity }).setup().get()
        val list = daily.binding!!.taskRecyclerView
        until("the user's points") { daily.binding!!.userPoint.takeIf { it.text.toString() == "500" } }
        val first = until("the daily tasks") { list.findViewHolderForAdapterPosition(0) }
        val state = first.itemView.findViewById<TextView>(R.id.tv_state)
        assertEquals("领取", state.text.toString())
        lastClickTime = 0L
        state.performClick()
        until("the points") { daily.binding!!.userPoint.takeIf { it.text.toString() == "505" } }
        until("the claimed task") { (list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_state))?.takeIf { it.text.toString() == "已完成" } }
        assertEquals(listOf(201), store.table("task-points").map { it["taskId"].asInt })
    }
}
