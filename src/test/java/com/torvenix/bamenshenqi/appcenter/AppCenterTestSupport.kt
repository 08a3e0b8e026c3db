package com.torvenix.bamenshenqi.appcenter

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import backend.Backend
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import org.junit.Assert.assertTrue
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

    /** A view's laid-out bounds in its window. */
    private fun bounds(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** Fails unless the views, once laid out, each have a size and lie one below the other in this order. */
    fun assertStacked(vararg views: View) {
        shadowOf(Looper.getMainLooper()).idle()
        views.map(::bounds).zipWithNext().forEachIndexed { i, (upper, lower) ->
            assertTrue("view ${i + 1} $lower lies below view $i $upper", !upper.isEmpty && !lower.isEmpty && lower.top >= upper.bottom)
        }
    }

    /** Fails unless the views, once laid out, each have a size and lie one beside the other in this order. */
    fun assertSideBySide(vararg views: View) {
        shadowOf(Looper.getMainLooper()).idle()
        views.map(::bounds).zipWithNext().forEachIndexed { i, (left, right) ->
            assertTrue("view ${i + 1} $right lies beside view $i $left", !left.isEmpty && !right.isEmpty && right.left >= left.right)
        }
    }
}
