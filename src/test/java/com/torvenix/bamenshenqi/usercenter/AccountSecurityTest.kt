package com.torvenix.bamenshenqi.usercenter

import android.app.Application
import android.widget.TextView
import app.common.PrefsUtils
import app.download.util.SystemUserCache
import backend.areas.UserArea
import com.brimeria.hongguo.wxapi.WXEntryActivity
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.view.ToggleButton
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import com.torvenix.bamenshenqi.usercenter.ui.activity.AtEnableVerifyActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.setting.AccountAndSafeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 10: account and security (the settings screen's row opens it by its route); jobs 3-4: binding
 * QQ, Weibo and WeChat from it (the platform apps are absent; WeChat's answer comes to its callback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSecurityTest {
    private fun user(id: Int) = backend.store.table("users").first { it.get("userId").asInt == id }

    /** Signs the seed user in and opens the screen that the settings row's route starts. */
    private fun openAccountAndSafe(): AccountAndSafeActivity {
        UserLoginTestSupport.app()
        TradingTestSupport.signIn(10001)
        SystemUserCache.fromBmUserInfo(Gson().fromJson(UserArea.detail(user(10001)), BmNewUserInfo::class.java))
        return Robolectric.buildActivity(AccountAndSafeActivity::class.java).setup().get()
    }

    @Test
    fun theSmsVerificationSwitchIsKeptByTheBackend() {
        val page = openAccountAndSafe()
        assertEquals("demo01", page.findViewById<TextView>(R.id.user_name_text).text.toString())
        assertEquals("138****0000", page.findViewById<TextView>(R.id.phone_text).text.toString())
        val switch = page.findViewById<ToggleButton>(R.id.sw_phone_number_check)
        assertTrue(!switch.checked)

        tap(switch)
        idleUntil { switch.checked }
        assertTrue(switch.checked)
        assertEquals(1, user(10001).get("recycleSwitch").asInt)
    }

    /** The SMS verification page (route /userCenter/AtEnableVerifyActivity) turns the same switch on for a user with a phone. */
    @Test
    fun theVerificationPageTurnsTheSwitchOn() {
        openAccountAndSafe()
        val page = Robolectric.buildActivity(AtEnableVerifyActivity::class.java).setup().get()
        tap(page.findViewById<ToggleButton>(R.id.verify_switch))
        // The flag is written when the app has the backend's answer, after the backend holds the switch.
        idleUntil { PrefsUtils.getFlag("account_transaction_verify_enable_status") }
        assertEquals(1, user(10001).get("recycleSwitch").asInt)
    }

    @Test
    fun platformBindingsWithoutTheAppsAndWechatsCallback() {
        val page = openAccountAndSafe()
        tap(page.findViewById(R.id.relative_qq))
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("绑定失败") == true }
        assertEquals("未绑定", page.findViewById<TextView>(R.id.qq_status_text).text.toString())

        tap(page.findViewById(R.id.relative_weChat))
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())

        // WeChat hands its authorization code back to the app's callback screen
        val callback = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        callback.onResp(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "c-42"
            state = "none"
        })
        assertTrue(callback.isFinishing)
        idleUntil { page.findViewById<TextView>(R.id.wechat_status_text).text.toString() == "已绑定" }
        assertEquals("已绑定", page.findViewById<TextView>(R.id.wechat_status_text).text.toString())
        assertEquals("wx-c-42", user(10001).get("wechatOpenId").asString)
    }
}
