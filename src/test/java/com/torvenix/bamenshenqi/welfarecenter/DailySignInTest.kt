package com.torvenix.bamenshenqi.welfarecenter

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.vm.TaskCenterVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 19: the daily sign-in goes through once a day; a second one on the same day is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailySignInTest {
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
        /** The first value the live data gets, null included, while the main looper runs. */
        fun <T> await(data: LiveData<T>): T? {
            var got = false
            var value: T? = null
            data.observeForever { value = it; got = true }
            val end = System.currentTimeMillis() + 10_000
            while (!got && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            check(got) { "no value" }
            return value
        }
    }
}
