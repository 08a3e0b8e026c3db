package com.torvenix.accounttransaction.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The seller edits the price of a listing, or cancels the sale, from its detail page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailsTest {
    /** The action bar's 取消交易 shows on a listing on sale; with the first reason picked, the listing leaves sale. */
    @Test
    fun theSellerCancelsASaleFromItsDetailPage() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10002)
        val intent = Intent(app, TransactionDetailsActivity::class.java)
            .putExtra("status", "2").putExtra("id", "20002").putExtra("transactionIn", true)
        val page = Robolectric.buildActivity(TransactionDetailsActivity::class.java, intent).setup().get()
        val cancel = page.findViewById<TextView>(R.id.id_tv_view_actionBar_rightTitle)
        TradingTestSupport.runUntil { cancel.takeIf { it.isShown && it.text.toString() == "取消交易" } }
        TradingTestSupport.runUntil { TradingTestSupport.backend.received.firstOrNull { it.first == "GET api/platform/v1/common/reason/list" } }

        TradingTestSupport.tap(cancel)
        TradingTestSupport.tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tv_complete))
        TradingTestSupport.runUntil { cancel.takeIf { it.visibility == View.GONE } }
        val goods = TradingTestSupport.backend.store.table("trade-goods").first { it.get("id").asInt == 20002 }
        assertEquals("closed", goods.get("status").asString)
    }

    @Test
    fun aPriceOf5IsRefusedAndAPriceInRangeIsAskedToConfirm() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10002)
        // As the on-sale tab opens it (InSaleFragment.onItemClick).
        val intent = Intent(app, TransactionDetailsActivity::class.java)
            .putExtra("status", "2").putExtra("id", "20002").putExtra("transactionIn", true)
        val page = Robolectric.buildActivity(TransactionDetailsActivity::class.java, intent).setup().get()

        // The page's buttons share one no-repeat clock: a tap within a second of the last is dropped.
        fun tap(view: TextView) {
            Thread.sleep(1100) // also lets the typed price reach the page through its Rx schedulers
            shadowOf(Looper.getMainLooper()).idle()
            view.performClick()
        }
        fun submit(price: String) {
            tap(page.findViewById(R.id.iv_edit_price))
            val pop = shadowOf(app).latestPopupWindow.contentView
            pop.findViewById<EditText>(R.id.price_edit).setText(price)
            // The field's watcher is attached on a later main-loop pass; wait until the price has reached the page.
            TradingTestSupport.runUntil { pop.findViewById<TextView>(R.id.text_two).text.takeIf { it.isNotEmpty() } }
            tap(pop.findViewById(R.id.confirm_button))
        }
        submit("5")
        assertEquals(app.getString(R.string.price_limit_6_10000), ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())

        submit("60")
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.sale_price_edit_reminder), confirm.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** A price typed and then cleared is not sent: the empty field is refused as a price out of range is. */
    @Test
    fun aPriceTypedThenClearedIsRefused() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10002)
        val intent = Intent(app, TransactionDetailsActivity::class.java)
            .putExtra("status", "2").putExtra("id", "20002").putExtra("transactionIn", true)
        val page = Robolectric.buildActivity(TransactionDetailsActivity::class.java, intent).setup().get()

        TradingTestSupport.tap(page.findViewById(R.id.iv_edit_price))
        val pop = shadowOf(app).latestPopupWindow.contentView
        val price = pop.findViewById<EditText>(R.id.price_edit)
        price.setText("60")
        TradingTestSupport.runUntil { pop.findViewById<TextView>(R.id.text_two).text.takeIf { it.isNotEmpty() } }
        price.setText("")
        TradingTestSupport.runUntil { pop.findViewById<TextView>(R.id.text_two).takeIf { it.text.isEmpty() } }
        TradingTestSupport.tap(pop.findViewById(R.id.confirm_button))
        assertEquals(app.getString(R.string.price_limit_6_10000), ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
