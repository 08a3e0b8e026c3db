/*
 * Opens the trading hub as seed user 10001, taps its left tab, and builds the MyTrumpetActivity
 * that the tap started. It waits for the list of games to load twice, then expands one game into
 * its two sub-accounts and binds 30002 as that game's login sub-account. The test checks the
 * trade-children table, where only 30002 ends up flagged.
 */
package com.torvenix.accounttransaction.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.accounttransaction.ui.activity.MyTrumpetActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My sub-accounts by game, opened from the hub; one is set as the game's login sub-account. */
@RunWith(RobolectricTestRunner::class)
class MyTrumpetTest {
    companion object {
        /** The backend stand-in runs before the app starts, so the app's domains point at it. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TradingTestSupport.backend
        }
    }

    @Test
    fun aSubAccountOfAGameIsSetAsItsLoginSubAccount() {
        val (host, hub) = TradingTestSupport.openHub()
        Thread.sleep(1100) // the shared no-repeat click clock
        hub.requireView().findViewById<View>(R.id.left_tab_text).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MyTrumpetActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(MyTrumpetActivity::class.java, intent).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // The first list is kept so the next wait can tell the reload apart by identity.
        val firstLoad = runUntil { adapter.data.takeIf { data -> data.any { it is TrumpetOneEntity } } }
        // The search box's first text event (debounced 500 ms) loads the list once more.
        val games = runUntil { adapter.data.takeIf { it !== firstLoad && it.any { node -> node is TrumpetOneEntity } } }
            .filterIsInstance<TrumpetOneEntity>()
        // Compared as a set, so the order of the games is not tested.
        assertEquals(setOf("仙境传说", "星海物语"), games.map { it.gameName }.toSet())

        // Without a layout, findViewHolderForAdapterPosition returns null for every row.
        list.layOut()
        val game = adapter.data.indexOfFirst { (it as? TrumpetOneEntity)?.gameName == "仙境传说" }
        Thread.sleep(1100) // the shared no-repeat click clock
        // Tapping the game row expands it, adding its sub-account rows to the adapter data.
        list.findViewHolderForAdapterPosition(game)!!.itemView.performClick()
        runUntil { adapter.data.filterIsInstance<TrumpetTwoEntity>().takeIf { it.size == 2 } }
        // Laid out again because the new rows have no view holders yet.
        list.layOut()
        val second = adapter.data.indexOfFirst { (it as? TrumpetTwoEntity)?.childUserId == 30002 }
        Thread.sleep(1100)
        list.findViewHolderForAdapterPosition(second)!!.itemView.findViewById<View>(R.id.bind_number).performClick()
        // The row's flag turns true only once the backend has answered.
        runUntil { (adapter.data[second] as TrumpetTwoEntity).takeIf { it.isFlag } }
        val children = TradingTestSupport.backend.store.table("trade-children").filter { it["userId"].asInt == 10001 && it["gameId"].asInt == 501 }
        // 30001 ends up false and 30002 true, so only the tapped sub-account is flagged.
        assertEquals(mapOf(30001 to false, 30002 to true), children.associate { it["childUserId"].asInt to it["flag"].asBoolean })
    }
}
