/*
 * Walks the recycling flow that starts from the hub. first_action_text opens
 * TrumpetRecoveryActivity. A game is picked on AddGameActivity and a sub-account on
 * SelectTrumpetActivity, each built from the intent the recycling page started. Submitting through
 * the confirm dialog stores one recycle in the backend and opens RecoveryRecordActivity. A
 * chooser's result comes back asynchronously, so before each next step the test waits until the
 * page shows the choice.
 */
package com.torvenix.accounttransaction.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.tap
import com.torvenix.accounttransaction.TradingTestSupport.pick
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.RecoveryRecordActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.accounttransaction.ui.activity.TrumpetRecoveryActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A sub-account chosen on the recycling page the hub opens is recycled for coins. */
@RunWith(RobolectricTestRunner::class)
class TrumpetRecoveryTest {
    companion object {
        /** The backend stand-in runs before the app starts, so the app's domains point at it. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Only the access matters here; the returned value is not used.
            TradingTestSupport.backend
        }
    }

    @Test
    fun aChosenSubAccountIsRecycledAndListedInTheRecords() {
        val (host, hub) = TradingTestSupport.openHub(tel = "13800000000")
        tap(hub.requireView().findViewById(R.id.first_action_text))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TrumpetRecoveryActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(TrumpetRecoveryActivity::class.java, intent).setup().get()

        // tv_recovery_game starts the game chooser; pick taps the row whose GameEntity has the
        // named game.
        tap(page.findViewById(R.id.tv_recovery_game))
        val games = Robolectric.buildActivity(AddGameActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        pick(games.findViewById(R.id.recyclerView)) { (it as GameEntity).gameName == "仙境传说" }
        // The chosen name appearing in tv_recovery_game shows the chooser's result has reached the
        // page.
        runUntil { page.findViewById<TextView>(R.id.tv_recovery_game).text.takeIf { it == "仙境传说" } }

        tap(page.findViewById(R.id.tv_recovery_trumpet))
        val trumpetIntent = shadowOf(page).nextStartedActivity
        assertEquals(SelectTrumpetActivity::class.java.name, trumpetIntent.component?.className)
        val trumpets = Robolectric.buildActivity(SelectTrumpetActivity::class.java, trumpetIntent).setup().get()
        // Picks sub-account 30002 among the chosen game's sub-accounts.
        pick(trumpets.findViewById(R.id.recycler_view)) { (it as TrumpetEntity).childUserId == 30002 }
        val value = page.findViewById<TextView>(R.id.account_value_text)
        // account_value_text becomes visible once the page has the chosen sub-account's value.
        runUntil { value.takeIf { it.visibility == View.VISIBLE } }

        tap(page.findViewById(R.id.tv_recovery_submit))
        val confirm = ShadowDialog.getLatestDialog()
        // Ticks the dialog's cb_nomore box before tapping its confirm.
        confirm.findViewById<CheckBox>(R.id.cb_nomore).isChecked = true
        confirm.findViewById<View>(R.id.tv_confirm).performClick()
        // The page starts the records screen after the recycle, so the test waits for that intent.
        val records = runUntil { shadowOf(page).nextStartedActivity }
        assertEquals(RecoveryRecordActivity::class.java.name, records.component?.className)
        // Reads each stored recycle as a pair of sub-account id and recycleBmbAmount. Exactly one
        // is expected: 30002 with 6480.
        val recycled = TradingTestSupport.backend.store.table("trade-recycles").map { it["childUserId"].asInt to it["recycleBmbAmount"].asLong }
        assertEquals(listOf(30002 to 6480L), recycled)
    }
}
