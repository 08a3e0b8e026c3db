package com.torvenix.bamenshenqi.usercenter

import android.app.Application
import android.widget.TextView
import app.download.util.SystemUserCache
import backend.areas.UserArea
import com.alibaba.android.arouter.core.RouteTableRegister
import com.alibaba.android.arouter.launcher.ARouter
import com.brimeria.hongguo.wxapi.WXEntryActivity
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.view.ToggleButton
import com.torvenix.bamenshenqi.mvp.ui.activity.user.SettingActivity
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import com.torvenix.bamenshenqi.usercenter.ui.activity.setting.AccountAndSafeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 10: account and security, opened from the settings screen through its route; jobs 3-4: binding
 * QQ, Weibo and WeChat from it (the platform apps are absent; WeChat's answer comes to its callback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSecurityTest {
    private fun user(id: Int) = backend.store.table("users").first { it.get("userId").asInt == id }

    private fun openAccountAndSafe(): AccountAndSafeActivity {
        val app = UserLoginTestSupport.app()
        RouteTableRegister.registerRouteTables()
        ARouter.init(app)
        // ARouter keeps the context of its first set-up (static for the whole run): start from this test's app
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        TradingTestSupport.signIn(10001)
        SystemUserCache.fromBmUserInfo(Gson().fromJson(UserArea.detail(user(10001)), BmNewUserInfo::class.java))
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(setting.findViewById(R.id.item_account_safe))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AccountAndSafeActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AccountAndSafeActivity::class.java, intent).setup().get()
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
