package com.torvenix.bamenshenqi.mvp.ui.activity.user

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import com.google.gson.JsonObject
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyAppointmentAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyCollectAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyAppointmentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyCollectFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** My games, opened by the Mine menu's jump action, lists the played, favourite and reserved games. */
@RunWith(RobolectricTestRunner::class)
class MyGamesTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    /** The list of the tab at [tab] (played, favourites, reservations), once the pager shows it. */
    private fun rows(page: MyGameActivity, tab: Int): RecyclerView? {
        page.binding!!.viewPager.currentItem = tab
        val fragment = page.supportFragmentManager.fragments.filter { it is MyCollectFragment || it is MyAppointmentFragment }
            .firstOrNull { it is MyAppointmentFragment == (tab == 2) && (it.arguments?.getBoolean("status") ?: false) == (tab == 1) }
        return fragment?.view?.findViewById(R.id.recycler_view)
    }

    @Test
    fun aFavouriteFromTheDetailPageShowsWithThePlayedAndReservedGames() {
        val app = AppCenterTestSupport.signedIn()
        val store = AppCenterTestSupport.backend.store
        store.table("played") += JsonObject().apply { addProperty("user", "10001"); addProperty("appId", "1002") }
        store.table("appcenter-subscriptions") += JsonObject().apply { addProperty("user", "10001"); addProperty("appId", 1010) }
        // a game without keywords: its row shows downloads, size, type and summary instead
        store.table("favorites") += JsonObject().apply { addProperty("user", "10001"); addProperty("appId", "1012") }

        val detail = AppCenterTestSupport.appDetail(app, "1003")
        val collect = detail.findViewById<TextView>(R.id.tv_detail_collection)
        // the game's own state first, which would set the button back if it came after the click
        until("the detail page") { detail.findViewById<TextView>(R.id.tv_app_name).takeIf { it.text.toString() == "三国烽火" } }
        collect.performClick()
        until("the favourite") { collect.takeIf { it.text.toString() == "已收藏" } }

        JumpRouter.openJumpUrl(app, "bm://page.user.game", null)
        val page = Robolectric.buildActivity(MyGameActivity::class.java,
            until("the page to open") { shadowOf(app).nextStartedActivity }).setup().get()
        val played = until("the played games") { (rows(page, 0)?.adapter as? MyCollectAdapter)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("仙剑问情"), played.map { it.app?.name })
        val reserved = until("the reservations") { (rows(page, 2)?.adapter as? MyAppointmentAdapter)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("铁骑天下"), reserved.map { it.appVo?.name })
        val favourites = until("the favourites") { rows(page, 1)?.takeIf { ((it.adapter as? MyCollectAdapter)?.data?.size ?: 0) > 0 } }
        assertEquals(listOf("三国烽火", "围棋宗师"), (favourites.adapter as MyCollectAdapter).data.map { it.app?.name })
        val plain = until("the row without keywords") { favourites.layOut(); favourites.findViewHolderForAdapterPosition(1) }.itemView
        assertEquals(listOf("1.9万下载", "25M", "塔防", "围棋宗师，策略佳作"), listOf(R.id.id_tv_item_app_download_num, R.id.id_tv_item_app_size,
            R.id.id_tv_item_game_type, R.id.id_tv_item_app_content).map { plain.findViewById<TextView>(it).text.toString() })

        // the row's more button removes the favourite through its dialog
        AppCenterTestSupport.tap(until("the row") { favourites.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.ib_more_edit))
        val dialog = until("the remove dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.tv_remove_app).performClick()
        until("the favourite to go") { store.table("favorites").takeIf { rows -> rows.none { it["appId"].asString == "1003" } } }
    }

    /** The action bar's batch delete, beside the title, works on the tab that shows: on the played tab, the checked games leave the played list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun batchDeleteRemovesTheCheckedPlayedGames() {
        val app = AppCenterTestSupport.signedIn()
        val store = AppCenterTestSupport.backend.store
        for (id in listOf("1002", "1004")) store.table("played") += JsonObject().apply { addProperty("user", "10001"); addProperty("appId", id) }

        JumpRouter.openJumpUrl(app, "bm://page.user.game", null)
        val page = Robolectric.buildActivity(MyGameActivity::class.java,
            until("the page to open") { shadowOf(app).nextStartedActivity }).setup().get()
        val played = until("the played games") { rows(page, 0)?.takeIf { ((it.adapter as? MyCollectAdapter)?.data?.size ?: 0) == 2 } }
        // on each tab, the title, then the batch delete (reservations have none) and download buttons beside it, none over the title
        val bar = page.binding!!.actionBar
        for (tab in 2 downTo 0) {
            page.binding!!.viewPager.currentItem = tab
            AppCenterTestSupport.assertSideBySide(*listOfNotNull(bar.middleTitle, bar.rightBtn2.takeIf { tab < 2 }, bar.rightBtn).toTypedArray())
            if (tab == 2) assertEquals(View.GONE, bar.rightBtn2!!.visibility)
        }
        AppCenterTestSupport.tap(page.binding!!.actionBar.rightBtn2!!)
        for (i in 0..1) {
            val box = until("row $i") { played.layOut(); played.findViewHolderForAdapterPosition(i) }.itemView.findViewById<CheckBox>(R.id.check_box)
            assertEquals(View.VISIBLE, box.visibility)
            box.performClick()
        }
        AppCenterTestSupport.tap(page.supportFragmentManager.fragments.filterIsInstance<MyCollectFragment>()
            .first { it.arguments?.getBoolean("status") == false }.requireView().findViewById(R.id.batch_remove_text))
        until("the played games to go") { store.table("played").takeIf { it.isEmpty() } }
    }
}
