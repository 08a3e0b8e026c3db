package com.torvenix.bamenshenqi.usercenter

import android.app.Application
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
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
import com.torvenix.bamenshenqi.usercenter.ui.activity.BindTelActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.setting.AccountAndSafeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Account and security (the settings screen's row opens it by its route): binding
 * QQ, Weibo and WeChat from it, binding and changing the phone (the platform apps are absent; WeChat's answer comes to its callback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSecurityTest {
    private fun user(id: Int) = backend.store.table("users").first { it.get("userId").asInt == id }

    /** Signs the seed user in and opens the screen that the settings row's route starts. */
    private fun openAccountAndSafe(id: Int = 10001, before: () -> Unit = {}): ActivityController<AccountAndSafeActivity> {
        UserLoginTestSupport.app()
        before()
        TradingTestSupport.signIn(id)
        SystemUserCache.fromBmUserInfo(Gson().fromJson(UserArea.detail(user(id)), BmNewUserInfo::class.java))
        return Robolectric.buildActivity(AccountAndSafeActivity::class.java).setup()
    }

    private fun lastCode() = backend.store.table("smsCodes").last().get("code").asString

    /** Waits until the page's bindings have run (the button's click is bound), as a user's first tap does. */
    private fun bound(button: View) = button.also { idleUntil { it.hasOnClickListeners() } }

    /** A user without a phone binds one from the phone row, then changes it: the bound phone's code, then the new phone's. */
    @Test
    fun aPhoneIsBoundThenChanged() {
        val security = openAccountAndSafe(10002) { user(10002).remove("phone") }
        // a device that reports its IMEI (the host's telephony answers none, which the code request cannot carry)
        shadowOf(security.get().getSystemService(TelephonyManager::class.java)).setDeviceId("860000000000021")
        val page = security.get()
        tap(page.findViewById(R.id.relative_user_phone))
        val bind = Robolectric.buildActivity(BindTelActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val send = bound(bind.findViewById(R.id.send_code_button))
        bind.findViewById<EditText>(R.id.phone_edit).setText("13900000021")
        tap(send)
        idleUntil { backend.store.table("smsCodes").isNotEmpty() }
        bind.findViewById<EditText>(R.id.code_edit).setText(lastCode())
        tap(bind.findViewById(R.id.bind_button))
        idleUntil { bind.isFinishing }
        assertEquals("13900000021", user(10002).get("phone").asString)
        security.pause().resume()
        assertEquals("139****0021", page.findViewById<TextView>(R.id.phone_text).text.toString())

        tap(page.findViewById(R.id.relative_user_phone))
        val verify = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { verify.findViewById<View>(R.id.btn_getIdentifyingCode)?.hasOnClickListeners() == true }
        tap(verify.findViewById(R.id.btn_getIdentifyingCode))
        idleUntil { backend.store.table("smsCodes").isNotEmpty() }
        verify.findViewById<EditText>(R.id.identifying_code_edit).setText(lastCode())
        tap(verify.findViewById(R.id.btn_updateTell_next))
        idleUntil { verify.isFinishing }
        val change = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, shadowOf(verify).nextStartedActivity).setup().get()
        idleUntil { change.findViewById<View>(R.id.id_btn_fragment_updateTel_getIdentifyingCode)?.hasOnClickListeners() == true }
        change.findViewById<EditText>(R.id.phone_input).setText("13900000022")
        tap(change.findViewById(R.id.id_btn_fragment_updateTel_getIdentifyingCode))
        idleUntil { backend.store.table("smsCodes").any { it.get("mobile").asString == "13900000022" } }
        change.findViewById<EditText>(R.id.code_input).setText(lastCode())
        tap(change.findViewById(R.id.id_btn_fragment_updateTell_confirm))
        idleUntil { change.isFinishing }
        assertEquals("13900000022", user(10002).get("phone").asString)
    }

    @Test
    fun theSmsVerificationSwitchIsKeptByTheBackend() {
        val page = openAccountAndSafe().get()
        assertEquals("demo01", page.findViewById<TextView>(R.id.user_name_text).text.toString())
        assertEquals("138****0000", page.findViewById<TextView>(R.id.phone_text).text.toString())
        val switch = page.findViewById<ToggleButton>(R.id.sw_phone_number_check)
        assertTrue(!switch.checked)

        tap(switch)
        idleUntil { switch.checked }
        assertTrue(switch.checked)
        assertEquals(1, user(10001).get("recycleSwitch").asInt)
    }

    /** The SMS verification page (route /userCenter/AtEnableVerifyActivity) turns the same switch on for a user with a phone, and off with a code sent to it. */
    @Test
    fun theVerificationPageTurnsTheSwitchOnAndOffWithACode() {
        openAccountAndSafe()
        val page = Robolectric.buildActivity(AtEnableVerifyActivity::class.java).setup().get()
        shadowOf(page.getSystemService(TelephonyManager::class.java)).setDeviceId("860000000000021")
        val switch = page.findViewById<ToggleButton>(R.id.verify_switch)
        tap(switch)
        val loading = ShadowDialog.getLatestDialog()
        // The flag is written when the app has the backend's answer, after the backend holds the switch.
        idleUntil { switch.checked && !loading.isShowing }
        assertTrue(PrefsUtils.getFlag("account_transaction_verify_enable_status") && switch.checked && !loading.isShowing)
        assertEquals(1, user(10001).get("recycleSwitch").asInt)

        tap(switch)
        val codeDialog = ShadowDialog.getLatestDialog()
        val send = codeDialog.findViewById<View>(R.id.btn_get_verify_code)
        tap(send)
        idleUntil { !send.isEnabled }
        assertEquals("13800000000", backend.store.table("smsCodes").last().get("mobile").asString)
        codeDialog.findViewById<EditText>(R.id.et_verify_code).setText(lastCode())
        tap(codeDialog.findViewById(R.id.btn_check_verify_code))
        idleUntil { !switch.checked }
        assertTrue(!switch.checked && !codeDialog.isShowing)
        assertEquals(0, user(10001).get("recycleSwitch").asInt)
    }

    @Test
    fun platformBindingsWithoutTheAppsAndWechatsCallback() {
        val page = openAccountAndSafe().get()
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
