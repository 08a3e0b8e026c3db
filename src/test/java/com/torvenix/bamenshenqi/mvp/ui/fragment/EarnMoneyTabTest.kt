package com.torvenix.bamenshenqi.mvp.ui.fragment

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.common.PrefsUtils
import app.webmodule.web.WebJsBridge
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The earn-bounty tab loads the page that the launch switches name, with the platform's parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EarnMoneyTabTest {
    private val env = BaseApplication.BM_ENV

    @After
    fun restore() {
        BaseApplication.BM_ENV = env
    }

    @Test
    fun theTabLoadsTheEarnMoneyPageWithThePlatformParameters() {
        TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val page = TradingTestSupport.backend.baseUrl + "h5/earn-money.html"
        // What LoadingVM keeps from the yy_earning_money_center switch in the release environment.
        BaseApplication.BM_ENV = 1
        PrefsUtils.putStringPref("yy_earning_money_center", page)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = EarnMoneyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val url = tab.getUrl()!!
        assertTrue(url, url.startsWith("$page?platformId=4&productId=16"))
        assertTrue(url, url.contains("&AccessToken=t10001"))
        // The page's script sees one window open in the tab.
        assertEquals(1, WebJsBridge(tab).getOpenWebViewCount())
    }
}
