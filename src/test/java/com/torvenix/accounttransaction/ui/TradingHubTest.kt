/*
 * Drives the trading tab's fragment in a Robolectric host against the shared test backend, and
 * checks that official picks, the sale list's price sort and game filter, and the seller's records
 * show the backend's seed goods. Each test opens the hub through openHub, which also sets the hub
 * view model's tab index to 0. It then polls with runUntil until the asynchronous loads reach a
 * list's adapter, clicks a view, and follows the recorded intent by building the target activity
 * from it. The later steps only see data once the earlier loads have finished, so each step waits
 * on a condition rather than reading at once.
 */
package com.torvenix.accounttransaction.ui

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.accounttransaction.ui.activity.OfficialSelectionActivity
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.accounttransaction.ui.fragment.SmallAccountTransactionListFragment
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.accounttransaction.ui.fragment.SortDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trading tab as the main screen adds it (BmTransactionFragment). */
@RunWith(RobolectricTestRunner::class)
class TradingHubTest {
    companion object {
        /** The backend stand-in runs before the app starts, so the app's domains point at it. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Only the access matters here; the returned value is not used.
            TradingTestSupport.backend
        }
    }

    /**
     * Opens the hub for userId, 10001 unless given, and returns the host activity with the hub
     * fragment. The view model is fetched with the host as owner, so it is the activity-scoped
     * instance that pages sharing that activity also get.
     */
    private fun openHub(userId: Int = 10001): Pair<AppCompatActivity, BmTransactionFragment> {
        val (host, hub) = TradingTestSupport.openHub(userId)
        // MainActivity selects the hub's first page as the trading tab shows.
        ViewModelProvider(host)[BmTransactionViewModel::class.java].setTabIndex(0)
        return host to hub
    }

    /**
     * Reads the rows of a list whose adapter is a BaseQuickAdapter of AtHomeBean. The cast is
     * unchecked, so an adapter holding another bean type fails only when a row is read as
     * AtHomeBean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<AtHomeBean, *>).data

    /**
     * Returns the ids of the InAuditBean rows in the page's recyclerView. It gives null while the
     * view, the adapter or the rows are missing, and an empty list also becomes null, so runUntil
     * keeps polling until records have loaded.
     */
    @Suppress("UNCHECKED_CAST")
    private fun recordIds(page: Fragment) = page.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter
        ?.let { (it as BaseQuickAdapter<InAuditBean, *>).data.map { bean -> bean.id } }?.takeIf { it.isNotEmpty() }

    @Test
    fun theHubShowsOfficialPicksAndItsMoreOpensThePicksPage() {
        val (host, hub) = openHub()
        val picks = hub.requireView().findViewById<RecyclerView>(R.id.official_selection_rv)
        // The picks arrive from the backend asynchronously; reading the adapter at once could see
        // an empty list.
        val shown = runUntil { picks.items().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("星海物语 满级舰长 全图鉴"), shown.map { it.tradeTitle })

        // tv_more starts OfficialSelectionActivity. Robolectric records the intent instead of
        // launching it, so the test builds the activity from that intent.
        hub.requireView().findViewById<View>(R.id.tv_more).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OfficialSelectionActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(OfficialSelectionActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // The picks page lists the same seed listing, matched here by goods id.
        assertEquals(listOf(20001L), runUntil { list.items().takeIf { it.isNotEmpty() } }.map { it.goodsId })
    }

    @Test
    fun theSaleListSortsByPriceAndOpensAListingForAnotherUser() {
        val (host, hub) = openHub()
        val listPage = TradingTestSupport.page<SmallAccountTransactionListFragment>(hub)
        val list = listPage.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Both seed listings must be present before sorting, so the sort acts on the full list.
        runUntil { list.items().takeIf { it.size == 2 } }

        listPage.requireView().findViewById<View>(R.id.price_text).performClick()
        // The price header adds the sort dialog as a child fragment tagged sortFragment; the
        // nullable cast keeps runUntil polling until the lookup finds it.
        val sort = runUntil { listPage.childFragmentManager.findFragmentByTag("sortFragment") as SortDialogFragment? }
        // Drains the main looper so the dialog exists before requireDialog is called.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        sort.requireDialog().findViewById<View>(R.id.tv_sort_price_ascending).performClick()
        // The re-sorted page arrives asynchronously, so the list is accepted only once it holds
        // two rows in rising price; here 20002 comes before 20001.
        val sorted = runUntil { list.items().takeIf { it.size == 2 && it[0].price < it[1].price } }
        assertEquals(listOf(20002L, 20001L), sorted.map { it.goodsId })

        // Listings of another seller open the commodity page.
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // Calls the adapter's item click listener directly on row 0 instead of tapping a view.
        // Signed in as 10001, that row is listing 20002, which the records test shows on sale for
        // user 10002.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 0)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CommodityDetailsActivity::class.java.name, intent.component?.className)
        // The listing's goods id reaches the detail page as a string extra, not a number.
        assertEquals("20002", intent.getStringExtra("id"))
    }

    @Test
    fun aGameChosenOnTheSearchPageFiltersTheSaleList() {
        val (host, hub) = openHub()
        val listPage = TradingTestSupport.page<SmallAccountTransactionListFragment>(hub)
        val list = listPage.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        runUntil { list.items().takeIf { it.size == 2 } }

        // The title header starts GameSearchActivity, where a game is chosen.
        listPage.requireView().findViewById<View>(R.id.title_text).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(GameSearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(GameSearchActivity::class.java, intent).setup().get()
        // The search page's result list fills with two games before anything is typed.
        runUntil { search.resultAdapter.data.takeIf { it.size == 2 } }
        search.findViewById<EditText>(R.id.et_search).setText("仙境")
        // The search adds the matching game to historyAdapter, which is the list the later child
        // click picks from.
        search.findViewById<View>(R.id.tv_search).performClick()
        assertEquals(listOf("仙境传说"), search.historyAdapter.data.map { it.appName })

        // A bare view carrying the search_click id is passed to the listener, as a tap on the
        // row's child with that id would give it.
        val chosen = View(search).apply { id = R.id.search_click }
        search.historyAdapter.getOnItemChildClickListener()!!.onItemChildClick(search.historyAdapter, chosen, 0)
        // Choosing the game finishes the search page, and the hub's sale list then narrows to the
        // chosen game's one listing.
        assertTrue(search.isFinishing)
        val filtered = runUntil { list.items().takeIf { it.size == 1 } }
        assertEquals(20002L, filtered.single().goodsId)
    }

    @Test
    fun theSellersRecordsListGoodsOnSaleAndSold() {
        // Opens the hub as user 10002, the seller of the seed listings.
        val (host, hub) = openHub(10002)
        Thread.sleep(1100) // the shared no-repeat click clock
        // balance_text starts the seller's records page, BmMyTransactionActivity.
        hub.requireView().findViewById<View>(R.id.balance_text).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BmMyTransactionActivity::class.java.name, intent.component?.className)
        val records = Robolectric.buildActivity(BmMyTransactionActivity::class.java, intent).setup().get()
        val tabs = records.findViewById<ViewPager>(R.id.viewpager)
        // Selects the on-sale page of the records pager; runUntil then polls recordIds until that
        // tab's fragment has loaded its rows.
        tabs.currentItem = 1 // on sale
        // Expects the on-sale ids in the order the page lists them: 20002, then 20001.
        assertEquals(listOf(20002, 20001), runUntil { recordIds(records.fragments[1]) })

        tabs.currentItem = 3 // sold
        // The sold tab holds only 20003.
        assertEquals(listOf(20003), runUntil { recordIds(records.fragments[3]) })
    }
}
