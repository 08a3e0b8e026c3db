package com.torvenix.bamenshenqi.usercenter

import account.local.AccountDatabase
import account.local.AccountStore
import android.app.Application
import app.bootstrap.SdkInitializer
import android.os.Looper
import android.view.View
import backend.Backend
import com.torvenix.accounttransaction.TradingTestSupport
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** What the sign-in tests share: the backend stand-in, reset, and the app as BmApplication sets it up. */
object UserLoginTestSupport {
    val backend: Backend by lazy { Backend.start() }

    /** The app reset as the trading tests reset it, with a fresh account database (opened as the start opens it), saved-accounts file and MMKV. */
    fun app(): Application = TradingTestSupport.app().also { app ->
        AccountDatabase.setContext(app)
        File(AccountStore.saveFilePath).delete()
        AccountDatabase.initDatabase()
        SdkInitializer.initMmkv()
    }

    /** Clicks a button after the app's shared no-repeat click window (at most 1 s) has passed. */
    fun tap(view: View) {
        Thread.sleep(1_100)
        view.performClick()
    }

    /** Runs the main looper until [done] holds (the app's requests answer on other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /** Lets the requests (on their threads) and the main looper, its clock too, run until [condition] holds; fails after 5 s. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("condition not met within 5 s", condition())
    }
}
