package com.torvenix.bamenshenqi.welfarecenter

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.ui.activity.SignTaskActivity
import com.torvenix.bamenshenqi.appcenter.vm.TaskCenterVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The daily sign-in goes through once a day; a second one on the same day is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailySignInTest {
    @Test
    fun theSignPageOpenedToSignSignsTodayIn() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        // As the welfare tab opens it: /appCenter/SignTaskActivity with autoSign.
        val intent = Intent(app, SignTaskActivity::class.java).putExtra("autoSign", true)
        val page = Robolectric.buildActivity(SignTaskActivity::class.java, intent).setup().get()

        runUntil { page.binding?.tvSignTaskStatus?.text?.toString() == "今日已签" }
        assertEquals(listOf(10001), TradingTestSupport.backend.store.table("sign-ins").map { it.get("userId").asInt })
    }

    @Test
    fun aSecondSignInOnTheSameDayIsRefused() {
        TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val vm = TaskCenterVM()

        assertEquals(0, await(vm.signTask()))
        assertNull(await(vm.signTask()))

        val info = await(vm.signTaskInfo())!!
        assertEquals(1, info.continueSignDay)
        assertEquals(1, info.signInfo!![1].signStatus)
    }

    companion object {
        /** Runs the main looper until the condition holds (10 s at most). */
        fun runUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** The first value the live data gets, null included, while the main looper runs. */
        fun <T> await(data: LiveData<T>): T? {
            var got = false
            var value: T? = null
            data.observeForever { value = it; got = true }
            runUntil { got }
            return value
        }
    }
}
