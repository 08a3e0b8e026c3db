package com.torvenix.bamenshenqi.welfarecenter

import android.app.Application
import android.widget.TextView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.DailySignInTest.Companion.runUntil
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.IncomeDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The referral income page lists what invited friends brought in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomeDetailsPageTest {
    @Test
    fun theIncomePageListsTheReferralIncome() {
        TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val page = Robolectric.buildActivity(IncomeDetailsActivity::class.java).setup().get()

        val list = page.binding!!.recyclerView
        // Rows come from an asynchronous load, so the test polls until at least one row is laid
        // out before reading child 0.
        runUntil { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("好友甲", row.findViewById<TextView>(R.id.tv_income_name).text.toString())
        assertEquals("+1.20元", row.findViewById<TextView>(R.id.tv_income_money).text.toString())
    }
}
