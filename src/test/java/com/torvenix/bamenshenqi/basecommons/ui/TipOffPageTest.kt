/*
 * Opens TipOffActivity for message target 501 from the notice source, signed in as user 10001. The
 * test picks the first reason in the list and taps the action bar's right title to send the
 * report. Once the page finishes, the single row in the backend's tip-offs table must hold the
 * target id, target type 3 and a non-empty reason.
 */
package com.torvenix.bamenshenqi.basecommons.ui

import android.app.Application
import android.content.Intent
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.welfarecenter.DailySignInTest.Companion.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A message is reported with the chosen reason, as the web page's report button opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TipOffPageTest {
    @Test
    fun aMessageReportIsSentWithItsReason() {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        val intent = Intent(app, TipOffActivity::class.java)
            .putExtra("extraTipOffTargetId", "501").putExtra("extraTipOffSource", "source_notice")
        val page = Robolectric.buildActivity(TipOffActivity::class.java, intent).setup().get()
        val form = page.supportFragmentManager.fragments.filterIsInstance<TipOffMessageFragment>().single()
        val reasons = form.binding!!.reasonRecyclerView
        // The reason rows appear only after the list is bound, and clicking before then would find
        // no child to tap.
        runUntil { reasons.childCount > 0 }

        reasons.getChildAt(0).performClick()
        form.binding!!.actionBar.rightTitle!!.performClick()
        // The page finishing is the sign the report went through, so the table is read only after
        // it.
        runUntil { page.isFinishing }

        val report = TradingTestSupport.backend.store.table("tip-offs").single()
        assertEquals("501", report.get("targetId").asString)
        // The stored type is compared as the string "3".
        assertEquals("3", report.get("targetTypes").asString)
        assertTrue(report.get("reason").asString.isNotEmpty())
    }
}
