package com.torvenix.bamenshenqi.usercenter

import account.local.AccountDatabase
import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 1: sign in with user name and password; an empty or wrong password gets the code's messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPageTest {
    @Test
    fun aSeedUserSignsInAndIsKeptAsTheCurrentAccount() {
        UserLoginTestSupport.app()
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        page.findViewById<CheckBox>(R.id.agreement_check_box).isChecked = true
        page.findViewById<EditText>(R.id.username_edit).setText("demo01")
        page.findViewById<EditText>(R.id.password_edit).setText("")
        val login = page.findViewById<TextView>(R.id.login_btn)

        login.performClick()
        assertEquals("请输入密码", page.findViewById<TextView>(R.id.error_tip).text.toString())

        page.findViewById<EditText>(R.id.password_edit).setText("wrong")
        login.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())

        page.findViewById<EditText>(R.id.password_edit).setText("demo123456")
        login.performClick()
        idleUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals("demo01", SystemUserCache.getCache()?.userName)
        assertEquals("演示用户", SystemUserCache.getCache()?.nickname)
        assertEquals("demo01", AccountDatabase.getCurrentUser()?.username)
    }
}
