package com.torvenix.bamenshenqi.appcenter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import backend.Backend
import com.torvenix.bamenshenqi.appcenter.ui.activity.openService.OpenServiceActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.openService.OpenServiceTodayFragment
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CommonGameListAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.CommonGameListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.NewGameCategoryFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.home.BmNewHomeFragment
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app center's lists, each opened the way the app opens it and filled from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppCenterFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Job 10: the launch table opens on today's launches, earliest first. */
    @Test
    fun openServiceShowsTodaysLaunches() {
        val page = open("bm://page.openService", OpenServiceActivity::class.java)
        val today = runUntil { page.supportFragmentManager.fragments.filterIsInstance<OpenServiceTodayFragment>().singleOrNull() }
        val list = today.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rows = runUntil { (list.adapter as OpenServiceAdapter?)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("神木传说", "星海远征", "仙剑问情", "三国烽火"), rows.map { it.app?.name })
        val first = runUntil { list.findViewHolderForAdapterPosition(0) }
        assertEquals("神木传说", first.itemView.findViewById<TextView>(R.id.tv_open_service_name).text.toString())
    }

    /** Job 1: the home tab lays out the first page of its templates, then the next page as the list scrolls on. */
    @Test
    fun homeFeedPagesItsTemplates() {
        val home = host(BmNewHomeFragment())
        val adapter = runUntil { home.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as HomeMultipleItemRvAdapter? }
        runUntil { adapter.data.takeIf { it.size >= 4 } }
        assertEquals(listOf("banner10", "menu1", "category3", "topSelling"), adapter.data.map { it.type })
        adapter.loadMoreModule.loadMoreToLoading()
        runUntil { adapter.data.takeIf { it.size > 4 } }
        assertEquals("specialTopic17", adapter.data[4].type)
    }

    /** Job 3 (category tab): all games by heat, then a tag narrows the list to its games. */
    @Test
    fun categoryTabFiltersByTag() {
        val tab = host(NewGameCategoryFragment())
        val names = { runUntil { listOf(tab).flatMap { it.childFragmentManager.fragments }.filterIsInstance<CommonGameListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as CommonGameListAdapter? }.data.map { it.app?.name } }
        assertEquals("星海远征", runUntil { names().takeIf { it.size > 3 } }.first())
        val tags = tab.requireView().findViewById<RecyclerView>(R.id.rv_type_list)
        runUntil { tags.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说"), runUntil { names().takeIf { it.size == 3 } })
    }

    /** Shows a tab's fragment in an activity, resumed as the main screen shows it. */
    private fun <T : Fragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Follows a jump link as the app does (JumpRouter, ARouter) and starts the screen it asks for. */
    private fun <T : Activity> open(jumpUrl: String, type: Class<T>): T {
        JumpRouter.openJumpUrl(app, jumpUrl, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the main thread run until the value is there (10 s): the lists load off the main thread. */
    private fun <T> runUntil(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
