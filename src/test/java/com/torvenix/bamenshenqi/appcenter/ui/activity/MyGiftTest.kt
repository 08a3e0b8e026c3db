/*
 * Seeds a received gift code for user 10001 straight into the backend's gift-claims table, opens
 * My gifts through its jump URL, and builds the started activity from the captured intent. Both
 * tab fragments are then taken from the activity's fragment manager. The open-gifts list must hold
 * one game with one gift bag and lay out a row of nonzero height. The received list must show the
 * seeded code under its game's name.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import com.google.gson.JsonObject
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyGiftCanReceiveAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyGiftReceivedAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyGiftCanReceiveFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyGiftReceivedFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My gifts, opened by its jump action, lists the codes received and the gifts still open, under its tabs. */
@RunWith(RobolectricTestRunner::class)
class MyGiftTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Touching the backend here, before any test builds the app, is the only purpose of
            // this call.
            AppCenterTestSupport.backend
        }
    }

    @Test
    fun myGiftsListsTheReceivedCodeAndTheGiftsStillOpen() {
        val app = AppCenterTestSupport.signedIn()
        // Seeding before the page opens means the received tab's first load already includes this
        // code. The appId 1001 ties it to the game whose name is asserted below.
        AppCenterTestSupport.backend.store.table("gift-claims") += JsonObject().apply {
            addProperty("user", "10001")
            addProperty("appId", 1001)
            addProperty("giftBagId", 501)
            addProperty("name", "新手礼包")
            addProperty("cdk", "XHYZ-NEW-0001")
            addProperty("time", System.currentTimeMillis())
        }

        JumpRouter.openJumpUrl(app, "bm://page.user.gift", null)
        // The jump only records an intent; nextStartedActivity hands it out, so it is read once
        // and passed to buildActivity.
        val opened = until("the page to open") { shadowOf(app).nextStartedActivity }
        val page = Robolectric.buildActivity(MyGiftActivity::class.java, opened).setup().get()
        val fragments = page.supportFragmentManager.fragments

        // single() fails if the fragment manager holds no fragment of this type or more than one.
        val open = fragments.filterIsInstance<MyGiftCanReceiveFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val games = until("the open gifts") { (open.adapter as MyGiftCanReceiveAdapter).data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("每周礼包"), games.single().giftBagList?.map { it.name })
        // the tab strip keeps its own height: the list under it has room to lay out its rows
        until("the open gifts laid out") { open.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.height > 0 } }

        val received = fragments.filterIsInstance<MyGiftReceivedFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rows = until("the received codes") { (received.adapter as MyGiftReceivedAdapter).data.takeIf { it.isNotEmpty() } }
        assertEquals("星海远征", rows.single().appInfo?.name)
        assertEquals(listOf("XHYZ-NEW-0001"), rows.single().userGiftBags?.map { it.cdk })
    }
}
