package com.torvenix.accounttransaction.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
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

/** Job 9: the seller edits the price of a listing from its detail page; 5 is under the limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailsTest {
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
            tap(pop.findViewById(R.id.confirm_button))
        }
        submit("5")
        assertEquals(app.getString(R.string.price_limit_6_10000), ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())

        submit("60")
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.sale_price_edit_reminder), confirm.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
