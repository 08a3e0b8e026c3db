/*
 * Drives the gift flow end to end under Robolectric against the backend kept by
 * AppCenterTestSupport. A trade child account is seeded for the signed-in user, and the open-gifts
 * list of MyGiftActivity is laid out so the first gift row inside its first row can be tapped. The
 * started GiftDetailsActivity is then built from the captured intent and its claim button tapped.
 * After that, the stored claim is checked, and a fresh MyGiftActivity must list that one code
 * among the received gifts. Every wait goes through until, whose blocks return null while the
 * awaited state is absent.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.activity.MyGiftActivity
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

/** A gift code received from My gifts' open gifts is handed out once and shows among the received. */
@RunWith(RobolectricTestRunner::class)
class GiftCodeTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            // The value is thrown away; reading the property once per class, through @BeforeClass,
            // is the whole point.
            AppCenterTestSupport.backend
        }
    }

    @Test
    fun aReceivedGiftCodeShowsInMyGifts() {
        val app = AppCenterTestSupport.signedIn()
        // Seeded before MyGiftActivity is built, so the row is already in the store when the gift
        // screens load.
        AppCenterTestSupport.backend.store.table("trade-children") += JsonObject().apply {
            addProperty("childUserId", 30901)
            addProperty("userId", 10001)
            addProperty("gameId", 1001)
            addProperty("name", "星海小号")
        }
        // setup() takes the activity through create, start and resume, so its fragments and their
        // views exist right after.
        val gifts = Robolectric.buildActivity(MyGiftActivity::class.java).setup().get()
        // single() fails the test if the activity holds no MyGiftCanReceiveFragment or more than
        // one.
        val open = gifts.supportFragmentManager.fragments.filterIsInstance<MyGiftCanReceiveFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        until("the open gifts") { (open.adapter as MyGiftCanReceiveAdapter).data.takeIf { it.isNotEmpty() } }
        // Each try measures and lays out the outer list at exactly 1080×1920, since a RecyclerView
        // that was never laid out has no view holders. Any missing holder along the way yields
        // null, and that makes until try again.
        val inner = until("the gift rows") {
            open.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            open.layout(0, 0, 1080, 1920)
            open.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.recycle_view)
                ?.findViewHolderForAdapterPosition(0)?.itemView
        }
        inner.findViewById<View>(R.id.item_btn_gift_receive).performClick()
        // The started intent is read from the application's shadow, not from the activity's.
        val opened = until("the gift page") { shadowOf(app).nextStartedActivity }
        val page = Robolectric.buildActivity(GiftDetailsActivity::class.java, opened).setup().get()
        val button = page.findViewById<Button>(R.id.btn_get)
        // The claim button is tapped only once the gift content text matches, that is, after the
        // details have loaded.
        until("the gift") { page.findViewById<android.widget.TextView>(R.id.tv_gift_content).text.toString().takeIf { it == "金币x1000，体力x50" } }
        AppCenterTestSupport.tap(button)
        until("the code") { page.findViewById<android.widget.TextView>(R.id.tv_gift_code).text.toString().takeIf { it.isNotEmpty() } }
        // single() also makes sure exactly one claim row was written.
        assertEquals("XHYZ-NEW-0001", AppCenterTestSupport.backend.store.table("gift-claims").single()["cdk"].asString)

        // A second, freshly built MyGiftActivity, whose received tab must list the code just
        // claimed.
        val again = Robolectric.buildActivity(MyGiftActivity::class.java).setup().get()
        val received = again.supportFragmentManager.fragments.filterIsInstance<MyGiftReceivedFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rows = until("the received codes") { (received.adapter as MyGiftReceivedAdapter).data.takeIf { it.isNotEmpty() } }
        // If userGiftBags is null, the safe call yields null and the assertion fails.
        assertEquals(listOf("XHYZ-NEW-0001"), rows.single().userGiftBags?.map { it.cdk })
    }
}
