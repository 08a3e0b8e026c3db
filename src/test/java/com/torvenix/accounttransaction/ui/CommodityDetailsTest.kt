/*
 * Opens goods 20002 in CommodityDetailsActivity as seed user 10001, the way the sale list opens
 * it, and waits until its view model holds the goods. One test sets and then cancels a price-drop
 * alert through the dialog and checks the trade-reminds table. The other taps buy, builds
 * BuyNowActivity from the intent that was captured, pays, and checks the unpaid toast and the
 * trade-orders table. Robolectric records started activities but does not run them, so each next
 * screen is built by hand from the captured intent.
 */
package com.torvenix.accounttransaction.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.tap
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Another seller's listing, opened as the sale list opens it. */
@RunWith(RobolectricTestRunner::class)
class CommodityDetailsTest {
    companion object {
        /** The backend stand-in runs before the app starts, so the app's domains point at it. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TradingTestSupport.backend
        }
    }

    /**
     * Set by openListing and read later for the unpaid string.
     */
    private lateinit var app: Application

    private fun openListing(): CommodityDetailsActivity {
        app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val intent = Intent(app, CommodityDetailsActivity::class.java)
            .putExtra("game_id", 501L).putExtra("id", "20002").putExtra("is_clinch", false)
        val page = Robolectric.buildActivity(CommodityDetailsActivity::class.java, intent).setup().get()
        // Loading is asynchronous, so this waits for the goods to arrive before the page is used.
        runUntil { page.commodityViewModel.commodityData.value }
        // Runs the posts the data's arrival queued, so the views show it before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * The alerts of user 10001 only, as goodsId and expectedPrice pairs.
     */
    private fun reminds() = TradingTestSupport.backend.store.table("trade-reminds")
        .filter { it["userId"].asInt == 10001 }.map { it["goodsId"].asInt to it["expectedPrice"].asLong }

    @Test
    fun aPriceDropAlertIsSetAndCancelled() {
        val page = openListing()
        tap(page.findViewById(R.id.tv_price_drop_remind))
        val dialog = ShadowDialog.getLatestDialog()
        // An entry of "40" is stored as an expectedPrice of 4000, one hundred times the typed
        // amount.
        dialog.findViewById<EditText>(R.id.et_input).setText("40")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        val noMore = page.findViewById<View>(R.id.tv_no_more_remind)
        // The button shows only after the backend has answered, so this waits for it.
        runUntil { noMore.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf(20002 to 4000L), reminds())

        tap(noMore)
        runUntil { noMore.takeIf { it.visibility == View.GONE } }
        assertEquals(emptyList<Pair<Int, Long>>(), reminds())
    }

    @Test
    fun buyingTheListingLeavesItsOrderUnpaid() {
        val page = openListing()
        val buy = page.findViewById<Button>(R.id.btn_buy_now)
        assertEquals(true, buy.isEnabled)
        tap(buy)
        // Robolectric only records the intent the tap started; the next line builds BuyNowActivity
        // from it.
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(BuyNowActivity::class.java.name, intent.component?.className)
        assertEquals("20002", intent.getStringExtra("id"))

        val pay = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        val payButton = pay.findViewById<Button>(R.id.btn_pay)
        // The pay button is enabled only once the page has loaded, so the test waits for it.
        runUntil { payButton.takeIf { it.isEnabled } }
        tap(payButton)
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.str_pay_unpaid) } }
        val orders = TradingTestSupport.backend.store.table("trade-orders")
        // One order for goods 20002 with payStatus 0, as nothing paid it.
        assertEquals(listOf(20002 to 0), orders.map { it["goodsId"].asInt to it["payStatus"].asInt })
    }
}
