/*
 * Builds MsgDetailActivity from an intent carrying a NoticeEntity parsed from JSON, signed in as
 * user 10001. The first test checks that the web view loads the backend's message detail page for
 * the notice id and that the action button is hidden when btnFlag is 0. It then waits for
 * RESULT_OK and finds notice 511 marked read. The second test taps the action button of two
 * notices: jumpKind 1 opens BmWebViewActivity with the link and title, and jumpKind 2 with the
 * details template opens the app detail page with the app id as a string.
 */
package com.torvenix.bamenshenqi.msgcenter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.brimeria.hongguo.R
import com.google.gson.Gson
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.bamenshenqi.data.model.messageCenter.NoticeEntity
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.messageCenter.MsgDetailActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older notice detail page: nothing in the program starts it, so it is started by intent with the notice it reads. */
@RunWith(RobolectricTestRunner::class)
class MsgDetailActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    /**
     * A getter, so each access re-reads the table and sees read states the page wrote.
     */
    private val messages get() = TradingTestSupport.backend.store.table("messages")

    private fun open(notice: String): MsgDetailActivity {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val intent = Intent(app, MsgDetailActivity::class.java)
            .putExtra("messageInfo", Gson().fromJson(notice, NoticeEntity::class.java))
        return Robolectric.buildActivity(MsgDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun aNoticeShowsItsPageAndIsMarkedRead() {
        val page = open("""{"id": 511, "title": "新游预约提醒", "timeString": "2026-12-15 08:00", "btnFlag": 0}""")

        val web = page.findViewById<WebView>(R.id.msgdetail_webview)
        // The expected url is the backend base url joined with the detail path and the notice id
        // 511.
        assertEquals(TradingTestSupport.backend.baseUrl + "yy-h5/message/detail?id=511", shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, page.findViewById<View>(R.id.action).visibility)
        // The wait ends when the page's result code becomes RESULT_OK; the table is checked only
        // after that.
        runUntil { shadowOf(page).resultCode.takeIf { it == Activity.RESULT_OK } }
        // readState 1 shows the backend recorded the read.
        assertEquals(1, messages.first { it.get("id").asInt == 511 }.get("readState").asInt)
    }

    @Test
    fun theButtonFollowsTheNoticesLinkByItsKind() {
        val web = open("""{"id": 501, "title": "活动", "btnFlag": 1, "jumpKind": 1, "linkUrl": "https://h5.host.example/event", "middleTitle": "活动"}""")
        TradingTestSupport.tap(web.findViewById(R.id.action))
        val page = shadowOf(web).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, page.component!!.className)
        // The notice's linkUrl and middleTitle travel as the url and name extras.
        assertEquals("https://h5.host.example/event", page.getStringExtra("url"))
        assertEquals("活动", page.getStringExtra("name"))

        val detail = open("""{"id": 502, "title": "新游", "btnFlag": 1, "jumpKind": 2, "jumpTempType": "details", "appId": 1002}""")
        TradingTestSupport.tap(detail.findViewById(R.id.action))
        val app = shadowOf(detail).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, app.component!!.className)
        // appId 1002 from the JSON arrives as the string extra "1002".
        assertEquals("1002", app.getStringExtra("appId"))
    }
}
