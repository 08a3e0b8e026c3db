/*
 * Hosts WelfareFragment inside EarnBeansCenterActivity and checks it against the backend's
 * "welfare-list" table. The table is edited before open() where a test needs different data. The
 * tests check the listed welfares and the sign line, the routing of a link with a trailing
 * ampersand, a signed-out tap that starts nothing, and the empty page whose tap reloads the list.
 * Started activities are read from the application's shadow, and each list and text is waited for
 * through runUntil because it loads asynchronously.
 */
package com.torvenix.bamenshenqi.welfarecenter

import android.os.Looper
import android.widget.TextView
import app.download.util.SystemUserCache
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadLayout
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.bamenshenqi.appcenter.ui.activity.DailyTaskActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.SignTaskActivity
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.WelfareListBean
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.WelfareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The welfare page (WelfareFragment), which no screen of the program hosts yet, shown
 * over the earn-points center: the welfare list and today's sign-in line, the sign page it opens
 * (not for a signed-out user), and its empty page, a tap on which loads the list again.
 */
@RunWith(RobolectricTestRunner::class)
class WelfareFragmentTest {
    /**
     * commitNow attaches the fragment synchronously, so its binding is ready when open() returns.
     */
    private fun open(): WelfareFragment {
        TradingTestSupport.signIn(10001)
        val center = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val page = WelfareFragment()
        center.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    @Test
    fun theWelfarePageListsTheWelfaresAndItsSignLineOpensTheSignPageToSign() {
        val app = TradingTestSupport.app()
        val binding = open().binding!!
        // Waits until both seeded welfares are in the adapter before laying the list out.
        runUntil { binding.recyclerView.adapter?.itemCount?.takeIf { it == 2 } }
        binding.recyclerView.layOut()
        // Position 1 is the second welfare, read after layOut has created its view holder.
        val row = binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("邀请好友", row.findViewById<TextView>(R.id.tv_welfare_name).text.toString())
        assertEquals("邀请好友得返利", row.findViewById<TextView>(R.id.tv_welfare_introduction).text.toString())
        // The sign line fills separately from the list, so its text gets its own wait.
        runUntil { binding.signDesc.text.toString().takeIf { it == "今日签到可领取5积分" } }
        assertEquals("签到", binding.signButton.text.toString())

        TradingTestSupport.tap(binding.llWelfareSignContainer)
        val intent = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(SignTaskActivity::class.java.name, intent.component?.className)
        // The sign page is asked to sign on arrival through the autoSign extra.
        assertTrue(intent.getBooleanExtra("autoSign", false))
    }

    @Test
    fun aWelfareLinkWithATrailingAmpersandOpensItsPage() {
        val app = TradingTestSupport.app()
        // This edits the first seeded row's link before the page loads, adding a trailing "&"
        // after the query.
        TradingTestSupport.backend.store.table("welfare-list")[0].addProperty("url", "bm://page.task.daily?from=welfare&")
        val binding = open().binding!!
        // Taps the row whose item is the "每日签到" welfare, so the edited link is the one followed.
        TradingTestSupport.pick(binding.recyclerView) { it is WelfareListBean && it.name == "每日签到" }
        val intent = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(DailyTaskActivity::class.java.name, intent.component?.className)
        assertEquals("welfare", intent.getStringExtra("from"))
        // The from value comes from the link's own query, and tasktype 1 comes from the route for
        // the daily-task page.
        assertEquals(1, intent.getIntExtra("tasktype", 0))
    }

    @Test
    fun aSignedOutUsersTapOnTheSignLineOpensNoSignPage() {
        val app = TradingTestSupport.app()
        val binding = open().binding!!
        runUntil { binding.recyclerView.adapter?.itemCount?.takeIf { it == 2 } }
        // Signing out after the list has loaded keeps the page as it was and changes only the
        // login state that the tap sees.
        SystemUserCache.setLoginStatus(false)
        TradingTestSupport.tap(binding.llWelfareSignContainer)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anEmptyListShowsTheEmptyPageAndATapOnItLoadsAgain() {
        TradingTestSupport.app()
        val rows = TradingTestSupport.backend.store.table("welfare-list")
        // The seeded rows are copied before clearing, so the same rows can be restored for the
        // reload.
        val seeded = rows.toList()
        rows.clear()
        val binding = open().binding!!
        // The refresh layout's parent is the LoadLayout, and its currentCallback names the state
        // page on show.
        val pages = binding.refreshLayout.parent as LoadLayout
        runUntil { pages.currentCallback.takeIf { it == EmptyCallback::class.java } }

        rows += seeded
        // The tap goes to the LoadLayout's last child, taken here to be the empty page in front.
        TradingTestSupport.tap(pages.getChildAt(pages.childCount - 1))
        runUntil { binding.recyclerView.adapter?.itemCount?.takeIf { it == 2 } }
        // A reload that returns rows switches the LoadLayout back to its success state.
        assertEquals(SuccessCallback::class.java, pages.currentCallback)
    }
}
