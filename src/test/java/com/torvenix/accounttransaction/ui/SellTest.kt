package com.torvenix.accounttransaction.ui

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import accounttransaction.notice.ShowTipDialog
import app.download.util.CacheManager
import backend.areas.TradingArea
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.pick
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.accounttransaction.ui.fragment.SmallAccountTransactionListFragment
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A seller picks a game and a sub-account on the sell page the hub opens, and submits the sale. */
@RunWith(RobolectricTestRunner::class)
class SellTest {
    companion object {
        /** The backend stand-in runs before the app starts, so the app's domains point at it. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TradingTestSupport.backend
        }
    }

    /** Another seed user's trading hub (the store kept as it is), its sale list once loaded. */
    private fun hubListings(userId: Int): Pair<AppCompatActivity, RecyclerView> {
        TradingTestSupport.signIn(userId)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val hub = BmTransactionFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        ViewModelProvider(host)[BmTransactionViewModel::class.java].setTabIndex(0) // as MainActivity's trading tab does
        val list = TradingTestSupport.page<SmallAccountTransactionListFragment>(hub).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        runUntil { ids(list).takeIf { it.isNotEmpty() } }
        return host to list
    }

    private fun ids(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as AtHomeBean).goodsId }

    /** The sale stays in review, off the list, until the platform's review passes it; then another user finds and opens it. */
    @Test
    fun aSubmittedSaleIsInReviewThenListedForAnotherUserOnceApproved() {
        val (host, hub) = TradingTestSupport.openHub(tel = "13800000000") // selling needs the bound phone
        runUntil { CacheManager.get(host).getAsString("copyWrite") } // the hub keeps the trading notes that the sell page shows
        Thread.sleep(1100) // the shared no-repeat click clock
        hub.requireView().findViewById<View>(R.id.right_tab_text).performClick()
        val sellIntent = shadowOf(host).nextStartedActivity
        assertEquals(IWantSellActivity::class.java.name, sellIntent.component?.className)
        val sell = Robolectric.buildActivity(IWantSellActivity::class.java, sellIntent).setup().get()
        // the seller's notes show first, each with its tip image from the H5 side
        val tip = runUntil { ShadowDialog.getShownDialogs().filterIsInstance<ShowTipDialog>().firstOrNull() }
        val notes = tip.binding!!.contentLayout
        val images = (0 until notes.childCount).map { notes.getChildAt(it).findViewById<ImageView>(R.id.notes_img) }
        assertEquals(2, images.size)
        runUntil { images.takeIf { list -> list.all { it.drawable != null } } }

        sell.findViewById<View>(R.id.tv_select_game).performClick()
        val games = Robolectric.buildActivity(AddGameActivity::class.java, shadowOf(sell).nextStartedActivity).setup().get()
        pick(games.findViewById(R.id.recyclerView)) { (it as GameEntity).gameName == "仙境传说" }
        runUntil { sell.findViewById<TextView>(R.id.tv_select_game).text.takeIf { it == "仙境传说" } }

        sell.findViewById<View>(R.id.tv_select_trumpet).performClick()
        val trumpetIntent = shadowOf(sell).nextStartedActivity
        assertEquals(SelectTrumpetActivity::class.java.name, trumpetIntent.component?.className)
        val trumpets = Robolectric.buildActivity(SelectTrumpetActivity::class.java, trumpetIntent).setup().get()
        pick(trumpets.findViewById(R.id.recycler_view)) { (it as TrumpetEntity).childUserId == 30001 }
        runUntil { sell.findViewById<TextView>(R.id.tv_select_trumpet).text.takeIf { it == "小号A1" } }

        sell.findViewById<EditText>(R.id.et_title).setText("仙境传说 剑士 满级")
        sell.findViewById<EditText>(R.id.et_price).setText("88")
        sell.findViewById<View>(R.id.btn_submit).performClick()
        val detail = runUntil { shadowOf(sell).nextStartedActivity }
        assertEquals(TransactionDetailsActivity::class.java.name, detail.component?.className)
        val sale = TradingTestSupport.backend.store.table("trade-goods").single { it["childUserId"]?.asInt == 30001 }
        assertEquals(listOf("10001", "审核中", "8800"), listOf("userId", "auditStatusName", "price").map { sale[it].asString })
        val saleId = sale["id"].asLong
        assertFalse(saleId in ids(hubListings(10002).second))

        // The platform's reviewer passes it, as its review sets the goods' state.
        TradingArea.approve(TradingTestSupport.backend.store, saleId.toInt())
        val (buyerHost, list) = hubListings(10002)
        pick(list) { (it as AtHomeBean).goodsId == saleId }
        val open = shadowOf(buyerHost).nextStartedActivity
        assertEquals(CommodityDetailsActivity::class.java.name, open.component?.className)
        val page = Robolectric.buildActivity(CommodityDetailsActivity::class.java, open).setup().get()
        assertEquals("仙境传说 剑士 满级", runUntil { page.commodityViewModel.commodityData.value }.goodsDetails?.tradeTitle)
    }
}
