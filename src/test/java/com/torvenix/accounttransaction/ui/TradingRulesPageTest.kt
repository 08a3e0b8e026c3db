/*
 * Checks that BmNotesActivity, opened with TYPE_TRANSACTION, shows the seller notes title and one
 * row per note. The notes come from the copy-write config, which the test fetches from
 * AccountTransactionRepo and stores in CacheManager under copyWrite before the page is built. The
 * assertions run right after setup, so the cache must already hold the decoded text when the
 * activity is created.
 */
package com.torvenix.accounttransaction.ui

import android.app.Application
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.download.util.CacheManager
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.widget.BmNotesActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URLDecoder

/** The trading rules page shows the seller rules from the trading copy-write config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradingRulesPageTest {
    @Test
    fun theSellerRulesListTheNotesOfTheConfig() = runBlocking {
        val app = TradingTestSupport.app()
        // The hub keeps the copy-write config this way (BmTransactionViewModel.saveCopyWrite).
        val config = AccountTransactionRepo.getInstance().getCommonSingleConfig("yy_account_buy_notice").first()
        // The config value is URL-decoded as UTF-8 before it is cached.
        CacheManager.get(app).put("copyWrite", URLDecoder.decode(config.value, "UTF-8"))

        val intent = Intent(app, BmNotesActivity::class.java).putExtra(BmNotesActivity.TYPE_KEY, BmNotesActivity.TYPE_TRANSACTION)
        val page = Robolectric.buildActivity(BmNotesActivity::class.java, intent).setup().get()

        assertEquals("卖家须知", page.findViewById<TextView>(R.id.dialog_notes).text.toString())
        val notes = page.findViewById<LinearLayout>(R.id.contentlayout)
        // The config holds two notes, and each note is inflated as one child of contentlayout.
        assertEquals(2, notes.childCount)
        assertEquals("出售的小号需审核通过后上架。", notes.getChildAt(0).findViewById<TextView>(R.id.notes_tv).text.toString())
    }
}
