/*
 * Tests AtWebViewActivity under Robolectric, each starting it with a webUrl built from the
 * H5_DOMAIN config and a title extra. No engine loads pages on the JVM, so the tests call the
 * shadow WebView's client callbacks by hand and check what the activity does. They check three
 * things: the loadService callback after start, error and finish; how shouldOverrideUrlLoading
 * routes links; and the JSON the "obj" bridge returns. That JSON depends on the page last reported
 * as started: the configured page gets signed parameters, and another site gets null.
 */
package com.melvoto.mvp.view.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.common.HashUtil
import app.config.AppConfig
import app.environment.AppEnvironment
import com.kingja.loadsir.callback.SuccessCallback
import com.melvoto.R
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.accounttransaction.TradingTestSupport
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trading module's older web page: nothing in the program starts it, so it is started by the intent extras it reads (webUrl, title). */
@RunWith(RobolectricTestRunner::class)
class AtWebViewActivityTest {
    companion object {
        /**
         * Reading the property calls Backend.start() once for the class, before any activity is
         * built.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TradingTestSupport.backend
        }
    }

    /**
     * A getter, so each read takes H5_DOMAIN as it stands then; the extra and the asserted URLs
     * use the same expression and so match.
     */
    private val url get() = AppEnvironment.getConfig("H5_DOMAIN") + "app/help/trading.html"

    /**
     * Resets the shared app state first, then runs the activity through setup(), which covers
     * create, start and resume, so the WebView has already been asked to load the extra.
     */
    private fun open(): AtWebViewActivity {
        val app = TradingTestSupport.app()
        val intent = Intent(app, AtWebViewActivity::class.java).putExtra("webUrl", url).putExtra("title", "交易须知")
        return Robolectric.buildActivity(AtWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun itLoadsTheGivenPageAndShowsTheTitle() {
        val page = open()
        val web = page.findViewById<WebView>(R.id.mWebView)
        // The shadow records the last loadUrl argument, which shows the webUrl extra is loaded
        // unchanged.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("交易须知", page.findViewById<TextView>(R.id.id_tv_view_actionBar_middleTitle).text.toString())

        // The page's engine reports the page loaded (the JVM host has no engine to load it).
        shadowOf(web).webViewClient.onPageFinished(web, url)
        // Compare the next test: a finish with no error before it leaves the load service on its
        // success state.
        assertEquals(SuccessCallback::class.java, page.loadService.currentCallback)
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorPage() {
        val page = open()
        val web = page.findViewById<WebView>(R.id.mWebView)
        // The engine reports a failed load as started, failed, then finished.
        val client = shadowOf(web).webViewClient
        // The order matters: the error arrives between start and finish, and it is that finish
        // which then shows ErrorCallback instead of success.
        client.onPageStarted(web, url, null)
        // The four-argument onReceivedError overload is the deprecated one.
        @Suppress("DEPRECATION")
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url)
        client.onPageFinished(web, url)
        assertEquals(ErrorCallback::class.java, page.loadService.currentCallback)
    }

    @Test
    fun aLinkThatIsNoWebAddressGoesToTheAppThatOpensIt() {
        val page = open()
        val web = page.findViewById<WebView>(R.id.mWebView)
        val client = shadowOf(web).webViewClient
        // false lets the web view load an http(s) link itself.
        assertEquals(false, client.shouldOverrideUrlLoading(web, "https://example.org/next.html"))
        // A link with another scheme returns true, and the activity starts an activity whose data
        // is that link.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"))
        assertEquals(Uri.parse("weixin://dl/business"), shadowOf(page).nextStartedActivity.data)
    }

    @Test
    fun theBridgeHandsTheSignedInUsersSignedParameters() {
        val page = open()
        TradingTestSupport.signIn(10001)
        // Cleared so that the AccessToken asserted below can only come from the signed-in user's
        // token.
        AppConfig.accessToken = null
        val web = page.findViewById<WebView>(R.id.mWebView)
        // The page's engine reports the page started (the JVM host has no engine to load it).
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        // "obj" is the name under which the activity registers its bridge with the web view.
        val bridge = shadowOf(web).getJavascriptInterface("obj") as AtWebViewActivity.H5Bridge

        val json = JSONObject(bridge.h5Parameter("/v1/goods", "gameId=7&page=2"))
        // The time is made at call time, so it is read back and the expected signatures are
        // rebuilt from it.
        val time = json.getString("time")
        val accessId = AppEnvironment.getConfig("ACCESS_ID")
        assertEquals(10001L, json.getLong("userId"))
        assertEquals("t10001", json.getString("AccessToken"))
        // Worked example: for path /v1/goods the inner hash is of "bamen" + ACCESS_ID +
        // ":/v1/goods:" + time, and the outer hash is of that hex plus ACCESS_SECRET.
        assertEquals(HashUtil.md5(HashUtil.md5("bamen$accessId:/v1/goods:$time") + AppEnvironment.getConfig("ACCESS_SECRET")), json.getString("AccessSign"))
        // The query "gameId=7&page=2" is split into its pairs, and userId and time are added to
        // them before signing.
        val signed = mapOf("gameId" to "7", "page" to "2", "userId" to "10001", "time" to time)
        assertEquals(HashUtil.getSign(HashMap(signed)), json.getString("sign"))
    }

    @Test
    fun theBridgeAnswersNoPageOfAnotherSite() {
        val page = open()
        TradingTestSupport.signIn(10001)
        val web = page.findViewById<WebView>(R.id.mWebView)
        val client = shadowOf(web).webViewClient
        val bridge = shadowOf(web).getJavascriptInterface("obj") as AtWebViewActivity.H5Bridge

        // A link on the page leads to another site, which opens in the web view.
        assertEquals(false, client.shouldOverrideUrlLoading(web, "https://example.org/next.html"))
        // No page of the configured domain has started now, so the bridge below returns null even
        // though a user is signed in.
        client.onPageStarted(web, "https://example.org/next.html", null)
        assertNull(bridge.h5Parameter("/v1/goods", "gameId=7&page=2"))
    }
}
