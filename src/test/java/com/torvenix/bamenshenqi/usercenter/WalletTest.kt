package com.torvenix.bamenshenqi.usercenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common.PrefsUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.download.util.WifiSettings
import com.torvenix.bamenshenqi.mvp.ui.activity.user.SettingActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.AboutUsActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.MyEightGateCoinActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.setting.DownloadSettingActivity
import com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.MemberCenterActivity
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.usercenter.ui.activity.BmBeanDetailsActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.IntegralDetailedActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.RevenueExpenditureActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.waitUntil
import com.torvenix.bamenshenqi.usercenter.bean.mine.MyMenuSection
import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The wallet screens of the Mine tab, against the backend stand-in, seed user 10001 signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletTest {
    private lateinit var app: Application

    @Before
    fun signIn() {
        app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
    }

    /** The Mine tab: its header shows the wallet's coins and cards; its menu, the stand-in's red dots and numbers. */
    @Test
    fun mineTabShowsTheWalletAndTheMenuBadges() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        waitUntil { host.findViewById<TextView>(R.id.tv_bm_currency)?.text.toString() == "100" }
        // two usable cards and a voucher
        waitUntil { host.findViewById<TextView>(R.id.tv_cardbage).text.toString() == "3" }
        waitUntil { host.findViewById<View>(R.id.iv_card_red_point).visibility == View.VISIBLE }

        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        fun menuRow(name: String): View {
            waitUntil { adapter.data.any { (it as MyMenuSection).myMenuItem?.name == name } }
            return row(list, adapter.headerLayoutCount + adapter.data.indexOfFirst { (it as MyMenuSection).myMenuItem?.name == name })
        }
        waitUntil { menuRow("我的游戏").findViewById<View>(R.id.iv_managerHasRedPoint).visibility == View.VISIBLE }
        // the achievement ready to draw
        waitUntil { menuRow("成就中心").findViewById<TextView>(R.id.tv_red_number).text.toString() == "1" }
        assertTrue(menuRow("我的积分").findViewById<View>(R.id.iv_managerHasRedPoint).visibility != View.VISIBLE)
    }

    /** The coin statement lists the user's flows, newest first; a row opens its details. */
    @Test
    fun coinStatementListsFlowsAndOpensOne() {
        val page = Robolectric.buildActivity(RevenueExpenditureActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("-12", rowText(list, 0, R.id.bm_payrecord_money))
        assertEquals("平台币充值", rowText(list, 1, R.id.bm_payrecord_cotent))

        page.onItemClick(list.adapter as BaseQuickAdapter<*, *>, list, 0)
        val details = open<BmBeanDetailsActivity>(page)
        assertEquals("-12", details.findViewById<TextView>(R.id.amount_text).text.toString())
        assertEquals("T20261205002", details.findViewById<TextView>(R.id.trans_no_text).text.toString())
    }

    /** The points page shows the balance and the statement, filtered by its tabs. */
    @Test
    fun pointsPageShowsBalanceAndStatement() {
        val page = Robolectric.buildActivity(IntegralDetailedActivity::class.java).setup().get()
        val balance = page.findViewById<TextView>(R.id.integral_text)
        waitUntil { balance.text.toString() == "500" }
        val all = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (all.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("兑换礼包", rowText(all, 0, R.id.tv_achievement_content))
    }

    /** Merging two usable coin cards leaves one card that holds both balances. */
    @Test
    fun mergingTwoCardsLeavesOneCardWithBothBalances() {
        val intent = Intent(app, AllBmBeanCardActivity::class.java).putExtra("flag", "1").putExtra("status", true)
        val page = Robolectric.buildActivity(AllBmBeanCardActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        for (position in 0..1) {
            val box = row(list, position).findViewById<CheckBox>(R.id.check_box)
            box.isChecked = true
            page.onItemChildClick(list.adapter as BaseQuickAdapter<*, *>, box, position)
        }
        page.findViewById<View>(R.id.btn_merge).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()

        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals("合卡成功，已自动为您选择合并卡，可查看红点指引~", ShadowToast.getTextOfLatestToast())
        assertEquals("15.5红包", rowText(list, 0, R.id.bmcard_balance))
    }

    /** The member center shows the growth toward the next level; its level check refuses a privilege above it. */
    @Test
    fun memberCenterShowsGrowthAndRefusesPrivilegesAboveTheLevel() {
        val page = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        val levelName = page.findViewById<TextView>(R.id.level_name_view)
        waitUntil { levelName.text.toString() == "50/100（升级）" }
        val list = page.findViewById<RecyclerView>(R.id.rv_privilege_list)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // the customer-service privilege needs VIP 2; seed user 10001 has none
        row(list, 1).performClick()
        assertEquals("vip等级不足", ShadowToast.getTextOfLatestToast())
    }

    /** The coin page shows the balance; recharging opens the recharge screen, whose access gate (closed here) ends it before any order. */
    @Test
    fun coinBalanceShownAndRechargeEndsAtTheAccessGate() {
        // what the launcher's switch call and a bound phone leave behind
        PrefsUtils.putBoolean(AppConfig.KEY_RECHARGE_SWITCH, true)
        SystemUserCache.saveTel("13800000000")
        val page = Robolectric.buildActivity(MyEightGateCoinActivity::class.java).setup().get()
        val balance = page.findViewById<TextView>(R.id.txt_mybmbean)
        waitUntil { balance.text.toString() == "100" }
        page.findViewById<View>(R.id.button).performClick()
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        val recharge = open<BmRechargeActivity>(page)
        assertTrue(recharge.isFinishing)
        assertTrue(TradingTestSupport.backend.received.none { it.first == "POST taurus/api/bmb/pay/order/v3" })
    }

    /** The settings screen the Mine tab opens lists its rows; its download settings save the WiFi-only switch. */
    @Test
    fun settingsOpenDownloadSettingsThatSaveTheWifiSwitch() {
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("账号与安全", page.findViewById<UserInfoItem>(R.id.item_account_safe).binding?.titleText?.text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_logout).visibility)
        page.findViewById<View>(R.id.item_download_setting).performClick()
        val downloads = open<DownloadSettingActivity>(page)
        val wifiOnly = WifiSettings.isWifiOnly(app)
        downloads.findViewById<View>(R.id.tb_app_wifi_switch).performClick()
        assertEquals(!wifiOnly, WifiSettings.isWifiOnly(app))
    }

    /** About shows the app's name and version; its update check finds no newer version. */
    @Test
    fun aboutShowsTheVersionAndFindsNoUpdate() {
        val page = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertTrue(page.findViewById<TextView>(R.id.tv_version).text.startsWith("版本号："))
        Thread.sleep(400) // a safe click within 400 ms of any earlier one is dropped
        page.findViewById<View>(R.id.version_update).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
    }

    private inline fun <reified T : Activity> open(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowText(list: RecyclerView, position: Int, id: Int): String =
        row(list, position).findViewById<TextView>(id).text.toString()
}
