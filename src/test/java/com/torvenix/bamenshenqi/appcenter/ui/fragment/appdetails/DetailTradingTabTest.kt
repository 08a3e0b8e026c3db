/*
 * Seeds one on-sale trade-goods row for game 1001 into the shared backend's store, opens that
 * game's detail page signed in, moves the pager to its last tab and waits for the trading
 * fragment's list to fill. The test then checks that the list holds exactly the seeded item, by
 * its title and its id. Each wait goes through until, whose block gives null while the page is not
 * ready yet, so the steps follow the page's loading in order.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A game with an account on sale gets a trading tab on its detail page, listing the game's accounts from the trading list. */
@RunWith(RobolectricTestRunner::class)
class DetailTradingTabTest {
    companion object {
        /** The backend runs before the app starts (the app registers the trading module's tab factory). */
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Reading the property is all this needs to do; its value is not used.
            AppCenterTestSupport.backend
        }
    }

    @Test
    fun theTradingTabListsTheGamesAccountsOnSale() {
        val app = AppCenterTestSupport.signedIn()
        // The row is added before the detail page opens, so the page's first load can already see
        // it; its gameId has to match the game appDetail opens for it to be listed.
        AppCenterTestSupport.backend.store.table("trade-goods") += JsonObject().apply {
            addProperty("id", 20101)
            addProperty("gameId", 1001)
            addProperty("gameName", "星海远征")
            addProperty("status", "sale")
            addProperty("userId", 10002)
            addProperty("price", 8800)
            addProperty("tradeTitle", "星海远征 满级舰队")
            addProperty("shelvesTime", "2026-12-01 10:00:00")
        }
        val page = AppCenterTestSupport.appDetail(app)
        val pager = page.findViewById<ViewPager>(R.id.app_detail_vp)
        // The count is null or 0 before the tabs load, and takeIf turns 0 into null so until keeps
        // waiting; with 4 tabs, for example, last is 3, the final tab, which the test takes to be
        // the trading tab.
        val last = until("the tabs") { pager.adapter?.count?.takeIf { it > 0 } } - 1
        pager.currentItem = last
        val tab = until("the trading tab") {
            // A fragment's view is null until it has been created, so only a trading fragment that
            // has a view counts.
            page.supportFragmentManager.fragments.filterIsInstance<AppDetailsTransactionFragment>().firstOrNull { it.view != null }
        }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter's data is empty until the listing request answers, so the wait asks for a
        // non-empty list rather than asserting on the first, empty state.
        val rows = until("the listing") { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("星海远征 满级舰队"), rows.map { (it as AtHomeBean).tradeTitle })
        // The stored id 20101 comes back as goodsId, which is a Long, so the expected value
        // carries the L suffix.
        assertEquals(20101L, (rows[0] as AtHomeBean).goodsId)
    }
}
