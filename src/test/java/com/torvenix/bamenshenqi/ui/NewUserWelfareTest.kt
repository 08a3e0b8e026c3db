/*
 * Follows the new-user welfare flows from the main screen as user 10001: the float ball to the
 * free-game list and a gift-code claim, the real-name gate, and the new-user dialog with its
 * details page. Before each test, signIn seeds a token row that is valid for an hour and fills
 * SystemUserCache to match. start builds each activity and records its controller, so destroy can
 * run every screen down after the test. next polls until an activity start is recorded and returns
 * its intent, which the test then builds itself, because Robolectric only records starts and does
 * not perform them.
 */
package com.torvenix.bamenshenqi.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.util.SystemUserCache
import com.google.gson.JsonObject
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.mvp.ui.activity.MainActivity
import com.torvenix.bamenshenqi.ui.activity.GameExchangeCodeActivity
import com.torvenix.bamenshenqi.ui.activity.GameFreeActivity
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import com.torvenix.bamenshenqi.weight.dialog.NewerWelfareDialog
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.NewerWelfareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** New-user welfare: from the main screen's float ball to a free game's gift code. */
@RunWith(RobolectricTestRunner::class)
class NewUserWelfareTest {
    /**
     * Lazy, so the application is first created inside a running test, when signIn touches it.
     */
    private val app by lazy { UserLoginTestSupport.app() }
    /**
     * The out projection lets one list hold controllers for every activity type the tests start.
     */
    private val started = ArrayList<ActivityController<out Activity>>()

    @Before
    fun signIn() {
        app
        // The token row lets the backend accept t10001 as user 10001's session.
        backend.store.table("tokens") += JsonObject().apply {
            addProperty("token", "t10001")
            addProperty("userId", 10001)
            // expiresAt is in seconds and one hour ahead: for 1,700,000,000,000 ms it stores
            // 1,700,000,000 + 3600 = 1,700,003,600.
            addProperty("expiresAt", System.currentTimeMillis() / 1000 + 3600)
        }
        // The cache mirrors the token row, so the app treats user 10001 as signed in without a
        // login flow.
        SystemUserCache.setId(10001L)
        SystemUserCache.setToken("t10001")
        SystemUserCache.setLoginStatus(true)
    }

    @After
    fun destroy() {
        // Controllers run down in the order they were started, so no activity stays alive into the
        // next test.
        started.forEach { it.pause().stop().destroy() }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    private fun next(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the condition saves it in a local;
        // a second call would give the next start or null.
        idleUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The free-game page that the main screen's float ball opens, its list loaded from the stand-in. */
    private fun openFreeGames(): GameFreeActivity {
        val main = start(MainActivity::class.java, null)
        // The float ball is tapped only after it turns VISIBLE.
        idleUntil { main.binding!!.redDotIcon.visibility == View.VISIBLE }
        tap(main.binding!!.redDotIcon)
        val intent = next()
        assertEquals(GameFreeActivity::class.java.name, intent.component?.className)
        val page = start(GameFreeActivity::class.java, intent)
        // Waits for at least one game, so chooseFirstGame finds a row at position 0.
        idleUntil { (page.binding!!.recyclerList.adapter?.itemCount ?: 0) > 0 }
        return page
    }

    private fun chooseFirstGame(page: GameFreeActivity) {
        val list = page.binding!!.recyclerList
        // measure(0, 0) and a 1080x1920 layout give the list a size so it binds its rows. Without
        // them there is no view holder at position 0, and the !! below would throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    /** A verified user picks a game and receives its gift code, which the exchange page shows. */
    @Test
    fun floatBallLeadsToAFreeGamesGiftCode() {
        // Status 1 passes the real-name gate; the next test sets 0 to hit the gate.
        SystemUserCache.realNameStatus = 1
        val page = openFreeGames()
        chooseFirstGame(page)
        // The subtitle text is the claim action; tapping it both writes the claim and leaves for
        // the exchange page.
        tap(page.binding!!.subtitleText)
        val intent = next()
        assertEquals(GameExchangeCodeActivity::class.java.name, intent.component?.className)
        // The free-game page finishes itself once it hands off to the exchange page.
        assertTrue(page.isFinishing)

        val code = start(GameExchangeCodeActivity::class.java, intent).binding!!
        // single() also fails unless exactly one claim row was written.
        val claim = backend.store.table("new-user-gift-bags").single()
        assertEquals("10001", claim["userId"].asString)
        // The exchange page's hint is 兑换码： followed by the cdk stored in the claim.
        assertEquals("兑换码：" + claim["cdk"].asString, code.inputHint.text.toString())
        assertEquals(View.VISIBLE, code.subtitleText.visibility)
    }

    /** The real-name gate stays: an unverified user is asked to verify, and nothing is claimed. */
    @Test
    fun unverifiedUserIsAskedToVerifyFirst() {
        SystemUserCache.realNameStatus = 0
        val page = openFreeGames()
        chooseFirstGame(page)
        tap(page.binding!!.subtitleText)
        // Waits for the verify dialog. The two checks after it show that the gate stopped the flow
        // before any claim or navigation.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(backend.store.table("new-user-gift-bags").isEmpty())
        // A null here means no activity was started at all, so neither the exchange page nor any
        // other screen opened.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** A reward that comes in numbers (the voucher, two of them) shows its count in the new-user dialog. */
    @Test
    fun theDialogShowsHowManyOfARewardComeWithIt() {
        start(MainActivity::class.java, null)
        var dialog: NewerWelfareDialog? = null
        // takeIf skips a NewerWelfareDialog that exists but is not showing. The also stores the
        // match, because the lambda can only return a Boolean.
        idleUntil { (ShadowDialog.getLatestDialog() as? NewerWelfareDialog)?.takeIf { it.isShowing }?.also { dialog = it } != null }
        val list = dialog!!.getBinding()!!.welfareList
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is the voucher reward, which comes as two, so its count reads x2.
        val count = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_count)
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("x2", count.text.toString())
    }

    /** The new-user dialog after the main screen's check: its first kind's details page lists the rewards. */
    @Test
    fun mainScreenDialogOpensTheNewUserWelfarePage() {
        start(MainActivity::class.java, null)
        var dialog: NewerWelfareDialog? = null
        idleUntil { (ShadowDialog.getLatestDialog() as? NewerWelfareDialog)?.takeIf { it.isShowing }?.also { dialog = it } != null }
        val binding = dialog!!.getBinding()!!
        assertEquals("代金券+100积分", binding.giftText.text.toString())
        // The dialog lists two rewards, and the details page below waits for three rows.
        assertEquals(2, binding.welfareList.adapter!!.itemCount)
        // understandOneText is the first kind's link; the next started activity must be that
        // kind's details page.
        tap(binding.understandOneText)
        val intent = next()
        assertEquals(NewerWelfareActivity::class.java.name, intent.component?.className)

        val page = start(NewerWelfareActivity::class.java, intent)
        idleUntil { (page.binding!!.recyclerView.adapter?.itemCount ?: 0) == 3 }
        assertEquals("免费领代金券\n+100积分", page.binding!!.tvAcRWelfareCenter.text.toString())
        // opened without "isReceive", its button only closes the page
        tap(page.binding!!.tvReceive)
        // Finishing is the whole effect of tvReceive here, and no other page is started.
        assertTrue(page.isFinishing)
    }

    /** The "understand more" shown under the first kind's rewards opens that kind's details page. */
    @Test
    fun theShownUnderstandMoreOpensTheFirstKindsPage() {
        start(MainActivity::class.java, null)
        var dialog: NewerWelfareDialog? = null
        idleUntil { (ShadowDialog.getLatestDialog() as? NewerWelfareDialog)?.takeIf { it.isShowing }?.also { dialog = it } != null }
        val more = dialog!!.findViewById<TextView>(R.id.tv_understand_more)
        // isShown requires the view and all its ancestors to be visible, so this checks that the
        // link is actually on screen in the dialog.
        assertTrue(more.isShown)
        tap(more)
        assertEquals(NewerWelfareActivity::class.java.name, next().component?.className)
    }
}
