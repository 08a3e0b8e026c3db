/*
 * Runs the app's main screen: a pager of five fragments that cannot be swiped and is switched only
 * by a radio-button tab group, plus the start-up checks. initData registers for EventBus and
 * network broadcasts and hands the tab delegate to GuideSettings. initView builds the pages, and
 * initObservers starts the server requests and background services. A version update moves from
 * checkVersion through VersionGetHandle to the sticky onUpdateUrl event. On Wi-Fi that event
 * downloads the package quietly and later offers the install through mainVM.apkFile; otherwise it
 * shows the update dialog with the link. onDestroy undoes what initData registered.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.bootstrap.MainHandler
import app.bootstrap.MainTabDelegate
import app.bootstrap.SdkInitializer
import app.common.AppInfoUtils
import app.common.AppVersionUtils
import app.common.EventTracker
import app.common.GuideSettings
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.core.common.base.binding.DataBindingConfig
import app.download.util.DownloadManager
import app.download.util.SystemUserCache
import app.login.auth.ThirdPartyLoginPresenter
import app.notify.NotificationHelper
import app.settings.AppSettings
import app.ui.dialog.DialogFactory
import app.ui.dialog2.VipUpgradeDialog
import app.usercenter.BindingVariables
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.appcenter.ui.fragment.NewGameCategoryFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.home.BmNewHomeFragment
import com.torvenix.bamenshenqi.appcenter.ui.service.UpdateAppPackageService
import com.torvenix.bamenshenqi.appcenter.ui.service.UpdateDownloadUrlService
import com.torvenix.bamenshenqi.basecommons.bean.BmHomePeacockData
import com.torvenix.bamenshenqi.basecommons.bean.UpdataUrlBean
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion.VersionInfo
import com.torvenix.bamenshenqi.basecommons.utils.VersionGetHandle
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.bamenshenqi.basecommons.viewmodel.UpdateVersionVM
import com.torvenix.bamenshenqi.basecommons.weight.CommonActivityDialog
import com.torvenix.bamenshenqi.databinding.ActivityMainBinding
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.fragment.EarnMoneyFragment
import com.torvenix.bamenshenqi.ui.activity.MainEventBusActivity
import com.torvenix.bamenshenqi.ui.adapter.MainTabAdapter
import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment
import com.torvenix.bamenshenqi.vm.MainVM
import com.torvenix.bamenshenqi.weight.dialog.ExitDialogFragment
import com.torvenix.bamenshenqi.weight.dialog.NewerWelfareDialog
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.NewerWelfareVM
import androidx.activity.viewModels
import com.torvenix.downframework.receiver.BMWifiStateReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * 主页：首页、分类、赚赏金、交易、我的五个 tab，以及启动后的版本检测、回流奖励、VIP 升级、活动弹窗、
 * 新人福利、预约自动下载和退出弹窗。
 */
@Route(path = "/app/MainActivity")
class MainActivity : MainEventBusActivity<ActivityMainBinding>(), RadioGroup.OnCheckedChangeListener {

    /**
     * These view models are scoped to this activity and are created lazily on first access; mainVM
     * is also the binding variable vm set in getDataBindingConfig.
     */
    override val mainVM: MainVM by viewModels()
    private val updateVersionVM: UpdateVersionVM by viewModels()
    /**
     * Its tabIndex is written whenever the trading tab is chosen or its second page is asked for,
     * so it carries secondaryTabIndex to that tab.
     */
    private val transactionVM: BmTransactionViewModel by viewModels()
    /**
     * Supplies the reward info that fills the newcomer dialog in showNewerWelfare.
     */
    private val newerWelfareVM: NewerWelfareVM by viewModels()

    /** The tab shown now: 0 home, 1 category, 2 earn money, 3 trading, 4 mine. */
    @JvmField
    var currentTab = 0

    /** True while a new version downloads on Wi-Fi before its dialog offers the install. */
    var isWifiUpdateReady = false

    /**
     * Created in initData and handed out by getHandler. onDestroy clears its pending messages and
     * sets it to null, so callers must expect null.
     */
    private var mainHandler: MainHandler? = null
    /**
     * The last update dialog created. showUpdateDialog checks it so a second dialog is not stacked
     * while one shows, and updateDownloadProgress writes progress text into it.
     */
    private var updateDialog: UpdateInfoDialogFragment? = null
    /**
     * The first data item of the first template of the exit-dialog response, or null when any list
     * in that chain is missing or empty; it is passed to the exit dialog on back.
     */
    private var exitAdData: BmHomePeacockData? = null
    /**
     * The list order is the tab order: index i is the page for the i-th radio button, and
     * TAB_WELFARE and TAB_TRADING index into it.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Registered as GuideSettings' mainApp in initData and cleared in onDestroy.
     */
    private val tabDelegate = MainTabDelegate()
    private var wifiStateReceiver: BMWifiStateReceiver? = null

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_main, mainVM).addBindingParam(BindingVariables.vm, mainVM)

    override fun getPageName(): String = getString(R.string.main_page_name)

    fun getHandler(): MainHandler? = mainHandler

    fun getUpdateDialog(): DialogFragment? = updateDialog

    override fun initData() {
        // Registering also delivers any sticky UpdataUrlBean that was posted earlier, so
        // onUpdateUrl can run at this point.
        EventBus.getDefault().register(this)
        mainHandler = MainHandler(this)
        // 网络变化监听广播：网络恢复后继续暂停的下载
        wifiStateReceiver = BMWifiStateReceiver().also {
            registerReceiver(it, IntentFilter().apply {
                addAction("android.net.wifi.STATE_CHANGE")
                addAction("android.net.wifi.WIFI_STATE_CHANGED")
                addAction("android.net.conn.CONNECTIVITY_CHANGE")
            })
        }
        tabDelegate.setMainActivity(this)
        // From here GuideSettings can reach this activity through the delegate.
        GuideSettings.instance.assignMainApp(tabDelegate)
        // 同意隐私协议后，支付插件在主页初始化一次
        if (PrefsUtils.getFlag("isNotFirstStart") && !PrefsUtils.getFlag("sdk_in_main_activity")) {
            SdkInitializer.initJokePlugin(this)
            PrefsUtils.putBoolean("sdk_in_main_activity", true)
        }
    }

    override fun initView() {
        // The adding order must match the radio buttons in the tab group, because onCheckedChanged
        // uses the child index as the page index.
        fragments.add(BmNewHomeFragment()) // 主页
        fragments.add(NewGameCategoryFragment())
        fragments.add(EarnMoneyFragment())
        fragments.add(BmTransactionFragment())
        fragments.add(MineFragment())
        binding?.bannerPager?.let { pager ->
            pager.setPagingEnabled(false)
            val adapter = MainTabAdapter(supportFragmentManager)
            pager.adapter = adapter
            adapter.setFragments(fragments)
            // With a limit of 5, every page stays alive, so switching tabs does not rebuild a
            // fragment.
            pager.offscreenPageLimit = fragments.size
        }
        // Applies the switch stored on the last run until the server answer arrives in
        // initObservers.
        showWelfareTab(PrefsUtils.getFlag("tag_earnMoneySwitch"))
        // The listener is set before selectTab(0), so checking the first button runs
        // onCheckedChanged and moves the pager to page 0.
        binding?.tabGroup?.setOnCheckedChangeListener(this)
        binding?.redDotIcon?.setOnClickListener {
            JumpRouter.openJumpUrl(this, NEW_USER_WELFARE_URL, null)
        }
        selectTab(0)
    }

    override fun initObservers() {
        // One set of basic parameters is built and shared by all the requests below.
        val params = RequestParams.buildBasicParams(this)
        // The server value is stored so the next launch starts with the same welfare-tab
        // visibility.
        mainVM.getEarnMoneySwitch().observe(this) { open ->
            PrefsUtils.putBoolean("tag_earnMoneySwitch", open)
            showWelfareTab(open)
        }
        mainVM.getExitDialog().observe(this) { data ->
            exitAdData = data?.templates?.firstOrNull()?.data?.firstOrNull()
        }
        mainVM.getErrorInfo(params).observe(this) { entity ->
            if (entity != null && !TextUtils.isEmpty(entity.content)) showSystemAbnormality(entity)
        }
        mainVM.getCommentLimit(params)
        mainVM.commonActivityInfo.observe(this) { info ->
            if (info != null && !isFinishing) {
                // ObserveClickAction handles the dialog's click; the second callback does nothing.
                CommonActivityDialog(this, info, ObserveClickAction(this, info), {}).show()
            }
        }
        mainVM.loadNoticeUnreadList()
        // apkFile is set when the quiet Wi-Fi download finishes. A non-null file makes
        // showUpdateDialog build the "downloadComplete" dialog, whose button installs that file.
        mainVM.apkFile.observe(this) { file -> showUpdateDialog(AppSettings.updateVersion?.content, null, file) }
        checkVersion(params)
        // These requests need a signed-in user; onLoginSucceeded repeats the reward and VIP
        // requests for a user who signs in later.
        if (SystemUserCache.isLogin()) {
            mainVM.getRecurringUser(params).observe(this) { it?.let(::showRecurringReward) }
            showVipUpgrade(params)
            mainVM.getMyAppointmentList().observe(this) { list ->
                // 预约的游戏上线后，在 Wi-Fi 下自动下载
                if (!list.isNullOrEmpty() && BmNetWorkUtils.isNetworkAvailable() && !BmNetWorkUtils.isMobileNetwork()) {
                    AutoDownloadAction(list, this).invoke()
                }
            }
        }
        mainVM.checkReceive(params).observe(this) { welfare ->
            // 新人福利可领取时显示浮球
            binding?.redDotIcon?.visibility = if (welfare == null) View.GONE else View.VISIBLE
            if (welfare != null) ImageLoaderUtils.loadUrl(this, welfare.floatBallUrl, binding?.redDotIcon)
            if (welfare != null) showNewerWelfare()
        }
        mainVM.checkDownloadService()
        // 已装游戏的更新检测、未完成下载的链接检查
        startService(Intent(this, UpdateAppPackageService::class.java))
        startService(Intent(this, UpdateDownloadUrlService::class.java))
        refreshRedPoint()
    }

    /** 新人福利可领取时弹出新人专享弹窗，内容来自奖励信息 */
    private fun showNewerWelfare() {
        // The dialog shows only for non-null info and only while the activity is not finishing.
        newerWelfareVM.rewardInfo.observe(this) { info ->
            if (info != null && !isFinishing) NewerWelfareDialog(this).apply { setRewardInfo(info) }.show()
        }
        newerWelfareVM.loadRewardInfo()
    }

    private fun showWelfareTab(open: Boolean) {
        binding?.tabWelfare?.visibility = if (open) View.VISIBLE else View.GONE
        // Hiding the welfare tab while it is shown moves to home, so the pager never stays on a
        // hidden tab.
        if (!open && currentTab == TAB_WELFARE) selectTab(0)
    }

    private fun showVipUpgrade(params: Map<String, String>) {
        // vipDialogVisible is a static flag on the dialog class and is set before the request. A
        // second call, for example from onLoginSucceeded, therefore does not request again; this
        // activity never resets it.
        if (VipUpgradeDialog.vipDialogVisible) return
        VipUpgradeDialog.vipDialogVisible = true
        mainVM.getVipUnreadSum(params).observe(this) { info ->
            if (info != null && !TextUtils.isEmpty(info.jumpUrl) && info.read != 1 && !isFinishing) {
                VipUpgradeDialog(this, info).show()
            }
        }
    }

    private fun checkVersion(params: Map<String, String>) {
        // A null channel is sent as an empty string.
        val channel = AppInfoUtils.getChannelName(this) ?: ""
        val versionCode = AppVersionUtils.getVersionCode(this)
        mainVM.checkAppVersion(AppVersionUtils.getPackageName(this), channel, versionCode, params).observe(this) { version ->
            val content = version?.content
            if (version == null || !version.isRequestSuccess || content == null) return@observe
            // Stored for onUpdateUrl and the apkFile observer, which read the version content back
            // from AppSettings.
            AppSettings.updateVersion = version
            // 非强更且每天只提示一次的版本，当天已提示过的用户不再提示
            if (content.forceUpdateState != 1 && content.dialogFrequency == 2 && !firstPromptToday()) return@observe
            VersionGetHandle.requestVersion(content.packageName, versionCode, this)
        }
    }

    private fun firstPromptToday(): Boolean {
        // A day number taken as whole UTC days since the epoch. For example, 1,700,000,000,000 ms
        // / 86,400,000 = 19675, so the day changes at UTC midnight, not local midnight.
        val today = System.currentTimeMillis() / DAY_MILLIS
        // The key is kept per user id, and a guest (no cached user) uses id 0.
        val key = "versionPrompt_" + (SystemUserCache.getSystemUserCache()?.id ?: 0L)
        // Same day as the stored one gives false; otherwise today is stored and true is returned,
        // so only the first call of a day gets true.
        if (PrefsUtils.getLong(key) == today) return false
        PrefsUtils.putLong(key, today)
        return true
    }

    /** The download address of the new version, posted once VersionGetHandle has it. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateUrl(bean: UpdataUrlBean) {
        // Removing the sticky event keeps a later registration, such as a recreated activity, from
        // handling the same address again.
        EventBus.getDefault().removeStickyEvent(bean)
        val info = AppSettings.updateVersion?.content
        // Goes on only when urlStatus is 2, the link is not empty, and checkVersion has stored the
        // version content.
        if (bean.urlStatus != 2 || TextUtils.isEmpty(bean.boxDownloadUrl) || info == null) return
        // A non-forced update on a connected non-mobile network downloads first. A forced update,
        // or one on mobile or no network, shows the dialog with the link.
        if (info.forceUpdateState != 1 && BmNetWorkUtils.isNetworkAvailable() && !BmNetWorkUtils.isMobileNetwork()) {
            // Wi-Fi: download first, the dialog then offers the install (mainVM.apkFile)
            isWifiUpdateReady = true
            downloadApkFromDialog(this, info, bean.boxDownloadUrl)
        } else {
            showUpdateDialog(info, bean.boxDownloadUrl, null)
        }
    }

    private fun showUpdateDialog(info: VersionInfo?, downloadUrl: String?, apk: File?) {
        // Skips when an update dialog is already showing or the activity is closing.
        if (updateDialog?.dialog?.isShowing == true || isFinishing) return
        val dialog = if (apk == null) UpdateInfoDialogFragment.newInstance(info)
        else UpdateInfoDialogFragment.newInstance(info, "downloadComplete")
        dialog.listener = object : UpdateInfoDialogFragment.OnUpdateActionListener {
            override fun onUpdateImmediately(view: View?) {
                // The package is already downloaded: isWifiUpdateReady is cleared, and the file
                // goes straight to the callback's onSuccess.
                if (apk != null) {
                    isWifiUpdateReady = false
                    downloadCallback(this@MainActivity, info, downloadUrl).onSuccess(apk)
                    return
                }
                // A non-forced update closes the dialog and downloads in the background. A forced
                // one keeps the dialog open, where updateDownloadProgress shows the percentage.
                if (info?.forceUpdateState != 1) {
                    dialog.dismissAllowingStateLoss()
                    ToastUtils.show(this@MainActivity, getString(R.string.downloading_background))
                }
                downloadApkFromDialog(this@MainActivity, info, downloadUrl)
            }

            override fun onNextTime(view: View?) {
                dialog.dismissAllowingStateLoss()
                // After dismissing, the version info goes to ForceUpdateExitAction.
                ForceUpdateExitAction(info, this@MainActivity).invoke()
            }
        }
        // Stored before show, so the guard above and the progress updates see this dialog.
        updateDialog = dialog
        dialog.show(supportFragmentManager, "update")
    }

    /**
     * Each call builds a new notification builder; the callback gets the version info, this
     * activity, the link and the fixed id UPDATE_NOTIFICATION_ID.
     */
    private fun downloadCallback(context: Context, info: VersionInfo?, downloadUrl: String?): DownloadCallback {
        val helper = NotificationHelper(context)
        val builder = helper.buildNotification(getString(R.string.app_name), getString(R.string.start_download))
        return DownloadCallback(info, this, builder, helper, UPDATE_NOTIFICATION_ID, context, downloadUrl)
    }

    fun downloadApkFromDialog(context: Context, info: VersionInfo?, downloadUrl: String?) {
        // A null or empty link only shows the error toast.
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.show(context, getString(R.string.download_link_error))
            return
        }
        EventTracker.trackEventWithLabel(this, "点击强更", "开始下载")
        // When getInstance returns null, nothing is downloaded and no message is shown.
        DownloadManager.getInstance()?.downloadApk(downloadUrl, downloadCallback(context, info, downloadUrl))
    }

    fun showRetryDialog(context: Context, hint: String, info: VersionInfo?, cancelable: Boolean, downloadUrl: String?) {
        if (isFinishing) return
        val dialog = DialogFactory.showDialog(context, hint, getString(R.string.cancel), getString(R.string.confirm),
            object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, button: Int) {
                    // 3: 重新下载；2: 取消，强更时退出
                    when (button) {
                        BmCommonDialog.TYPE_THREE -> DownloadCallback.restartDownload(this@MainActivity, context, info, downloadUrl)
                        BmCommonDialog.TYPE_TWO -> ForceUpdateExitAction(info, this@MainActivity).invoke()
                    }
                }
            })
        // With cancelable false, the user must pick one of the two buttons.
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun updateDownloadProgress(progress: Any?) {
        // Only an Int is shown. A Long such as 50L, or null, is ignored.
        val percent = progress as? Int ?: return
        // Does nothing when no update dialog or no binding exists.
        updateDialog?.binding?.updateText?.text = getString(R.string.update_progress, percent)
    }

    fun exitApp() {
        // The user cache is released before the activity finishes and ExitDialogFragment.exitApp
        // runs.
        SystemUserCache.release()
        finish()
        ExitDialogFragment.exitApp()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Turns the checked button id into its child index. For example, checking the third button
        // gives i = 2, so currentTab is 2 and the pager jumps to page 2 without animation.
        val count = group?.childCount ?: 0
        for (i in 0 until count) {
            if (group?.getChildAt(i)?.id == checkedId) {
                currentTab = i
                homeTabIndex = i
                binding?.bannerPager?.setCurrentItem(i, false)
                // Opening the trading tab passes the stored inner page, 0 or 1, to its view model.
                if (i == TAB_TRADING) transactionVM.tabIndex.value = secondaryTabIndex
            }
        }
    }

    /**
     * Checking a button runs onCheckedChanged. A button that is already checked, or an index with
     * no child (getChildAt returns null), changes nothing.
     */
    override fun selectTab(index: Int) {
        (binding?.tabGroup?.getChildAt(index) as? RadioButton)?.isChecked = true
    }

    override fun showTab(type: Int, reset: Boolean) {
        // reset sets the trading tab's inner page back to 0 before switching.
        if (reset) secondaryTabIndex = 0
        selectTab(type)
    }

    /** The treasure page of the trading tab (its second page) was asked for. */
    override fun onMenuShow() {
        // The sticky menu event is removed so it is not handled again on a later registration.
        EventBus.getDefault().removeStickyEvent(accounttransaction.model.MenuShowEvent::class.java)
        secondaryTabIndex = 1
        // When trading is already shown, checking its button would not fire onCheckedChanged, so
        // the inner page is written directly; otherwise showTab's tab change passes it on.
        if (currentTab == TAB_TRADING) transactionVM.tabIndex.value = secondaryTabIndex else showTab(TAB_TRADING, false)
    }

    override fun refreshRedPoint() {
        val user = SystemUserCache.getSystemUserCache()
        val login = SystemUserCache.isLogin()
        // Both badges are hidden first, so a signed-out user sees neither.
        binding?.redMsgText?.visibility = View.GONE
        binding?.iconImage?.visibility = View.GONE
        if (!login) return
        if (msgNum > 0) {
            // The message count wins over the reply icon. For example, msgNum 150 shows "99+" and
            // msgNum 7 shows "7"; with 0 messages and unReadReplyStatus true, only the icon shows.
            binding?.redMsgText?.text = if (msgNum > 99) "99+" else msgNum.toString()
            binding?.redMsgText?.visibility = View.VISIBLE
        } else if (user?.unReadReplyStatus == true) {
            binding?.iconImage?.visibility = View.VISIBLE
        }
    }

    override fun uploadPushParams(params: Map<String, String>) {
        mainVM.sendPushClientId(params)
    }

    override fun onOneKeyLogin() {
        ThirdPartyLoginPresenter.getInstance()?.startLogin(this, this)
    }

    override fun goToDefaultPage() {
        selectTab(0)
    }

    override fun onLoginSucceeded() {
        refreshRedPoint()
        val params = RequestParams.buildBasicParams(this)
        // Same requests as the signed-in branch of initObservers; showVipUpgrade returns at once
        // if its flag is already set.
        mainVM.getRecurringUser(params).observe(this) { it?.let(::showRecurringReward) }
        showVipUpgrade(params)
    }

    override fun onLoginFailed() {
        refreshRedPoint()
    }

    override fun onBackPressed() {
        // While the exit dialog is open, back does nothing here, and back never closes the app
        // directly.
        if (supportFragmentManager.findFragmentByTag("exit") != null) return
        ExitDialogFragment.newInstance(exitAdData).show(supportFragmentManager, "exit")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Undoes the receiver registered in initData.
        wifiStateReceiver?.let(::unregisterReceiver)
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        // The delegate is cleared only when it is still this activity's, so one registered later
        // by another activity stays in place.
        if (GuideSettings.instance.mainApp === tabDelegate) GuideSettings.instance.mainApp = null
    }

    companion object {
        /**
         * These equal the positions of the welfare and trading fragments in fragments.
         */
        const val TAB_WELFARE = 2
        const val TAB_TRADING = 3
        private const val UPDATE_NOTIFICATION_ID = 1
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
         */
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        private const val NEW_USER_WELFARE_URL = "bm://new.user.welfare.page"
    }
}
