/*
 * Follows a voucher from a web page to the backend's wallet. A signed-in app opens the web view
 * through the jump router, and the web activity is built from its recorded intent. The test then
 * calls the activity's JS bridge directly with two ids, which starts the voucher page. After the
 * list loads, the test checks the vertical order of the page's parts and lays the list out. It
 * clicks the first row's claim button, waits for that voucher's receive status to become 1, and
 * reads the stored wallet record.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.task

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import app.webmodule.web.WebJsBridge
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.VoucherAcquisitionAdapter
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A game's voucher, opened from a web page's bridge, is claimed for a child account and lands in the card package. */
@RunWith(RobolectricTestRunner::class)
class VoucherAcquisitionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Only the read matters here; the value is discarded.
            AppCenterTestSupport.backend
        }
    }

    @Test
    fun aClaimedVoucherGoesToTheCardPackage() {
        val app = AppCenterTestSupport.signedIn()
        JumpRouter.openWebView(app, AppCenterTestSupport.backend.baseUrl + "h5/invite.html", 1, null)
        // Idling the main looper runs any work posted by openWebView before nextStartedActivity is
        // read here without polling.
        shadowOf(Looper.getMainLooper()).idle()
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The bridge method is called from the test rather than from page script. Its two string
        // arguments are passed as they stand.
        WebJsBridge(web).goToBmVoucherAcquisitionActivity("1001", "501")
        val opened = until("the voucher page") { shadowOf(app).nextStartedActivity }
        val page = Robolectric.buildActivity(VoucherAcquisitionActivity::class.java, opened).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Vouchers load asynchronously; an empty list keeps the poll going.
        until("the vouchers") { (list.adapter as VoucherAcquisitionAdapter).data.takeIf { it.isNotEmpty() } }
        // the action bar on top, then the child account line, the vouchers and the claim-all button
        AppCenterTestSupport.assertStacked(page.findViewById(R.id.action_bar), page.findViewById(R.id.trumpet_text), list, page.findViewById(R.id.receive_button))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The list needs a layout pass before findViewHolderForAdapterPosition can return row 0.
        // Only the first voucher is claimed.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_receive).performClick()
        // singleOrNull passes only when the list holds exactly one voucher. That voucher must also
        // have receiveStatus 1, so more items, no item, or an unclaimed one keep polling.
        until("the claimed voucher") { (list.adapter as VoucherAcquisitionAdapter).data.singleOrNull()?.takeIf { it.receiveStatus == 1 } }

        // single throws unless exactly one wallet record has _voucherId 803. The safe call skips
        // records that lack that field.
        val kept = AppCenterTestSupport.backend.store.table("wallet-vouchers").single { it["_voucherId"]?.asInt == 803 }
        // The record must belong to the signed-in user 10001 and carry child account 30001.
        assertEquals(listOf(10001, 30001), listOf(kept["userId"].asInt, kept["_childUserId"].asInt))
    }
}
