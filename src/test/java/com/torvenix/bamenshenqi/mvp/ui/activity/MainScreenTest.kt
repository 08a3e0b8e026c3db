package com.torvenix.bamenshenqi.mvp.ui.activity

import account.local.AccountDatabase
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.PrefsUtils
import app.download.util.SystemUserCache
import app.ui.dialog2.PrivacyPolicyDialog
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.appcenter.ui.fragment.NewGameCategoryFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.home.BmNewHomeFragment
import com.torvenix.bamenshenqi.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.bamenshenqi.basecommons.weight.CommonActivityDialog
import com.torvenix.bamenshenqi.mvp.ui.fragment.EarnMoneyFragment
import com.torvenix.bamenshenqi.ui.adapter.MainTabAdapter
import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment
import com.torvenix.bamenshenqi.weight.dialog.ExitDialogFragment
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until as runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/** The start from the launcher to the main screen, and what the main screen does at start. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val backend: Backend by lazy { Backend.start() }
    private val app get() = RuntimeEnvironment.getApplication()

    private val started = ArrayList<ActivityController<out Activity>>()

    @Before
    fun backend() {
        backend.reset()
        PrefsUtils.appContext = app
        // a new install: no account database left on the shared storage by an earlier test
        java.io.File(AccountDatabase.accountDirPath).deleteRecursively()
    }

    /** The screens leave EventBus, which outlives a test, as the app's own destroy does. */
    @After
    fun destroy() {
        started.forEach { it.pause().stop().destroy() }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /**
     * First start from the manifest's launcher: the privacy consent, then the main screen; each of
     * its five tabs shows its page, and Back offers the exit dialog, whose exit button leaves.
     */
    @Test
    fun firstStartAsksConsentThenShowsMainScreenAndItsTabs() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val loading = start(LoadingActivity::class.java, launch)
        val consent = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? PrivacyPolicyDialog }
        assertNull(shadowOf(app).peekNextStartedActivity())
        consent.findViewById<View>(R.id.tv_confirm).performClick()
        val next = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(loading.isFinishing)
        assertTrue(PrefsUtils.getFlag("isNotFirstStart"))
        // the start opened the account database
        assertNotNull(AccountDatabase.database)

        val main = start(MainActivity::class.java, next)
        val binding = main.binding!!
        val tabs = listOf(binding.tabZero, binding.tabOne, binding.tabWelfare, binding.tabTwo, binding.tabThree)
        assertEquals(listOf("首页", "分类", "赚赏金", "交易", "我的"), tabs.map { it.text.toString() })
        // the earn-money switch of the stand-in is on, so the welfare tab shows
        runUntil { binding.tabWelfare.takeIf { it.visibility == View.VISIBLE } }
        val pages = listOf(BmNewHomeFragment::class.java, NewGameCategoryFragment::class.java,
            EarnMoneyFragment::class.java, BmTransactionFragment::class.java, MineFragment::class.java)
        val adapter = binding.bannerPager.adapter as MainTabAdapter
        for ((i, tab) in tabs.withIndex().reversed()) {
            (tab as RadioButton).performClick()
            idle()
            assertEquals(i, binding.bannerPager.currentItem)
            assertEquals(i, main.currentTab)
            val page: Fragment = adapter.getItem(i)
            assertEquals(pages[i], page.javaClass)
            assertTrue(page.view!!.isShown)
        }

        main.onBackPressed()
        idle()
        val exit = main.supportFragmentManager.findFragmentByTag("exit") as ExitDialogFragment
        assertTrue(exit.dialog!!.isShowing)
        assertEquals("确定要退出示例应用？", exit.binding!!.thirdText.text.toString())
        exit.requireView().findViewById<View>(R.id.tv_exit).performClick()
        assertTrue(main.isFinishing)
        idle(600)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    /** Declining the privacy terms closes the launcher: nothing starts, and the next start asks again. */
    @Test
    fun decliningConsentLeavesWithoutStarting() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val loading = start(LoadingActivity::class.java, launch)
        val consent = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? PrivacyPolicyDialog }
        consent.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(loading.isFinishing)
        idle(2_500)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(PrefsUtils.getFlag("isNotFirstStart"))
    }

    /**
     * A forced update: the version check finds a newer package, its download address follows,
     * and the update dialog shows it; putting it off leaves the app.
     */
    @Test
    fun forcedUpdateShowsItsDialogAndPuttingItOffLeaves() {
        backend.store.table("app-versions") += JsonObject().apply {
            addProperty("packageName", app.packageName)
            addProperty("versionNo", "2")
            addProperty("versionName", "1.2.0")
            addProperty("updateLog", "修复已知问题")
            addProperty("size", "20M")
            addProperty("downloadUrl", backend.baseUrl + "files/hongguo-1.2.0.apk")
            addProperty("forceUpdateState", 1)
            addProperty("dialogFrequency", 1)
        }
        val main = start(MainActivity::class.java)
        val update = runUntil {
            (main.supportFragmentManager.findFragmentByTag("update") as? UpdateInfoDialogFragment)
                ?.takeIf { it.dialog?.isShowing == true }
        }
        assertEquals("V1.2.0", update.binding!!.versionCodeText.text.toString().trim())
        assertFalse(update.isCancelable)
        update.requireView().findViewById<View>(R.id.next_time_text).performClick()
        idle()
        assertTrue(main.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    /** New-user welfare: a signed-in user who has not received it sees its float ball. */
    @Test
    fun newUserSeesTheWelfareFloatBall() {
        backend.store.table("tokens") += JsonObject().apply {
            addProperty("token", "t10001")
            addProperty("userId", 10001)
            addProperty("expiresAt", System.currentTimeMillis() / 1000 + 3600)
        }
        SystemUserCache.setId(10001L)
        SystemUserCache.setToken("t10001")
        SystemUserCache.setLoginStatus(true)
        val main = start(MainActivity::class.java)
        val ball = runUntil { main.binding!!.redDotIcon.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(ball.isShown)
    }

    /** The notice popup: the latest unread notice placed at the pop-up position shows over the main screen, with its image. */
    @Test
    fun anUnreadPopUpNoticeShowsOverTheMainScreen() {
        backend.store.table("messages") += JsonObject().apply {
            addProperty("id", 531); addProperty("type", 2); addProperty("title", "新春活动"); addProperty("content", "新春活动开启")
            addProperty("jumpRule", ""); addProperty("promptType", 1); addProperty("readState", 0); addProperty("unreadNum", 0)
            addProperty("positionCode", "app_pop_up"); addProperty("openImgUrl", backend.baseUrl + "files/banner.png")
        }
        start(MainActivity::class.java)
        val popup = runUntil { ShadowDialog.getShownDialogs().filterIsInstance<CommonActivityDialog>().firstOrNull { it.isShowing } }
        runUntil { popup.findViewById<ImageView>(R.id.iv_activity_icon).drawable }
    }

    /** Runs the main thread for at least [ms] of both its clock and real time (delayed posts, other threads). */
    private fun idle(ms: Long = 0) {
        val end = System.currentTimeMillis() + ms
        var ran = 0L
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            ran += 50
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end || ran < ms)
    }
}
