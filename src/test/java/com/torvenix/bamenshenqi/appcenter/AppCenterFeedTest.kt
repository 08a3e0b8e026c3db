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
