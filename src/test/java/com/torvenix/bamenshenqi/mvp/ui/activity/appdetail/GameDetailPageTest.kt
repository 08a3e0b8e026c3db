package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import android.app.Application
import android.view.View
import android.widget.TextView
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.untilTrue
import com.torvenix.bamenshenqi.appcenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A game's detail page shows the game from the backend, its parts one below the other, the details tab's intro on its first screen, and a favourite is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameDetailPageTest {
    @Test
    fun theDetailShowsTheGameAndKeepsTheFavourite() {
        val page = AppCenterTestSupport.appDetail(AppCenterTestSupport.signedIn())

        val name = page.findViewById<TextView>(R.id.tv_app_name)
        untilTrue("the game") { name.text.toString() == "星海远征" }
        untilTrue("the details tab") {
            page.findViewById<TextView>(R.id.product_brief_content)?.text?.toString() == "星海远征简介"
        }
        // title bar, header, tab strip and pager in the app bar's order; the bottom bar with 写评论 under them
        AppCenterTestSupport.assertStacked(page.findViewById(R.id.app_detail_title), page.findViewById(R.id.app_details_head_view),
            page.findViewById(R.id.app_details_magic), page.findViewById(R.id.app_detail_vp))
        AppCenterTestSupport.assertStacked(page.findViewById(R.id.coordinator), page.findViewById(R.id.btn_details_bottom_comment))
        // the details tab (the first) shows the intro on its first screen: no blank rows above push it out of the tab
        val intro = page.findViewById<TextView>(R.id.product_brief_content)
        val tab = page.findViewById<View>(R.id.detail_scroll_view)
        val (tabTop, introTop) = listOf(tab, intro).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("the intro (at ${introTop - tabTop}) shows on the details tab's first screen (${tab.height} tall)", introTop - tabTop + intro.lineHeight <= tab.height)

        val collect = page.findViewById<TextView>(R.id.tv_detail_collection)
        assertEquals("收藏", collect.text.toString())
        collect.performClick()
        untilTrue("the favourite") { collect.text.toString() == "已收藏" }
        assertTrue(AppCenterTestSupport.backend.store.table("favorites").any { it["appId"].asString == "1001" })
    }
}
