/*
 * Tests the real-name flow against the backend and its store, with a user signed in through
 * TradingTestSupport. Each test resets the app, signs a user in and builds a screen. It then polls
 * with idleUntil while requests answer on other threads. idleUntil returns quietly once its 10 s
 * are up, so the assertion after each wait is what fails.
 */
package com.torvenix.bamenshenqi.usercenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.ui.activity.AuthenticationMsgActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.RealNameActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.setting.AccountAndSafeActivity
import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Real-name verification; a malformed ID number is refused, the verified name shows masked, the Mine tab and the security page show the state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealNamePagesTest {
    @Test
    fun aValidIdNumberVerifiesTheUser() {
        val app = UserLoginTestSupport.app()
        // Later tests read user 10002's row, the one this form writes to.
        TradingTestSupport.signIn(10002)
        val intent = Intent(app, RealNameActivity::class.java)
            .putExtra("moduleCode", "common_real_name_type").putExtra("authentication_type", 2)
        val page = Robolectric.buildActivity(RealNameActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.et_real_name).setText("张三")
        // A 10-character ID number makes the submit show the format-error toast. The 18-character
        // one below passes.
        page.findViewById<EditText>(R.id.et_id_card).setText("1101051949")
        page.findViewById<TextView>(R.id.btn_submit).performClick()
        // The wait ends as soon as that toast text appears. If it never does, the assertion below
        // fails.
        idleUntil { ShadowToast.getTextOfLatestToast() == "身份证号格式不正确" }
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast())

        page.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        page.findViewById<TextView>(R.id.btn_submit).performClick()
        // A successful submit finishes the page, so isFinishing shows that the backend accepted
        // the ID.
        idleUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        // Checks that the number was stored in the backend's users row for 10002, not just
        // accepted by the screen.
        assertEquals("11010519491231002X", backend.store.table("users").first { it.get("userId").asInt == 10002 }.get("idCardNumber").asString)

        // Built with no extras, the info page reads the signed-in user's record.
        val msg = Robolectric.buildActivity(AuthenticationMsgActivity::class.java).setup().get()
        idleUntil { msg.findViewById<TextView>(R.id.real_name_text).text.isNotEmpty() }
        // The name "张三" comes back as "张*": its first character is kept and the second is masked.
        assertEquals("张*", msg.findViewById<TextView>(R.id.real_name_text).text.toString())

        // the Mine tab reads the module's state (status 1, form type 2); the security page shows the same state
        val mineTab = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once. The safe calls in the wait below keep the check
        // from throwing before the view or its text is set.
        mineTab.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        idleUntil { mineTab.findViewById<TextView>(R.id.tv_check_identity)?.text?.toString() == "已实名" }
        assertEquals("已实名", mineTab.findViewById<TextView>(R.id.tv_check_identity).text.toString())
        val security = Robolectric.buildActivity(AccountAndSafeActivity::class.java).setup().get()
        // This is asserted right after setup with no wait, so the label must already be set when
        // setup returns.
        assertEquals("已认证", security.findViewById<TextView>(R.id.auth_status_text).text.toString())
    }

    /** The real-name gate that a module's action opens first (posting, wishes, ...). */
    @Test
    fun theGateStopsAnUnverifiedUserAndLetsAVerifiedOneThrough() {
        val app = UserLoginTestSupport.app()
        // Sets user 10002 to unverified before signing in, so the sign-in picks up that state
        // whatever an earlier test stored.
        backend.store.table("users").first { it.get("userId").asInt == 10002 }.addProperty("realNameAuthentication", 0)
        TradingTestSupport.signIn(10002)
        val gateIntent = Intent(app, RealAuthenticationPostDialog::class.java).putExtra("moduleCode", "forum_post")
        val gate = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java, gateIntent).setup().get()
        // The content container becomes visible only once the gate has its answer and finds the
        // user unverified.
        idleUntil { gate.contentContainer.visibility == View.VISIBLE }
        assertEquals("应政策要求，社区发帖/回帖/回复需要进行实名认证！是否前往认证？", gate.contentText.text.toString())

        // 10001 is a verified seed user. The same intent is reused so that only the user changes.
        TradingTestSupport.signIn(10001)
        val passed = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java, gateIntent).setup().get()
        idleUntil { passed.isFinishing }
        // A verified user is passed straight through: the gate finishes with RESULT_OK and shows
        // nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(passed).resultCode)
    }

    /** A verified user of whom the backend keeps no record (the seed users) opens the real-name info page, as the Mine tab's 已实名 opens it: nothing under the name. */
    @Test
    fun theInfoPageOfAUserWithNoRecordShowsNone() {
        UserLoginTestSupport.app()
        TradingTestSupport.signIn(10001)
        val page = Robolectric.buildActivity(AuthenticationMsgActivity::class.java).setup().get()
        var answered = false
        // ViewModelProvider(page) returns the activity's own instance, so this observer sees the
        // same answer the page renders.
        androidx.lifecycle.ViewModelProvider(page)[com.torvenix.bamenshenqi.basecommons.viewmodel.ModuleRealNameViewModel::class.java]
            .userRealNameInfo.observeForever { answered = true }
        // The flag is set when any answer arrives, an empty one included, so the wait ends even
        // though there is no record.
        idleUntil { answered }
        assertTrue(page.findViewById<TextView>(R.id.notice_text).text.startsWith("* 本次实名"))
        assertEquals("", page.findViewById<TextView>(R.id.real_name_text).text.toString())
    }
}
