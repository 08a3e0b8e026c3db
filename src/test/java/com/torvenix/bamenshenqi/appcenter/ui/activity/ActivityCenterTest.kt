/*
 * Opens the events center against the test backend and polls the main looper until its adapter
 * holds at least two events. It then lays the list out by hand and checks the first row's title
 * and status text and the total event count. The companion's class setup touches the backend once,
 * before any test builds the app.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ActivityCenterAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The events center lists the events that the backend holds, with their state. */
@RunWith(RobolectricTestRunner::class)
class ActivityCenterTest {
    companion object {
        /** The backend runs before the app starts, which registers the LoadSir pages. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            // The value is discarded; the read matters only for what it starts, and it has to
            // happen before the app is created.
            TradingTestSupport.backend
        }
    }

    @Test
    fun theEventsCenterListsTheEvents() {
        val app = TradingTestSupport.app()
        val page = Robolectric.buildActivity(ActivityCenter::class.java, Intent(app, ActivityCenter::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Polls up to 100 times, 50 ms apart (about 5 s), because the request answers off the main
        // thread. If two events never arrive, the loop simply ends and the asserts below fail.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (((list.adapter as? ActivityCenterAdapter)?.data?.size ?: 0) >= 2) break
            Thread.sleep(50)
        }
        list.measure(0, 0)
        // A fixed 1080×1920 measure and layout makes the list bind rows for data that arrived
        // after setup, so position 0 has a holder.
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("新春签到领好礼", first.findViewById<TextView>(R.id.activity_center_title).text.toString())
        assertEquals("进行中", first.findViewById<TextView>(R.id.activity_center_status).text.toString())
        assertEquals(2, (list.adapter as ActivityCenterAdapter).data.size)
    }
}
