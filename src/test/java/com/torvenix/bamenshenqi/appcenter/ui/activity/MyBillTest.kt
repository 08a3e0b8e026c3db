/*
 * Checks that the bill page lists the signed-in user's orders, newest first, and that posting a
 * date range on the default EventBus narrows the list. The bills helper polls the adapter until it
 * holds the expected count and returns the order numbers, so each assertion compares the whole
 * list in order.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyBillAdapter
import com.torvenix.bamenshenqi.basecommons.bean.DateBean
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bill lists the signed-in user's spending, and a picked date range narrows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyBillTest {
    /**
     * After 100 polls of 50 ms it still returns whatever the adapter holds, so a wrong count shows
     * up as an assertion diff rather than a timeout.
     */
    private fun bills(list: RecyclerView, expected: Int): List<String?> {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val data = (list.adapter as MyBillAdapter).data
            if (data.size == expected) return data.map { it.orderNo }
            Thread.sleep(50)
        }
        return (list.adapter as MyBillAdapter).data.map { it.orderNo }
    }

    @Test
    fun theBillListsTheUsersSpendingWithinTheRange() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val page = Robolectric.buildActivity(MyBillActivity::class.java, Intent(app, MyBillActivity::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("B202612010001", "B202611150002"), bills(list, 2))

        // The page reloads for the posted range, and only the second order falls inside it, so one
        // row remains.
        EventBus.getDefault().post(DateBean("2026-11-01", "2026-11-30"))
        assertEquals(listOf("B202611150002"), bills(list, 1))
    }
}
