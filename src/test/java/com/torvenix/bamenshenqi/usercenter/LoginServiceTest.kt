/*
 * Starts the launch auto-login service directly with Robolectric and waits until the user cache
 * reports a login. Two cases are covered. In the first, nobody is cached, and the backend's newest
 * user must be an automatic registration. In the second, a user made on the register-by-name page
 * is signed in again after the cache is cleared. Each case matches the cache, the local account
 * store and the backend's users table against each other.
 */
package com.torvenix.bamenshenqi.usercenter

import account.local.AccountDatabase
import account.local.AccountStore
import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.service.LoginService
import com.torvenix.bamenshenqi.usercenter.ui.activity.RegisterByUserNameActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** At launch the auto-login service registers a new device with one key and signs it in, or signs the saved user in again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginServiceTest {
    @Test
    fun aNewDeviceIsRegisteredWithOneKeyAndSignedIn() {
        UserLoginTestSupport.app()
        // The sticky one-key event, the cache and the login flag are all cleared, so nothing from
        // an earlier run is left to sign in with. A leftover sticky event would also let the last
        // assertion compare against an old password.
        EventBus.getDefault().removeStickyEvent(OnekeyRegisterEntity::class.java)
        SystemUserCache.clearUserCache()
        SystemUserCache.setLoginStatus(false)
        // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with flags 0 and
        // start id 1, as the system does on a first start.
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        idleUntil { SystemUserCache.getCache()?.loginStatus == true }

        // The newest users row is taken as the one the service registered. Its username and
        // password are then matched against the cache, the current account and the event.
        val user = backend.store.table("users").last()
        assertEquals("automatic", user.get("registerType").asString)
        assertEquals(user.get("username").asString, SystemUserCache.getCache()?.userName)
        assertEquals(user.get("username").asString, AccountDatabase.getCurrentUser()?.username)
        assertEquals(user.get("password").asString, EventBus.getDefault().getStickyEvent(OnekeyRegisterEntity::class.java)?.password)
    }

    /** A user made by user name (no phone) is signed in again by the next launch's auto-login. */
    @Test
    fun aUserMadeByUserNameIsSignedInAgainAtLaunch() {
        UserLoginTestSupport.app()
        val page = Robolectric.buildActivity(RegisterByUserNameActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.et_account).setText("player01")
        page.findViewById<EditText>(R.id.et_password).setText("pass1234")
        page.findViewById<CheckBox>(R.id.cb).isChecked = true
        tap(page.findViewById(R.id.btn_next))
        // The register page finishes once the account is made, and that account is then the one
        // the service is expected to find.
        idleUntil { page.isFinishing }

        // Only the in-memory cache is cleared. The account saved at registration is left in place
        // for the service to sign in again.
        SystemUserCache.clearUserCache()
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        idleUntil { SystemUserCache.getCache()?.loginStatus == true }
        assertEquals("player01", SystemUserCache.getCache()?.userName)
        // the saved-accounts file is read back as it was written
        assertEquals("player01", AccountStore.getLatestAccount().username)
    }
}
