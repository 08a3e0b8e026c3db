package com.torvenix.bamenshenqi.appcenter

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.Backend
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the app center tests share: the backend stand-in, reset, a seed user signed in, and waiting on the main looper. */
object AppCenterTestSupport {
    /** This sandbox's backend, the app's domains pointed at it. */
    val backend: Backend get() = TradingTestSupport.backend

    /** The app with the backend reset and the seed user [userId] signed in. */
    fun signedIn(userId: Int = 10001): Application = TradingTestSupport.app().also { TradingTestSupport.signIn(userId) }

    /** Runs the main looper until [value] gives a non-null result (the app's requests answer on other threads); fails after 10 s. */
    fun <T> until(what: String = "a value", value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Runs the main looper until [condition] holds. */
    fun untilTrue(what: String, condition: () -> Boolean) {
        until(what) { condition().takeIf { it } }
    }

    /** Clicks a view after the app's shared no-repeat click window has passed. */
    fun tap(view: View) {
        Thread.sleep(1100)
        view.performClick()
    }

    /** A game's detail page, opened with its id as the app's lists open it. */
    fun appDetail(app: Application, appId: String = "1001"): BmAppDetailActivity =
        Robolectric.buildActivity(BmAppDetailActivity::class.java, Intent(app, BmAppDetailActivity::class.java).putExtra("appId", appId)).setup().get()
}
