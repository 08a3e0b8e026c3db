package com.torvenix.bamenshenqi.mvp.ui.activity.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import com.google.gson.JsonObject
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyAppointmentAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyCollectAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyAppointmentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyCollectFragment
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 21: My games, opened by the Mine menu's jump action, lists the played, favourite and reserved games. */
@RunWith(RobolectricTestRunner::class)
class MyGamesTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    private fun <T> until(what: String, value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun rows(page: MyGameActivity, tab: Int): RecyclerView.Adapter<*>? {
        page.binding!!.viewPager.currentItem = tab
        val fragment = page.supportFragmentManager.fragments.filter { it is MyCollectFragment || it is MyAppointmentFragment }
            .firstOrNull { it is MyAppointmentFragment == (tab == 2) && (it.arguments?.getBoolean("status") ?: false) == (tab == 1) }
        return fragment?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter
    }

    @Test
    fun aFavouriteFromTheDetailPageShowsWithThePlayedAndReservedGames() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val store = TradingTestSupport.backend.store
        store.table("played") += JsonObject().apply { addProperty("user", "10001"); addProperty("appId", "1002") }
        store.table("appcenter-subscriptions") += JsonObject().apply { addProperty("user", "10001"); addProperty("appId", 1010) }

        val detail = Robolectric.buildActivity(BmAppDetailActivity::class.java,
            Intent(app, BmAppDetailActivity::class.java).putExtra("appId", "1003")).setup().get()
        val collect = detail.findViewById<TextView>(R.id.tv_detail_collection)
        until("the detail page") { collect.takeIf { it.text.toString() == "收藏" } }.performClick()
        until("the favourite") { collect.takeIf { it.text.toString() == "已收藏" } }

        JumpRouter.openJumpUrl(app, "bm://page.user.game", null)
        val opened = until("the page to open") { shadowOf(app).nextStartedActivity }
        val page = Robolectric.buildActivity(MyGameActivity::class.java, opened).setup().get()

        val played = until("the played games") { (rows(page, 0) as? MyCollectAdapter)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("仙剑问情"), played.map { it.app?.name })
        val favourites = until("the favourites") { (rows(page, 1) as? MyCollectAdapter)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("三国烽火"), favourites.map { it.app?.name })
        val reserved = until("the reservations") { (rows(page, 2) as? MyAppointmentAdapter)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("铁骑天下"), reserved.map { it.appVo?.name })

        // removing the favourite through its row's dialog leaves the list and the backend
        page.binding!!.viewPager.currentItem = 1
        val list = page.supportFragmentManager.fragments.filterIsInstance<MyCollectFragment>()
            .first { it.arguments?.getBoolean("status") == true }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        until("the row") { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.ib_more_edit).performClick()
        val dialog = until("the remove dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.tv_remove_app).performClick()
        until("the favourite to go") { store.table("favorites").takeIf { rows -> rows.none { it["appId"].asString == "1003" } } }
    }
}
