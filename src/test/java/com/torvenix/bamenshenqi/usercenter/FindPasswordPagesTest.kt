/*
 * Walks the forgotten-password flow across three activities, each built from the intent its
 * finished predecessor started. The account name is entered first. Then the code sent to that
 * account's stored phone is typed back. Last, a new password is set. The result is checked both in
 * the backend's users table and in the sticky Close event the app posts.
 */
package com.torvenix.bamenshenqi.usercenter

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import com.torvenix.bamenshenqi.usercenter.bean.Close
import com.torvenix.bamenshenqi.usercenter.ui.activity.InputUserInfoForFindPasswordActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.ResetPasswordActivity
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.FindPasswordByTelActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A forgotten password is reset with a code sent to the account's phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindPasswordPagesTest {
    @Test
    fun theAccountsPhoneCodeSetsANewPassword() {
        UserLoginTestSupport.app()
        val input = Robolectric.buildActivity(InputUserInfoForFindPasswordActivity::class.java).setup().get()
        input.findViewById<EditText>(R.id.account_input).setText("demo01")
        tap(input.findViewById(R.id.next_button))
        idleUntil { input.isFinishing }
        // The next screen is built from the intent the finished page started, so whatever extras
        // the page put on it reach the next screen as they would in the app.
        val byTel = Robolectric.buildActivity(FindPasswordByTelActivity::class.java, shadowOf(input).nextStartedActivity).setup().get()

        byTel.findViewById<TextView>(R.id.id_btn_activity_findByTel_getIdentifyingCode).performClick()
        idleUntil { backend.store.table("smsCodes").isNotEmpty() }
        // No phone is typed on these pages, so the code must have gone to 13800000000, the number
        // the backend holds for demo01.
        assertEquals("13800000000", backend.store.table("smsCodes").last().get("mobile").asString)
        // The code is copied from the backend's last smsCodes row, which is the one just sent to
        // that phone.
        byTel.findViewById<EditText>(R.id.code_input).setText(backend.store.table("smsCodes").last().get("code").asString)
        byTel.findViewById<TextView>(R.id.id_btn_activity_findByTel_confirm).performClick()
        idleUntil { byTel.isFinishing }
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(byTel).nextStartedActivity).setup().get()

        reset.findViewById<EditText>(R.id.password_input).setText("newpass99")
        tap(reset.findViewById(R.id.confirm_button))
        idleUntil { reset.isFinishing }
        // The users row is found by username with first, which throws if demo01 is missing, so a
        // missing seed user fails here.
        assertEquals("newpass99", backend.store.table("users").first { it.get("username").asString == "demo01" }.get("password").asString)
        // EventBus keeps a sticky event until it is removed, so the Close event posted during the
        // reset can still be read after every page has finished.
        assertEquals("newpass99", EventBus.getDefault().getStickyEvent(Close::class.java)?.password)
    }
}
