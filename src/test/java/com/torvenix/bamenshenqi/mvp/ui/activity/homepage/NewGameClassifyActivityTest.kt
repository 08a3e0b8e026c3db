/*
 * Drives the older category activity as signed-in user 10001 and checks what its fragment lists,
 * first by default and then after a size filter. Every read polls through
 * AppCenterTestSupport.until, so each check waits for the backend's answer to reach the adapter.
 * The badge helper scrolls a row into view before it reads the visibility of the row's rank icon.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.homepage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.HomeClassificationAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.NewGameClassifyFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older category page: nothing in the program starts it, so the test starts it by intent, as the program starts its screens. */
@RunWith(RobolectricTestRunner::class)
class NewGameClassifyActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Reading the property once, before any test, brings the shared backend up before the
            // first activity is built.
            AppCenterTestSupport.backend
        }
    }

    private fun <T> runUntil(value: () -> T?): T = AppCenterTestSupport.until("the category page", value)

    /** The rank badge of row [position], once laid out. */
    private fun badge(list: RecyclerView, position: Int): Int {
        // Scrolling comes first because a row that is off screen has no view holder, so the lookup
        // below would return null and the wait would keep polling.
        list.scrollToPosition(position)
        return runUntil { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<ImageView>(R.id.iv_app_tag_order).visibility
    }

    /** The first type's hottest games, ranked; a size filter asks the backend for that size only and drops the ranks. */
    @Test
    fun theCategoryPageListsATypesHottestGamesAndFiltersBySize() {
        val app = AppCenterTestSupport.signedIn(10001)
        val page = Robolectric.buildActivity(NewGameClassifyActivity::class.java, Intent(app, NewGameClassifyActivity::class.java)).setup().get()
        val fragment = runUntil { page.supportFragmentManager.fragments.filterIsInstance<NewGameClassifyFragment>().firstOrNull()?.view }
        val list = fragment.findViewById<RecyclerView>(R.id.rv_list)
        // Each call re-reads the adapter and waits until it is non-empty, then maps the rows to
        // game names; a row without an app gives a null entry.
        val games = { runUntil { (list.adapter as HomeClassificationAdapter).data.takeIf { it.isNotEmpty() } }.map { it.app?.name } }
        assertEquals(listOf("消消乐园", "跑酷少年", "方块大作战", "海岛农场"), games())
        assertEquals("休闲", fragment.findViewById<TextView>(R.id.tv_game_type).text.toString())
        assertEquals("最热", fragment.findViewById<TextView>(R.id.tv_game_order).text.toString())
        // Only the fourth of the four hottest games has an INVISIBLE badge, so the ranked order
        // marks just its first three rows.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE), (0..3).map { badge(list, it) })

        fragment.findViewById<TextView>(R.id.tv_apk_size).performClick()
        val sizes = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_item_select)
        // Position 2 in the popup's size list is the 20-50M choice. The popup is reached through
        // the application shadow's latest popup window, not through the fragment.
        runUntil { sizes.findViewHolderForAdapterPosition(2) }.itemView.performClick() // 20-50M
        // Waiting for exactly one row keeps the next assertion from reading the unfiltered
        // four-game list, which may still be in the adapter.
        runUntil { (list.adapter as HomeClassificationAdapter).data.takeIf { it.size == 1 } }
        assertEquals(listOf("方块大作战"), games())
        assertEquals("20-50M", fragment.findViewById<TextView>(R.id.tv_apk_size).text.toString())
        // Under the size filter even the top row has no rank badge.
        assertEquals(View.INVISIBLE, badge(list, 0))
    }
}
