/*
 * Drives the code-login page through a whole sign-in for the seeded phone. The page first asks for
 * a code, then tries a wrong one, and then types the code the backend stored. The user cache is
 * checked at the end.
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
import com.torvenix.bamenshenqi.usercenter.ui.activity.VerificationCodeLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Sign in with a code sent to the phone; a wrong code is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeLoginPageTest {
    @Test
    fun theCodeSentToThePhoneSignsItsUserIn() {
        UserLoginTestSupport.app()
        val page = Robolectric.buildActivity(VerificationCodeLoginActivity::class.java).setup().get()
        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        tap(page.findViewById(R.id.btn_get_code))
        // Both conditions are awaited because the code row can appear in smsCodes before the page
        // has shown its toast, and the next line asserts that toast's text.
        idleUntil { backend.store.table("smsCodes").isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("验证码已发送至手机", ShadowToast.getTextOfLatestToast())

        val code = page.findViewById<EditText>(R.id.et_code)
        code.setText("000000")
        tap(page.findViewById(R.id.btn_login))
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())

        // The last smsCodes row is read as the code just sent, so this retry on the same page
        // types the value the backend keeps for the phone.
        code.setText(backend.store.table("smsCodes").last().get("code").asString)
        tap(page.findViewById(R.id.btn_login))
        idleUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        // The user name is read from the cache the login fills, which shows that signing in stored
        // the user and did not only close the page.
        assertEquals("demo01", SystemUserCache.getCache()?.userName)
    }
}
