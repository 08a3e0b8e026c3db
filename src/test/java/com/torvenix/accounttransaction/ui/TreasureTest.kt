/*
 * Follows one treasure round from start to finish. The hub's treasure tab lists rounds, and a tap
 * opens round T1001's detail. Two codes are bought through BuyTreasureCodeDialog and checked in
 * the backend store. The hub's records tab then shows one record. Which hub page is shown depends
 * on the hub view model's tab index, so the test sets it to 1 and later to 2 on the same
 * activity-scoped model. Taps are spaced out with sleeps because the app drops a click that comes
 * within a second of the last one.
 */
package com.torvenix.accounttransaction.ui

import accounttransaction.notice.BuyTreasureCodeDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.fragment.SmallAccountTakeTreasureListFragment
import com.torvenix.accounttransaction.ui.fragment.TreasureRecordFragment
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The hub's treasure page, a round's detail where codes are bought, my treasure records. */
@RunWith(RobolectricTestRunner::class)
class TreasureTest {
    companion object {
        /** The backend stand-in runs before the app starts, so the app's domains point at it. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Only the access matters here; the returned value is not used.
            TradingTestSupport.backend
        }
    }

    @Test
    fun codesBoughtInARoundOfTheTreasurePageShowInMyRecords() {
        val (host, hub) = TradingTestSupport.openHub(tel = "13800000000") // the phone the seed user has bound
        val hubModel = ViewModelProvider(host)[BmTransactionViewModel::class.java]
        hubModel.setTabIndex(1) // the treasure tab, shown while the treasure switch is on

        val page = TradingTestSupport.page<SmallAccountTakeTreasureListFragment>(hub)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Polls until the rounds adapter holds data; the nullable list from takeIf keeps runUntil
        // waiting while it is empty.
        @Suppress("UNCHECKED_CAST") val rounds = runUntil {
            (list.adapter as BaseQuickAdapter<TakeTreasureBean, *>).data.takeIf { it.isNotEmpty() }
        }
        // Finds the row for round T1001 and skips rows whose itemType is 100. The same position is
        // then used to scroll and to look up the view holder.
        val row = rounds.indexOfFirst { it.itemType != 100 && it.goodsNo == "T1001" }
        list.scrollToPosition(row)
        // Lays out the list so the row scrolled to has a view holder;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.layOut()
        Thread.sleep(1100) // the shared no-repeat click clock
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("T1001", intent.getStringExtra("id"))

        val detail = Robolectric.buildActivity(TakeTreasureDetailActivity::class.java, intent).setup().get()
        val status = detail.findViewById<TextView>(R.id.status_check_box)
        // Waits until the detail has loaded and its status reads treasure_process before tapping
        // btn_treasure.
        runUntil { status.text.takeIf { it == detail.getString(R.string.treasure_process) } }
        Thread.sleep(1100) // the shared no-repeat click clock
        detail.findViewById<View>(R.id.btn_treasure).performClick()
        // The buy dialog appears later; the safe cast keeps polling while no dialog, or another
        // dialog, is the latest.
        val buy = runUntil { ShadowDialog.getLatestDialog() as? BuyTreasureCodeDialog }
        buy.findViewById<EditText>(R.id.edt_buy_num).setText("2")
        buy.findViewById<View>(R.id.btn_buy).performClick()
        val store = TradingTestSupport.backend.store
        // Buying two codes makes two rows in trade-treasure-buys. The wallet check runs only after
        // both rows exist.
        runUntil { store.table("trade-treasure-buys").takeIf { it.size == 2 } }
        // User 10001's wallet is expected to hold 480 after the purchase.
        assertEquals(480, store.table("trade-wallets").single { it["userId"].asInt == 10001 }["bmdAmount"].asInt)

        // Finishes the detail page and drains the main looper so the hub is back in front before
        // its tab changes.
        detail.finish()
        shadowOf(Looper.getMainLooper()).idle()
        hubModel.setTabIndex(2) // the treasure page's "my records"
        val records = TradingTestSupport.page<TreasureRecordFragment>(hub)
        val recordList = records.requireView().findViewById<RecyclerView>(R.id.rv_treasure_record)
        // The records adapter may not be set yet, so the cast is nullable and runUntil waits for
        // rows.
        @Suppress("UNCHECKED_CAST") val mine = runUntil {
            (recordList.adapter as? BaseQuickAdapter<Any, *>)?.data?.takeIf { it.isNotEmpty() }
        }
        // The two codes bought in one purchase show as a single record.
        assertEquals(1, mine.size)
    }
}
