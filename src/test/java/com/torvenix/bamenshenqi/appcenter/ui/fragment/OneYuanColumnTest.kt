/*
 * Hosts the 1-yuan column inside the deals zone and checks its packs against the user's level.
 * column signs in user 10001 and opens the deals page by jump URL. It waits for the zone and for
 * the zone's first tag fragment, then replaces the zone's container with a new column for the
 * given list id and waits for games. packButton scrolls a row into place and returns its first
 * pack's button. One test follows a pack to the payment page's extras; the other checks the
 * upgrade banner and the upgrade dialog's text.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import app.common.UpgradeVipDialog
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.OneYuanColumnAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The 1-yuan column (OneYuanColumnFragment): no tab style of the deals zone names it, so the test
 * puts it into the zone's tab container (ZeroYuanZoneFragment's fragment_container), where
 * createTabFragment puts the zone's other columns, on the deals page the jump link opens.
 */
@RunWith(RobolectricTestRunner::class)
class OneYuanColumnTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    /**
     * Every poll in this file shares one label, so a timeout does not say which step stalled.
     */
    private fun <T> runUntil(value: () -> T?): T = AppCenterTestSupport.until("the 1-yuan column", value)

    /** The column of list [dataId] in the deals zone, once its list holds the games. */
    private fun column(dataId: Int): RecyclerView {
        val app = AppCenterTestSupport.signedIn(10001)
        JumpRouter.openJumpUrl(app, "bm://page.newTab?code=deals&title=福利专区", null)
        // The recorded intent is read directly here, without polling.
        val page = Robolectric.buildActivity(ThreeLevelClassificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val zone = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ZeroYuanZoneFragment>().firstOrNull() }
        // The zone's own tag fragment is awaited, so the replace below swaps out a fragment that
        // is already in the container.
        runUntil { zone.childFragmentManager.fragments.filterIsInstance<ZeroYuanTagFragment>().firstOrNull() }
        val column = OneYuanColumnFragment.newInstance(dataId)
        // commitNow makes the column's view at once, but its list may still be loading, hence the
        // two polls that follow.
        zone.childFragmentManager.beginTransaction().replace(R.id.fragment_container, column).commitNow()
        val list = runUntil { column.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        runUntil { (list.adapter as OneYuanColumnAdapter).data.takeIf { it.isNotEmpty() } }
        return list
    }

    /** The pack button of the game in row [position] (the tip header is row 0). */
    private fun packButton(list: RecyclerView, position: Int): TextView {
        // Scrolling lets a row outside the laid-out area get a holder. The poll then waits for the
        // layout pass that binds it.
        list.scrollToPosition(position)
        val row = runUntil { list.findViewHolderForAdapterPosition(position) }
        // Child 0 of the gift container is the row's first pack.
        return row.itemView.findViewById<LinearLayout>(R.id.ll_gift_container).getChildAt(0).findViewById(R.id.extra_text)
    }

    @Test
    fun theColumnListsItsPacksAndAPackGoesToPayment() {
        // List 34 holds a single game, and the user meets its first pack's condition.
        val list = column(34)
        assertEquals(listOf("方块大作战"), (list.adapter as OneYuanColumnAdapter).data.map { it.app?.name })
        // the user meets the first pack's condition: no upgrade button
        assertEquals(View.GONE, (list.parent.parent as View).findViewById<TextView>(R.id.text_view).visibility)
        packButton(list, 1).performClick()
        val payment = runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == SecurePaymentActivity::class.java.name } }
        // Pack 602 is paid with an amount of 100, which matches the price text 1.00.
        assertEquals(602, payment.getIntExtra("giftBagId", 0))
        assertEquals(100L, payment.getLongExtra("amount", 0))
        assertEquals("1.00", payment.getStringExtra("priceStr"))
    }

    @Test
    fun aPackAboveTheUsersLevelAsksToUpgradeWithTheGrowthStillNeeded() {
        val list = column(33)
        // List 33 holds two games, and the first of them has a pack above the user's level.
        assertEquals(listOf("跑酷少年", "方块大作战"), (list.adapter as OneYuanColumnAdapter).data.map { it.app?.name })
        val upgrade = (list.parent.parent as View).findViewById<TextView>(R.id.text_view)
        assertEquals(View.VISIBLE, upgrade.visibility)
        assertEquals("VIP1专享礼包", upgrade.text.toString())
        packButton(list, 1).performClick()
        val dialog = runUntil { ShadowDialog.getLatestDialog() as? UpgradeVipDialog }
        // The dialog names the growth still missing, here 50.
        assertEquals("还需50成长值即可领取", dialog.findViewById<TextView>(R.id.tv_upgrade_instructions).text.toString())
    }
}
