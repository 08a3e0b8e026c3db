/*
 * Tests both registration screens against the backend's store. The phone test asks for an SMS
 * code, reads that code back from the backend's smsCodes table and submits. It then checks the new
 * users row and the sticky RegisterEvent. The one-key test asserts that the dialog shows the
 * newest users row's credentials. Closing the dialog must finish the page and leave that user in
 * SystemUserCache.
 */
package com.torvenix.bamenshenqi.usercenter

import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import com.torvenix.bamenshenqi.usercenter.event.RegisterEvent
import com.torvenix.bamenshenqi.usercenter.ui.activity.RegisterByTelActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.RegisterByUserNameActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Register with phone and code; register with one key, the credentials shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterPagesTest {
    @Test
    fun aPhoneWithItsCodeBecomesANewAccount() {
        UserLoginTestSupport.app()
        val page = Robolectric.buildActivity(RegisterByTelActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.per_bck_ipt1).setText("13900000001")
        // Asks the backend to issue a code, which it records as a row in smsCodes.
        page.findViewById<TextView>(R.id.btn_verify).performClick()
        idleUntil { backend.store.table("smsCodes").isNotEmpty() }
        // The last row is the code issued most recently.
        page.findViewById<EditText>(R.id.per_bck_ipt3).setText(backend.store.table("smsCodes").last().get("code").asString)
        page.findViewById<EditText>(R.id.per_bck_ipt2).setText("pass1234")
        // The agreement box must be checked for the registration to go through.
        page.findViewById<CheckBox>(R.id.agree_user).isChecked = true
        // tap waits 1.1 s so the earlier verify click's no-repeat window has closed and this click
        // is not dropped.
        tap(page.findViewById<TextView>(R.id.per_bck_reg))
        idleUntil { page.isFinishing }

        // The safe call on phone lets rows without a phone, such as username accounts, fail the
        // match instead of throwing.
        assertTrue(backend.store.table("users").any { it.get("phone")?.asString == "13900000001" && it.get("password").asString == "pass1234" })
        // The sticky event carries the registered phone as its account.
        assertEquals("13900000001", EventBus.getDefault().getStickyEvent(RegisterEvent::class.java)?.account)
    }

    @Test
    fun oneKeyRegistrationShowsTheCredentialsThenSignsIn() {
        UserLoginTestSupport.app()
        val page = Robolectric.buildActivity(RegisterByUserNameActivity::class.java).setup().get()
        page.findViewById<CheckBox>(R.id.cb).isChecked = true
        page.findViewById<TextView>(R.id.one_key_register).performClick()
        // The safe calls handle the time before any dialog exists.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.show_username_text) != null }
        // The newest users row is the account that one-key registration just created.
        val user = backend.store.table("users").last()
        val dialog = ShadowDialog.getLatestDialog()
        // contains rather than equals, because the dialog text holds more than the bare username.
        assertTrue(dialog.findViewById<TextView>(R.id.show_username_text).text.contains(user.get("username").asString))
        assertTrue(dialog.findViewById<TextView>(R.id.show_password_text).text.contains(user.get("password").asString))

        // Closing the credentials dialog is what finishes the page and leaves the new user signed
        // in.
        dialog.dismiss()
        idleUntil { page.isFinishing }
        assertEquals(user.get("username").asString, SystemUserCache.getCache()?.userName)
    }
}
