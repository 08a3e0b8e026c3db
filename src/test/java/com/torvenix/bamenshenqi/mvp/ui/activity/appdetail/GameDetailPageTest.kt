package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 12: a game's detail page shows the game from the backend, and a favourite is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameDetailPageTest {
    private fun until(what: String, condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theDetailShowsTheGameAndKeepsTheFavourite() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val intent = Intent(app, BmAppDetailActivity::class.java).putExtra("appId", "1001")
        val page = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()

        val name = page.findViewById<TextView>(R.id.tv_app_name)
        until("the game") { name.text.toString() == "星海远征" }
        until("the details tab") {
            page.findViewById<TextView>(R.id.product_brief_content)?.text?.toString() == "星海远征简介"
        }

        val collect = page.findViewById<TextView>(R.id.tv_detail_collection)
        assertEquals("收藏", collect.text.toString())
        collect.performClick()
        until("the favourite") { collect.text.toString() == "已收藏" }
        assertTrue(TradingTestSupport.backend.store.table("favorites").any { it["appId"].asString == "1001" })
    }
}
