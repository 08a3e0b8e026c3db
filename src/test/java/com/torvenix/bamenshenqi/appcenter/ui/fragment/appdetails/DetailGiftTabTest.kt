/*
 * Covers the gifts tab of game 1001's detail page for a signed-in user. giftTab waits for the tab
 * fragment's view, and page waits for a child tab of a given type. row lays a list out at 1080 by
 * 1920 and returns one row. started polls recorded intents and drops those aimed at other classes.
 * The first test claims a free code with a child account on file and claims a top-up gift, then
 * sees both codes in My gifts. The second buys a VIP pack, creates an order through the payment
 * page, and answers the payment prompt with not paid.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.tap
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.activity.MyGiftActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppGiftAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppRechargeGiftAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppVipGiftAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyGiftReceivedAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyGiftReceivedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Gifts from a game's detail page: its gifts tab hands out free and top-up codes (a top-up row opens its detail), and a paid pack stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class DetailGiftTabTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    /**
     * Every poll in this file shares one label.
     */
    private fun <T> runUntil(value: () -> T?): T = AppCenterTestSupport.until("the gift pages", value)

    /** The gifts tab of game 1001's detail page. */
    private fun giftTab(app: Application): AppDetailsGiftTabFragment {
        val page = AppCenterTestSupport.appDetail(app)
        // firstOrNull skips tab instances whose view is not made yet.
        return runUntil { page.supportFragmentManager.fragments.filterIsInstance<AppDetailsGiftTabFragment>().firstOrNull { it.view != null } }
    }

    /** A tab of the gifts tab once its view is made. */
    private inline fun <reified F : Fragment> page(tab: AppDetailsGiftTabFragment): F =
        runUntil { tab.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null } }

    /** Row [position] of [list], once laid out. */
    private fun row(list: RecyclerView, position: Int): View = runUntil {
        // Measure and layout run on every poll, so holders bound after the data arrives are found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * nextStartedActivity removes each intent it returns, so intents aimed at other classes are
     * consumed and lost while polling.
     */
    private fun started(app: Application, type: Class<*>): Intent =
        runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name } }

    @Test
    fun freeAndTopUpGiftsClaimedOnTheGiftsTabShowInMyGifts() {
        val app = AppCenterTestSupport.signedIn()
        // A child account of user 10001 for game 1001 is stored before the tab opens. The account
        // row counted below depends on it.
        AppCenterTestSupport.backend.store.table("trade-children") += JsonObject().apply {
            addProperty("childUserId", 30901)
            addProperty("userId", 10001)
            addProperty("gameId", 1001)
            addProperty("name", "星海小号")
        }
        val tab = giftTab(app)
        val list = page<AppGiftFragment>(tab).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as AppGiftAdapter
        // the account row first, then the game's two gift bags
        runUntil { adapter.data.takeIf { it.size == 3 } }
        tap(row(list, 1).findViewById(R.id.item_btn_gift_receive))
        // Waits until row 1's item carries a code after the claim.
        assertEquals("XHYZ-NEW-0001", runUntil { adapter.data[1].cdk })
        // The row is read again after the claim, so the rebound view shows the code.
        assertEquals("礼包号：XHYZ-NEW-0001", row(list, 1).findViewById<TextView>(R.id.tv_app_gift_code).text.toString())

        // the top-up gift: the seed user's top-ups reach its amount
        tap(tab.requireView().findViewById(R.id.linear_recharge_gift))
        val topUps = page<AppRechargeGiftFragment>(tab).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { (topUps.adapter as AppRechargeGiftAdapter).data.takeIf { it.isNotEmpty() } }
        tap(row(topUps, 0).findViewById(R.id.item_btn_gift_receive))
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "领取成功" } }
        // the top-up row opens its detail page, which shows the gift as received
        tap(row(topUps, 0))
        val detail = Robolectric.buildActivity(GiftDetailsActivity::class.java, started(app, GiftDetailsActivity::class.java)).setup().get()
        // The hint fills in after the details load; the poll waits until it is non-empty.
        assertEquals("累计充值满30元可领", runUntil { detail.findViewById<TextView>(R.id.tv_gift_hint).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("已领取", detail.findViewById<TextView>(R.id.btn_get).text.toString())

        tap(tab.requireView().findViewById(R.id.tv_my_gift))
        val gifts = Robolectric.buildActivity(MyGiftActivity::class.java, started(app, MyGiftActivity::class.java)).setup().get()
        // single requires exactly one received-gifts fragment, read without polling.
        val received = gifts.supportFragmentManager.fragments.filterIsInstance<MyGiftReceivedFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rows = runUntil { (received.adapter as MyGiftReceivedAdapter).data.takeIf { it.isNotEmpty() } }
        // The received list has one entry, which holds both codes. They are compared as a set, so
        // their order does not matter.
        assertEquals(setOf("XHYZ-NEW-0001", "XHYZ-PAY-0001"), rows.single().userGiftBags?.map { it.cdk }?.toSet())
    }

    @Test
    fun aPaidVipPackGoesToPaymentAndStaysUnpaid() {
        val app = AppCenterTestSupport.signedIn()
        val tab = giftTab(app)
        // The VIP entry becomes visible only after the tab's data loads, so the poll waits for it.
        tap(runUntil { tab.requireView().findViewById<View>(R.id.linear_vip_gift).takeIf { it.visibility == View.VISIBLE } })
        val list = page<AppVipGiftFragment>(tab).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { (list.adapter as AppVipGiftAdapter).data.takeIf { it.isNotEmpty() } }
        // the account header first, then the pack
        tap(row(list, 1))
        val details = Robolectric.buildActivity(VipGiftDetailsActivity::class.java, started(app, VipGiftDetailsActivity::class.java)).setup().get()
        val buy = details.findViewById<TextView>(R.id.buy_button)
        // The buy label shows the price once the details load. Order amount 600 below goes with
        // this ¥6.00.
        runUntil { buy.text.toString().takeIf { it == "¥6.00" } }
        tap(buy)

        val controller = Robolectric.buildActivity(SecurePaymentActivity::class.java, started(app, SecurePaymentActivity::class.java)).setup()
        val channels = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        // Channels load asynchronously; a null adapter or zero items keep the poll going.
        runUntil { channels.adapter?.itemCount?.takeIf { it > 0 } }
        // the channel rows lie below the title bar
        AppCenterTestSupport.assertStacked(controller.get().findViewById(R.id.action_bar), channels)
        // Clicking the first channel creates the order that the backend stores.
        row(channels, 0).performClick()
        // singleOrNull waits until exactly one order exists.
        val order = runUntil { AppCenterTestSupport.backend.store.table("gift-orders").singleOrNull() }
        assertEquals(601, order["giftBagId"].asInt)
        assertEquals(600L, order["amount"].asLong)

        // back from the payment stand-in (once the page holds the order), the page asks; "not paid" queries the order, which is unpaid
        runUntil { SecurePaymentActivity.payOrderNo?.takeIf { it == order["orderNo"].asString } }
        // Pausing and then resuming the payment activity acts out leaving for payment and coming
        // back.
        controller.pause().resume()
        val prompt = runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { shadowOf(it).message == "请确认本次交易支付状态!" } }
        // The negative button is the not-paid answer, which queries the order.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付失败" } }
        // The stored order still has payStatus 0 after the query.
        assertEquals(0, AppCenterTestSupport.backend.store.table("gift-orders").single()["payStatus"].asInt)
        // The payment page stays open after a failed payment.
        assertFalse(controller.get().isFinishing)
    }
}
