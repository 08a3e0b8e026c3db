package com.torvenix.bamenshenqi.usercenter

import account.local.AccountDatabase
import android.app.Application
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.service.LoginService
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: at launch the auto-login service registers a new device with one key and signs it in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginServiceTest {
    @Test
    fun aNewDeviceIsRegisteredWithOneKeyAndSignedIn() {
        UserLoginTestSupport.app()
        EventBus.getDefault().removeStickyEvent(OnekeyRegisterEntity::class.java)
        SystemUserCache.clearUserCache()
        SystemUserCache.setLoginStatus(false)
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        idleUntil { SystemUserCache.getCache()?.loginStatus == true }

        val user = backend.store.table("users").last()
        assertEquals("automatic", user.get("registerType").asString)
        assertEquals(user.get("username").asString, SystemUserCache.getCache()?.userName)
        assertEquals(user.get("username").asString, AccountDatabase.getCurrentUser()?.username)
        assertEquals(user.get("password").asString, EventBus.getDefault().getStickyEvent(OnekeyRegisterEntity::class.java)?.password)
    }
}
