/*
 * Tests a chain that starts in a web page and ends in the earn-points center. The web page is
 * opened through JumpRouter, and its script bridge starts the center. There the test signs in,
 * closes the success dialog, and claims the first task. Each step is checked both on screen and in
 * the backend's sign-ins and task-claims tables. runUntil is handed lambdas that yield null until
 * ready, and what they yield is used as the result.
 */
package com.torvenix.bamenshenqi.welfarecenter

import android.os.Looper
import app.common.JumpRouter
import app.webmodule.web.WebJsBridge
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.dialog.SignSuccessDialog
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A welfare web page's script opens the earn-points center, which signs today in (the sign-success dialog shows) and claims a done task. */
@RunWith(RobolectricTestRunner::class)
class EarnBeansCenterTest {
    @Test
    fun theWebPageOpensTheCenterWhichSignsInAndClaimsADoneTask() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        JumpRouter.openWebView(app, TradingTestSupport.backend.baseUrl + "h5/earn-money.html", 1, null)
        // Runs the queued start so nextStartedActivity holds the web view's intent.
        shadowOf(Looper.getMainLooper()).idle()
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Calls the bridge method directly, as the page's script would.
        WebJsBridge(web).goToBmTaskCenterActivity()
        val intent = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(EarnBeansCenterActivity::class.java.name, intent.component?.className)

        val center = Robolectric.buildActivity(EarnBeansCenterActivity::class.java, intent).setup().get()
        val binding = center.binding!!
        // takeIf keeps the result null until both tasks are listed.
        runUntil { binding.recyclerView.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("当前积分：0", binding.tvPoint.text.toString())
        assertEquals("立即签到", binding.tvSign.text.toString())

        // tap waits past the no-repeat click window before clicking.
        UserLoginTestSupport.tap(binding.tvSign)
        runUntil { binding.tvSign.text.toString().takeIf { it == "已签到" } }
        assertFalse(binding.tvSign.isEnabled)
        assertEquals("已连续签到1天", binding.tvStreak.text.toString())
        // The list comparison means there is exactly one sign-in row, and it belongs to 10001.
        assertEquals(listOf(10001), TradingTestSupport.backend.store.table("sign-ins").map { it.get("userId").asInt })
        // The sign result opens the sign-success dialog with the points the page knows.
        val signed = runUntil { ShadowDialog.getLatestDialog() as? SignSuccessDialog }
        // Signing adds no points, so the dialog still shows 0 available.
        assertEquals("当前可用积分：0", signed.findViewById<TextView>(com.torvenix.bamenshenqi.usercenter.R.id.tv_available_beans).text.toString())
        UserLoginTestSupport.tap(signed.findViewById(com.torvenix.bamenshenqi.usercenter.R.id.view_close))
        assertFalse(signed.isShowing)

        // Without measure and layout the RecyclerView creates no view holders, and the lookup
        // below would return null.
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1080, 1920)
        val done = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        UserLoginTestSupport.tap(done.findViewById(com.torvenix.bamenshenqi.usercenter.R.id.tv_task_action))
        runUntil { binding.tvPoint.text.toString().takeIf { it == "当前积分：10" } }
        // One claim row with id 11: the task in row 0. Claiming it raised the points from 0 to 10.
        assertEquals(listOf(11), TradingTestSupport.backend.store.table("task-claims").map { it.get("id").asInt })
    }
}
