/*
 * Seeds a sign-in row for yesterday so that today's sign-in continues a streak, opens the task
 * center through its jump URL, and taps the sign-in button. The test then opens the daily tasks
 * from the center and claims the first task. It checks that the points, the row's state and the
 * backend's task-points table all change. tap waits out the app's click window before each click,
 * so the steps run strictly in order.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.widget.TextView
import app.common.JumpRouter
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.tap
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.google.gson.JsonObject
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The task center, opened by its jump action, signs the user in for the day (the streak grows by the day), and a daily task pays out its points. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    @Test
    fun theDailySignInAndAClaimedDailyTaskAreKept() {
        val app = AppCenterTestSupport.signedIn()
        val store = AppCenterTestSupport.backend.store
        // Taking yesterday from LocalDate.now() keeps the test valid on any day: the streak reads
        // 1 before signing and 2 once today's row is added.
        store.table("sign-ins") += JsonObject().apply { addProperty("userId", 10001); addProperty("date", LocalDate.now().minusDays(1).toString()) }

        JumpRouter.openJumpUrl(app, "bm://page.task.home", null)
        val center = Robolectric.buildActivity(TaskCenterActivity::class.java,
            until("the task center to open") { shadowOf(app).nextStartedActivity }).setup().get()
        val binding = center.binding!!
        tap(until("the sign-in state") { binding.tvSignTaskStatus.takeIf { it.text.toString() == "立即签到" } })
        assertEquals("已连续签到 1天", binding.tvSignTaskDay.text.toString())
        until("the sign-in") { binding.tvSignTaskStatus.takeIf { it.text.toString() == "今日已签" } }
        // The count is two: the seeded row plus today's, written by the backend on the tap.
        assertEquals(2, store.table("sign-ins").count { it["userId"].asInt == 10001 })
        assertEquals("已连续签到 2天", binding.tvSignTaskDay.text.toString())

        tap(binding.itemDailyTask)
        val daily = Robolectric.buildActivity(DailyTaskActivity::class.java,
            until("the daily tasks to open") { shadowOf(app).nextStartedActivity }).setup().get()
        val list = daily.binding!!.taskRecyclerView
        // Waiting for the starting balance first makes the 500 to 505 step below a check of the
        // claim's 5 points, not of the initial load.
        until("the user's points") { daily.binding!!.userPoint.takeIf { it.text.toString() == "500" } }
        val state = until("the daily tasks") { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_state)
        assertEquals("领取", state.text.toString())
        tap(state)
        until("the points") { daily.binding!!.userPoint.takeIf { it.text.toString() == "505" } }
        until("the claimed task") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_state)?.takeIf { it.text.toString() == "已完成" } }
        assertEquals(listOf(201), store.table("task-points").map { it["taskId"].asInt })
    }
}
