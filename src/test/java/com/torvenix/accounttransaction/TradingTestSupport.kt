package com.torvenix.accounttransaction

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import app.download.util.SystemUserCache
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the trading tests share: the backend stand-in, reset, and its seed users signed in. */
object TradingTestSupport {
    /** This sandbox's backend, the app's domains pointed at it. */
    val backend: Backend get() = Backend.start()

    fun app(): Application {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.baseApplication = app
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
}
