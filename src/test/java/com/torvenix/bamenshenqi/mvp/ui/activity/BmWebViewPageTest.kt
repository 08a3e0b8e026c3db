package com.torvenix.bamenshenqi.mvp.ui.activity

import android.os.Looper
import app.common.JumpRouter
import app.config.AppConfig
import app.webmodule.web.WebJsBridge
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity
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

/** A web page opened through the app's jump link, and a page's script opening and closing windows through the bridge. */
@RunWith(RobolectricTestRunner::class)
class BmWebViewPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    @Test
    fun thePageLoadsItsUrlAndTheBridgeStacksWindows() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val page = TradingTestSupport.backend.baseUrl + "h5/invite.html"
        JumpRouter.openWebView(app, page, 1, null)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(web.getUrl()!!, web.getUrl()!!.startsWith("$page?platformId=4"))
        val bridge = WebJsBridge(web)
        assertEquals(1, bridge.getOpenWebViewCount())

        bridge.isAddWebView(TradingTestSupport.backend.baseUrl + "h5/earn-money.html")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, bridge.getOpenWebViewCount())
        assertEquals(2, web.getContainer()!!.childCount)

        bridge.closeCurrentWindow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, bridge.getOpenWebViewCount())
        assertEquals(1, web.getContainer()!!.childCount)
    }

    /** The bridge hands the user's token and signatures to the app's own pages, not to a page of another site that a link led to. */
    @Test
    fun theBridgeAnswersOnlyTheAppsOwnPages() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        AppConfig.ACCESSTOKEN = null
        JumpRouter.openWebView(app, TradingTestSupport.backend.baseUrl + "h5/invite.html", 1, null)
        shadowOf(Looper.getMainLooper()).idle()
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val view = web.getWebViews()[0]
        val bridge = shadowOf(view.view as android.webkit.WebView).getJavascriptInterface("obj") as WebJsBridge

        // The page's engine reports each page start (the JVM host has no engine to load it).
        view.webViewClient.onPageStarted(view, web.getUrl()!!, null)
        assertEquals("t10001", JSONObject(bridge.getUserInfo("/v1/goods")).getString("AccessToken"))
        view.webViewClient.onPageStarted(view, "https://example.org/next.html", null)
        assertNull(bridge.getUserInfo("/v1/goods"))
        assertNull(bridge.h5Parameter("/v1/goods", "page=2"))
    }

    /** A page's script opens the screens that the bridge maps, under their old or new class names, and no other class of the app; it opens the classification page with its code. */
    @Test
    fun theBridgeOpensOnlyTheScreensItMaps() {
        val app = TradingTestSupport.app()
        JumpRouter.openWebView(app, TradingTestSupport.backend.baseUrl + "h5/invite.html", 1, null)
        shadowOf(Looper.getMainLooper()).idle()
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val bridge = WebJsBridge(web)

        bridge.goToActivity("com.torvenix.welfare.mvp.view.activity.SignTaskActivity")
        assertEquals("com.torvenix.bamenshenqi.appcenter.ui.activity.SignTaskActivity", shadowOf(web).nextStartedActivity.component!!.className)
        bridge.goToActivity("com.melvoto.mvp.view.activity.AtWebViewActivity")
        assertNull(shadowOf(web).nextStartedActivity)
        bridge.goThreeLevelClassificationActivity("福利专区", "deals", null)
        val page = shadowOf(web).nextStartedActivity
        assertEquals(ThreeLevelClassificationActivity::class.java.name, page.component!!.className)
        assertEquals("deals", page.getStringExtra("code"))
    }

    /** A page's file input for other than images gets its answer (no file), so the page's later file inputs still work. */
    @Test
    fun aFileInputForAnotherTypeIsAnswered() {
        val app = TradingTestSupport.app()
        JumpRouter.openWebView(app, TradingTestSupport.backend.baseUrl + "h5/invite.html", 1, null)
        shadowOf(Looper.getMainLooper()).idle()
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val answers = mutableListOf<Array<android.net.Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): android.content.Intent? = null
        }

        BmWebViewActivity.ActivityChromeClient(web).onShowFileChooser(WebView(web), ValueCallback<Array<android.net.Uri>> { answers.add(it) }, params)
        assertEquals(1, answers.size)
        assertEquals(null, answers[0])
    }
}
