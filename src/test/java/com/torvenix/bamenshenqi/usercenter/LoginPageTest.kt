package com.torvenix.bamenshenqi.usercenter

import account.local.AccountDatabase
import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.UserXmlStore
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.settings.AppSettings
import com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Sign in with user name and password; an empty or wrong password gets the code's messages, as does a server that does not answer; a saved account is picked. */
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

    /** The server does not answer within the app's timeout: the loading dialog closes and the timeout is told. */
    @Test
    fun aLoginTheServerDoesNotAnswerClosesTheLoadingDialog() {
        UserLoginTestSupport.app()
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        page.findViewById<CheckBox>(R.id.agreement_check_box).isChecked = true
        page.findViewById<EditText>(R.id.username_edit).setText("demo01")
        page.findViewById<EditText>(R.id.password_edit).setText("demo123456")
        // The stand-in logs each request under this lock before it answers, so none is answered while it is held.
        synchronized(UserLoginTestSupport.backend.received) {
            page.findViewById<TextView>(R.id.login_btn).performClick()
            val loading = ShadowDialog.getLatestDialog()
            assertTrue(loading.isShowing)
            idleUntil(15_000) { !loading.isShowing }
            assertFalse(loading.isShowing)
        }
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast())
    }

    /** A phone number signed in once the agreement is accepted in its dialog counts as a phone login. */
    @Test
    fun aPhoneLoginAcceptedThroughTheAgreementDialogIsRecordedAsPhone() {
        UserLoginTestSupport.app()
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.username_edit).setText("13800000000")
        page.findViewById<EditText>(R.id.password_edit).setText("demo123456")
        page.findViewById<TextView>(R.id.login_btn).performClick()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        idleUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals("phone", AppConfig.LOGIN_TYPE)
    }

    /** A user who signed in and out sees the saved account on the login page and picks it. */
    @Test
    fun aSavedAccountIsPickedOnTheLoginPage() {
        UserLoginTestSupport.app()
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        first.findViewById<CheckBox>(R.id.agreement_check_box).isChecked = true
        first.findViewById<EditText>(R.id.username_edit).setText("demo01")
        first.findViewById<EditText>(R.id.password_edit).setText("demo123456")
        first.findViewById<TextView>(R.id.login_btn).performClick()
        idleUntil { first.isFinishing }
        SystemUserCache.clearUserCache()

        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(page.findViewById(R.id.choose_user))
        val popup = shadowOf(page.application).latestPopupWindow
        idleUntil { popup?.isShowing == true }
        val rows = popup.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("demo01", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        row.performClick()
        assertEquals("demo01", page.findViewById<EditText>(R.id.username_edit).text.toString())
        assertEquals("demo123456", page.findViewById<EditText>(R.id.password_edit).text.toString())
    }

    /** An account saved to the local user file that already holds another is added beside it. */
    @Test
    fun anAccountSavedToTheUserFileIsAddedBesideTheOthers() {
        val file = File(AppSettings.parentPath, UserXmlStore.USER_FILE_PREFIX + 4 + ".xml").also { it.delete() }
        UserXmlStore.putEncryptedEntry("demo01", "demo123456", null)
        UserXmlStore.putEncryptedEntry("player01", "pw123456", null)
        assertEquals(setOf("demo01", "player01"), UserXmlStore.loadUsers().map { it.username }.toSet())
        file.delete()
    }
}
