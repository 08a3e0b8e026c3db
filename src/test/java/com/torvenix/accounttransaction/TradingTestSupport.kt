package com.torvenix.accounttransaction

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import account.local.AccountDatabase
import app.config.AppConfig
import app.download.util.SystemUserCache
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.utils.lastClickTime
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** What the trading tests share: the backend stand-in, reset, and its seed users signed in. */
object TradingTestSupport {
    /** This sandbox's backend, the app's domains pointed at it. */
    val backend: Backend get() = Backend.start()

    fun app(): Application {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.baseApplication = app
        // The app's no-repeat click guard keeps one time for the JVM; an earlier test's clock would drop this test's clicks.
        lastClickTime = 0L
        // A fresh event bus, as a new process has: the screens of earlier tests (never destroyed) stay subscribed to the old one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Nor any token an earlier test's auto-login kept for the web pages' parameters.
        AppConfig.EMPTY_STRING = ""
        // Nor the accounts an earlier test saved: the account database lies on the host's storage path, outside the sandbox.
        AccountDatabase.database = null
        File(AccountDatabase.accountDirPath).deleteRecursively()
        backend.reset()
        return app
    }

    /** A token for a seed user, as the login endpoint would hand out. */
    fun token(userId: Int): String = "t$userId".also { t ->
        backend.store.table("tokens") += JsonObject().apply {
            addProperty("token", t)
            addProperty("userId", userId)
            addProperty("expiresAt", System.currentTimeMillis() / 1000 + 3600)
        }
    }

    /** Signs a seed user in the way the login screen leaves the user cache. */
    fun signIn(userId: Int) {
        SystemUserCache.setId(userId.toLong())
        SystemUserCache.setToken(token(userId))
        SystemUserCache.setLoginStatus(true)
    }

    /** Runs the main looper (its clock too, for frames and delayed posts) until [value] gives a non-null result. */
    fun <T> runUntil(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A page of [parent]'s pager once its view is made. */
    inline fun <reified F : Fragment> page(parent: Fragment): F =
        runUntil { parent.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null } }

    /** The app, seed user [userId] signed in (with [tel] as the bound phone, where given), and the trading hub in a host activity. */
    fun openHub(userId: Int = 10001, tel: String? = null): Pair<AppCompatActivity, BmTransactionFragment> {
        app()
        signIn(userId)
        tel?.let { SystemUserCache.setTel(it) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val hub = BmTransactionFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        return host to hub
    }

    /** Clicks a page's button once its shared no-repeat clock has passed: a tap within a second of the last is dropped. */
    fun tap(view: View) {
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
    }

    /** Clicks the first row of [list] that [match]es, once the list holds it. */
    fun pick(list: RecyclerView, match: (Any?) -> Boolean) {
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        val position = runUntil { adapter.data.indexOfFirst(match).takeIf { it >= 0 } }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, position)
    }

    /** Measures and lays out a list tall enough for its rows' view holders. */
    fun RecyclerView.layOut() {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
    }
}
