/*
 * Runs the app's main screen: four fragments sit in a ViewPager that cannot be swiped, and a
 * bottom RadioGroup drives it. Checking a button moves the pager, and selecting a page checks the
 * button at the same index. initViews builds the pager and subscribes to MainVM for an advert, a
 * version check and a system notice. initSdkAndReceivers sets up third-party SDKs, EventBus and
 * broadcast receivers, and onDestroy undoes those registrations. A version result can open an
 * update dialog and then an APK download; its progress reaches the dialog through ActivityHandler
 * or a notification, and success launches the installer.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bamenshenqi.greendaolib.db.BamenDBManager
import com.bamenshenqi.greendaolib.db.MessageInfoDao
import com.bun.miitmdid.content.ContextKeeper
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AdvContentData
import com.torvenix.bamenshenqi.basecommons.bean.BmHomePeacockData
import com.torvenix.bamenshenqi.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.eventbus.transaction.IntentMainBus
import com.torvenix.bamenshenqi.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.bamenshenqi.basecommons.utils.VersionGetHandle
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.bamenshenqi.bean.VipUnreadSumBean
import com.torvenix.bamenshenqi.databinding.ActivityMjbMainBinding
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.bamenshenqi.ui.adapter.MainTabAdapter
import com.torvenix.bamenshenqi.ui.fragment.CourseFragment
import com.torvenix.bamenshenqi.ui.fragment.SpecialFragment
import com.torvenix.bamenshenqi.usercenter.event.RedPointEvent
import com.torvenix.bamenshenqi.usercenter.service.LoginService
import com.torvenix.bamenshenqi.usercenter.ui.activity.BindTelActivity
import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment
import com.torvenix.bamenshenqi.vm.MainVM
import com.torvenix.bamenshenqi.weight.dialog.ExitDialogFragment
import com.torvenix.downframework.receiver.BMPackageReceiver
import com.torvenix.downframework.receiver.BMWifiStateReceiver
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import shared.core.common.base.config.AppConfig
import accounttransaction.model.MenuShowEvent
import shared.core.common.base.utils.AgreementUtils
import shared.core.common.base.utils.AnalyticsUtils
import shared.core.common.base.utils.AppIconUtils
import shared.core.common.base.utils.AppInfoUtils
import shared.core.common.base.utils.DateUtils
import app.download.install.PackageUtils
import shared.core.common.base.utils.PreferenceUtils
import shared.core.common.base.utils.PublicParamsUtils
import shared.core.common.base.utils.SdkManager
import app.common.ToastUtils
import app.settings.AppSettings
import shared.core.common.base.view.dialog.BmDialogUtils
import shared.core.common.data.GlobalVariables
import shared.core.common.data.check.ObjectUtils
import shared.core.common.data.manager.ApkDownloader
import shared.core.common.data.manager.UserCache
import shared.core.common.sdk.MessageCodes
import shared.core.common.sdk.ThirdSdkHelper
import shared.core.common.ui.util.DateTimeUtils
import account.local.StatusBarUtils
import shared.core.common.widget.PagerScroller
import shared.core.common.widget.dialog.VipUnreadDialog
import shared.core.download.ui.notify.helper.NotificationHelper
import shared.core.sdk.SdkHost
import shared.oaid.helper.OaidHelper

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The RadioGroup and ViewPager listeners keep the tab and the page in step. The click listener on
 * the four tag views only records analytics.
 */
class MjbMainActivity : BmBaseActivity<ActivityMjbMainBinding>(), RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Registered for wifi and connectivity broadcasts in initSdkAndReceivers and unregistered in
     * onDestroy; the two calls must stay paired.
     */
    private var wifiStateReceiver: BMWifiStateReceiver? = null

    /**
     * Registered and unregistered through its own register and unregister methods with this
     * activity.
     */
    private var packageReceiver: BMPackageReceiver? = null

    /**
     * Created in initSdkAndReceivers and set to null in onDestroy after its queue is cleared.
     * Progress sent through the safe call after that is dropped.
     */
    private var mainHandler: ActivityHandler? = null

    private var mainVM: MainVM? = null

    /**
     * First item of the first advert template, passed to the exit dialog on back press. It stays
     * null until the advert observer sees a non-empty template.
     */
    private var homePeacockData: BmHomePeacockData? = null

    /**
     * Page to open first; 0 means choose by network state. Only initViews reads it, so
     * setInitialTab must run before initViews to take effect.
     */
    private var initialTab: Int = 0

    /**
     * True between onPause and onResume.
     */
    private var isPaused = false

    private var hasPendingFlag = false

    private var courseFragment: CourseFragment? = null

    private var specialFragment: SpecialFragment? = null

    /**
     * Kept in a field so onCheckedChanged can refresh the transaction page when its tab is
     * checked.
     */
    private var transactionFragment: BmTransactionFragment? = null

    /**
     * The current update dialog. showUpdateDialog checks it to avoid stacking dialogs, and the
     * download callbacks and updateProgress reach its views through it.
     */
    private var updateDialog: UpdateInfoDialogFragment? = null

    /**
     * Counts automatic retries of a failed APK download across startDownload calls. It is never
     * reset here, so the limit holds for the whole life of the activity.
     */
    private var downloadRetries = 0

    /**
     * Index of the last checked tab, written by onCheckedChanged and setTabIndex.
     */
    private var tabIndex: Int = 0

    /**
     * Stored by other code through setDisposable and disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * In-site unread count from the last RedPointEvent. updateMessageBadge shows it as a number
     * before it falls back to a red dot.
     */
    private var unreadCount: Int = 0

    /**
     * Lets onResume try the VIP dialog on the first resume only and refresh the badge on later
     * ones.
     */
    private var isFirstResume = true

    /**
     * Pages in tab order. onPageSelected and onCheckedChanged map pages and radio buttons by the
     * same index, so this order must match the order of the buttons.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * 初始化各个fragment
     */
    private fun initFragments() {
        // The order of adds sets each page's index. The transaction page must stay at index 1,
        // because onCheckedChanged refreshes it only for that index.
        courseFragment = CourseFragment()
        courseFragment?.let {
            fragments.add(it)
        }

        transactionFragment = BmTransactionFragment()
        transactionFragment?.let {
            fragments.add(it)
        }

        specialFragment = SpecialFragment()
        specialFragment?.let {
            fragments.add(it)
        }

        // MineFragment has no field; it is reached only through the list, as the last page.
        fragments.add(MineFragment())
    }

    /**
     * 显示我的vip未读数量dialog
     */
    private fun showVipUnreadDialog() {
        // The shown flag is set right after subscribing, before any response arrives. A later call
        // is skipped even if the first request produced no dialog.
        if (UserCache.current()?.isLogin() == true && !VipUnreadDialog.isShown()) {
            val params = PublicParamsUtils.getPublicParams(this)
            mainVM?.getVipUnreadSum(params)?.observe(this, Observer {
                val vipUnreadSumBean: VipUnreadSumBean? = it as VipUnreadSumBean?
                var dialog: Dialog? = null

                // A dialog appears only when the response has a jump url and read is not 1. For
                // example, read = 0 with a url shows the dialog, and read = 1 does not.
                if (!TextUtils.isEmpty(vipUnreadSumBean?.jumpUrl) && vipUnreadSumBean?.read != 1) {
                    dialog = vipUnreadSumBean?.let {
                        VipUnreadDialog(this, it)
                    }
                    dialog?.show()
                }
            })

            VipUnreadDialog.setShown(true)
        }
    }

    /**
     * Used by the listeners of the update dialog and the network error dialog to close this
     * screen.
     */
    private fun finishActivity() {
        finish()
    }

    @SuppressLint("WrongConstant", "CheckResult")
    override fun initViews() {
        // Once per calendar day, compared with the stored 'reportedDate', this clears the stored
        // user list, resets the reported flag and starts the OAID helper. This method only reads
        // 'reportedDate'.
        val lastTime = PreferenceUtils.getLong("reportedDate") ?: 0L
        val nowTime: Long = System.currentTimeMillis()
        if (!DateUtils.isSameDay(lastTime, nowTime)) {
            Log.i("data_upload", "initReported: ")
            PreferenceUtils.remove("UserList")
            PreferenceUtils.put("isReported", false)
            OaidHelper.getInstance().init(ContextKeeper.getApplicationContext())
        }

        // The top background starts fully transparent and is drawn above the pager.
        binding?.viewTopBg?.background?.alpha = 0
        binding?.viewTopBg?.bringToFront()

        // The ViewModel must exist before observeViewModels subscribes to it.
        mainVM = getViewModel(MainVM::class.java)
        observeViewModels()

        initFragments()

        // The check is cleared before the listener is attached, so clearing fires nothing. The
        // first check below then goes through onCheckedChanged.
        binding?.rgTabs?.clearCheck()
        binding?.rgTabs?.setOnCheckedChangeListener(this)

        binding?.fragmentContainer?.let { container ->
            container.addOnPageChangeListener(this)
            // Swiping is off, so pages change only through tab checks or setCurrentItem.
            container.setPagingEnabled(false)

            // Installs a scroller with a 1000 ms duration on the pager.
            PagerScroller(this).apply {
                setDuration(1000)
                attach(container)
            }

            val adapter = MainTabAdapter(supportFragmentManager)
            container.adapter = adapter
            adapter.setFragments(fragments)
            // With four pages, a limit of 4 keeps every created page attached, so switching tabs
            // does not rebuild them.
            container.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
            // 未指定初始页时，有网络选中第一个tab，否则选中第三个tab
            if (initialTab == 0) {
                val isNetConnect = BmNetWorkUtils.isNetworkAvailable()
                // Checking the chosen button fires onCheckedChanged, which moves the pager and
                // sets tabIndex.
                val rbTabSpecial: RadioButton? = if (!isNetConnect) {
                    binding?.rgTabs?.getChildAt(2) as? RadioButton
                } else {
                    binding?.rgTabs?.getChildAt(0) as? RadioButton
                }
                rbTabSpecial?.isChecked = true
            } else {
                // A non-zero initialTab moves the pager directly, and onPageSelected then checks
                // the matching button.
                val initialPage = initialTab
                container.setCurrentItem(initialPage, false)
            }
        }
    }

    /**
     * 广告、版本更新及系统异常公告的数据监听
     */
    private fun observeViewModels() {
        // Keeps only templates[0].data[0]. An empty or missing list leaves homePeacockData as it
        // was.
        mainVM?.getAdvContent()?.observe(this, Observer {
            val advContentData = it as AdvContentData
            if ((advContentData.templates?.size ?: 0) > 0) {
                if ((advContentData.templates?.get(0)?.data?.size ?: 0) > 0) {
                    homePeacockData = advContentData.templates?.get(0)?.data?.get(0)
                }
            }
        })
        val advParams = PublicParamsUtils.getPublicParams(this)
        mainVM?.requestAdvContent(advParams)

        val versionParams = PublicParamsUtils.getPublicParams(this)
        val appPackageName = packageName
        val channel = AppInfoUtils.getChannel(this)
        val versionCode = AppInfoUtils.getVersionCode(this)
        // When the channel is null, no version check is made at all.
        if (channel != null) {
            mainVM?.checkVersion(appPackageName, channel, versionCode, versionParams)?.observe(this, Observer {
                val updateVersion = it as UpdateVersion
                // Only a successful response with content is stored in AppConfig. The branches
                // below read it back from AppConfig, not from the local value.
                if (updateVersion.isRequestSuccess && updateVersion.content != null) {
                    AppConfig.setUpdateVersion(updateVersion)
                    val content = AppConfig.getUpdateVersion()?.content
                    // forceUpdateState "1", compared as text, goes to VersionGetHandle. Otherwise
                    // dialogFrequency 2 takes the once-per-user-per-day path in checkUpdate, and
                    // every other value also goes to VersionGetHandle.
                    if (TextUtils.equals("1", content?.forceUpdateState?.toString())) {
                        VersionGetHandle.handleVersion(AppConfig.getUpdateVersion()?.content?.packageName,
                                AppInfoUtils.getVersionCode(this), this)
                    } else {
                        if (AppConfig.getUpdateVersion()?.content?.dialogFrequency == 2) {
                            checkUpdate(content)
                            // Leaves only this observer callback.
                            return@Observer
                        }
                        VersionGetHandle.handleVersion(AppConfig.getUpdateVersion()?.content?.packageName,
                                AppInfoUtils.getVersionCode(this), this)
                    }
                }
            })
        }

        val abnormalityParams = PublicParamsUtils.getPublicParams(this)
        mainVM?.getSystemAbnormality(abnormalityParams)?.observe(this, Observer {
            val entity = it as SystemAbnormalityEntity?
            if (ObjectUtils.isNotEmpty(entity)) {
                BmDialogUtils.createSingleButtonDialog(this,
                        entity?.title ?: "",
                        entity?.content ?: "",
                        getString(R.string.confirm),
                        null).show()
            }
        })
    }

    override fun initSdkAndReceivers() {

        //防止重复初始化sdk
        if (AgreementUtils.hasAgreed(this@MjbMainActivity)
                && !PreferenceUtils.getBoolean("sdk_in_main_activity")) {
            //运营统计
            UMConfigure.init(this@MjbMainActivity,
                    getString(R.string.umeng_appkey),
                    AppInfoUtils.getChannel(this@MjbMainActivity),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    "")
            // Runs only after the user has agreed. The 'sdk_in_main_activity' flag is stored after
            // these calls, so later calls skip this block.
            ThirdSdkHelper.preInit()
            ThirdSdkHelper.init()
            ThirdSdkHelper.initRemoteConfig()
            ThirdSdkHelper.initHeatMap()
            ThirdSdkHelper.initStatistics()
            PreferenceUtils.put("sdk_in_main_activity", true)
        }

        // SdkManager is started on every call, outside the agreement check.
        val application = SdkHost()
        SdkManager.init(application)

        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only in
        // between.
        EventBus.getDefault().register(this)

        //网络变化监听广播
        val filter = IntentFilter().apply {
            // Broadcast actions for wifi state and connectivity changes.
            addAction("android.net.wifi.STATE_CHANGE")
            addAction("android.net.wifi.WIFI_STATE_CHANGED")
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        wifiStateReceiver = BMWifiStateReceiver()
        registerReceiver(wifiStateReceiver, filter)

        //安装监听广播注册
        packageReceiver = BMPackageReceiver()
        packageReceiver?.register(this@MjbMainActivity)

        // Receives download progress posted by startDownload.
        mainHandler = ActivityHandler(this@MjbMainActivity)

        ThirdSdkHelper.attachActivity(this)

        // Publishes this activity through the companion's getInstance. onDestroy clears it only if
        // it still points here, so a newer instance is not wiped.
        instance = this
        // These views only report analytics; tab switching comes from the RadioGroup.
        binding?.tag0?.setOnClickListener(this)
        binding?.tag1?.setOnClickListener(this)
        binding?.tag2?.setOnClickListener(this)
        binding?.tag3?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mjb_main
    }

    override fun getPageName(): String {
        return "马甲包主页"
    }

    override fun setStatusBar() {
        // Above API 22 the status bar is transparent with dark icons. On API 19 to 22 it is made
        // translucent by a window flag, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setColor(this@MjbMainActivity, Color.TRANSPARENT, 0)
            StatusBarUtils.setLightMode(this@MjbMainActivity, true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun getTabIndex(): Int {
        return tabIndex
    }

    fun getDisposable(): Disposable? {
        return disposable
    }

    /**
     * Any MenuShowEvent, even a null one, checks the last tab. With the default thread mode it
     * runs on the posting thread.
     */
    @Subscribe
    fun menuShow(event: MenuShowEvent?) {
        checkLastTab()
    }

    /**
     * Back never finishes directly. It opens the exit dialog with the advert data, and the 'exit'
     * tag keeps a second copy from being added.
     */
    override fun onBackPressed() {
        val exitDialog = ExitDialogFragment.newInstance(homePeacockData)
        if (supportFragmentManager.findFragmentByTag("exit") == null) {
            exitDialog.show(supportFragmentManager, "exit")
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val childCount = group?.childCount
        if (childCount != null) {
            // Every tab check clears the companion's suppressed flag.
            checkSuppressed = false
            // Finds the checked button's position among the group's children and uses it as the
            // page index. For example, checking the second button sets tabIndex 1, shows page 1
            // and refreshes the transaction fragment. After clearCheck the id is -1, no child
            // matches and nothing changes.
            for (i in 0 until childCount) {
                val btn = group.getChildAt(i)
                if (btn.id == checkedId) {
                    val currentIndex = i
                    binding?.fragmentContainer?.let {
                        if (currentIndex == 1) {
                            tabIndex = currentIndex
                            it.setCurrentItem(currentIndex, false)
                            transactionFragment?.refreshData()
                        } else {
                            tabIndex = currentIndex
                            it.setCurrentItem(currentIndex, false)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The ids tag_0 to tag_3 map to the course, transaction, special and mine labels, in the
        // same order as the pages.
        when (v?.id) {
            R.id.tag_3 -> AnalyticsUtils.onEvent(this@MjbMainActivity, "底部导航栏点击", "我的")
            R.id.tag_2 -> AnalyticsUtils.onEvent(this@MjbMainActivity, "底部导航栏点击", "专题")
            R.id.tag_1 -> AnalyticsUtils.onEvent(this@MjbMainActivity, "底部导航栏点击", "交易")
            R.id.tag_0 -> AnalyticsUtils.onEvent(this@MjbMainActivity, "底部导航栏点击", "教程")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases whatever other code stored through setDisposable.
        disposable?.dispose()

        mainVM?.clear()

        GlobalVariables.mainPageTag = ""

        EventBus.getDefault().unregister(this)

        //保存退出app标志全局变量
        PreferenceUtils.put("isAppExit", true)
        stopService(Intent(this@MjbMainActivity, LoginService::class.java))

        // Pairs with the registerReceiver call in initSdkAndReceivers.
        unregisterReceiver(wifiStateReceiver)

        packageReceiver?.unregister(this)

        // Drops pending progress and toast messages before the handler is released, so none run
        // against the destroyed activity.
        mainHandler?.removeCallbacksAndMessages(null)

        mainHandler = null

        // A newer instance that replaced this one in the companion is left in place.
        if (instance === this) {
            instance = null
        }
    }

    @Subscribe
    fun onEvent(redPointEvent: RedPointEvent) {
        // Stores the latest count and redraws the badge. With the default thread mode this runs on
        // the posting thread.
        unreadCount = redPointEvent.msgNum
        updateMessageBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventIntentDetails(bus: IntentMainBus) {
        // Delivered on the main thread. Status 0 opens the app detail page for bus.appId, 1 opens
        // phone binding, and any other status is ignored.
        when (bus.status) {
            0 -> {
                val intent = Intent(this@MjbMainActivity, BmAppDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putString("appId", bus.appId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            1 -> {
                startActivity(Intent(this@MjbMainActivity, BindTelActivity::class.java))
            }
        }
    }

    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // Skips reporting when userId is -1. Otherwise it sends the public params with userId; the
        // token, push client id and source package name are added only when present.
        if (UserCache.current()?.userId != -1L) {
            val params = PublicParamsUtils.getPublicParams(this)
            UserCache.current()?.token?.let {
                params["token"] = it
            }
            params["userId"] = UserCache.current()?.userId.toString()
            pushInfo.pushClientId?.let {
                params["getuiClientId"] = it
            }

            val packageName = PackageUtils.getSourcePackageName(this)

            if (!TextUtils.isEmpty(packageName)) {
                params["packageName"] = packageName
            }
            mainVM?.reportPushClientId(params)
        }
    }

    /**
     * Keeps the bottom bar in step with the pager. Checking the button calls onCheckedChanged,
     * which sets the already current page again.
     */
    override fun onPageSelected(position: Int) {
        (binding?.rgTabs?.getChildAt(position) as? RadioButton)?.isChecked = true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        MobclickAgent.onResume(this)
        // The first resume tries the VIP unread dialog; later resumes refresh the message badge
        // instead.
        if (!isFirstResume) {
            updateMessageBadge()
        } else {
            showVipUnreadDialog()
        }
        isFirstResume = false
    }

    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    /**
     * Checking the last RadioGroup child fires onCheckedChanged, which moves the pager to the last
     * page.
     */
    fun checkLastTab() {
        binding?.rgTabs?.let {
            val lastTabIndex = it.getChildAt(it.childCount - 1) as RadioButton
            lastTabIndex.isChecked = true
        }
    }

    fun updateMessageBadge() {
        if (UserCache.current()?.isLogin() == true) {
            // The red dot has three sources: a positive newPushCount, any stored MessageInfo row
            // with Readed 0, and the unread notice or activity flags.
            val hasBmNewPush = (UserCache.current()?.newPushCount() ?: 0) > 0

            // Queries the local database on each call, which happens from onResume and every
            // RedPointEvent.
            val messageInfoDao = BamenDBManager.getInstance().daoSession.messageInfoDao
            val hasUnreadGtPush =
                    messageInfoDao.queryBuilder().where(MessageInfoDao.Properties.Readed.eq(0)).count() > 0
            val userIsOrContract = UserCache.current()?.hasUnreadNotice() == true
                    || UserCache.current()?.hasUnreadActivity() == true
            // The count is hidden first, so only the branch below can show it again.
            binding?.tvMessageCount?.visibility = View.GONE
            // 优先处理站内信未读数量 Handle unread message count first
            if (unreadCount > 0) {
                // For example, 5 shows "5" and 120 shows "99+". The dot is hidden whenever a
                // number is shown.
                binding?.tvMessageCount?.text = if (unreadCount > 99) "99+" else "$unreadCount"
                binding?.tvMessageCount?.visibility = View.VISIBLE
                binding?.ivRedPoint?.visibility = View.GONE
                // 其次处理小红点 Handle red dot secondly
            } else if (hasBmNewPush || hasUnreadGtPush || userIsOrContract) {
                binding?.ivRedPoint?.visibility = View.VISIBLE
            } else {
                binding?.ivRedPoint?.visibility = View.GONE
            }
        } else {
            // Logged-out users see neither the count nor the dot.
            binding?.tvMessageCount?.visibility = View.GONE
            binding?.ivRedPoint?.visibility = View.GONE
        }
    }

    private fun checkUpdate(version: UpdateVersion.VersionInfo?) {
        // Keeps a per-day list of user ids that have seen the optional update dialog. The list is
        // stored under 'updateUserList' and its day under 'versionCodeDate'.
        val oldDate = PreferenceUtils.getLong("versionCodeDate") ?: 0L
        val newDate = System.currentTimeMillis()
        val afterChange = DateTimeUtils.isSameDay(oldDate, newDate)
        // On a new day the list is wiped, the date is reset, the current user is added and the
        // dialog is shown.
        if (!afterChange) {
            //数据清除并给集合添加值
            PreferenceUtils.remove("updateUserList")
            val user_id = UserCache.current()?.userId.toString()
            val array = PreferenceUtils.getList("updateUserList", "listSize", "userId")
            PreferenceUtils.put("versionCodeDate", System.currentTimeMillis())
            array.add(user_id)
            PreferenceUtils.putList("updateUserList", "listSize", "userId", array)
            showUpdateDialog(this@MjbMainActivity, version)
        } else {
            // On the same day the dialog shows only if the current user id is not yet listed, and
            // then the id is added. For example, user 42 sees it once; if the app switches to user
            // 7 that day, user 7 sees it too.
            val user_id = UserCache.current()?.userId.toString()
            val array = PreferenceUtils.getList("updateUserList", "listSize", "userId")
            var isMatch = false
            for (i in 0 until array.size) {
                if (TextUtils.equals(user_id, array[i])) {
                    isMatch = true
                }
            }
            if (!isMatch) {
                showUpdateDialog(this@MjbMainActivity, version)
                val listUserId = UserCache.current()?.userId.toString()
                val savedUserIds = PreferenceUtils.getList("updateUserList", "listSize", "userId")
                savedUserIds.add(listUserId)
                PreferenceUtils.putList("updateUserList", "listSize", "userId", savedUserIds)
            }
        }
    }

    private fun showUpdateDialog(context: Context, info: UpdateVersion.VersionInfo?) {
        // 对话框已存在且正在显示时不再重复创建
        if (!ObjectUtils.isEmpty(updateDialog) && updateDialog?.dialog?.isShowing == true) {
            return
        }
        // A new fragment replaces any earlier one that is not showing.
        updateDialog = UpdateInfoDialogFragment.newInstance(info)
        updateDialog?.let {
            it.setUpdateListener(object : UpdateInfoDialogFragment.OnUpdateListener {
                @SuppressLint("SetTextI18n")
                override fun onUpdate(view: View?) {
                    //点击了更新
                    updateDialog?.binding?.tvUpdate?.isClickable = false
                    // The update button is made unclickable first. Optional updates then close the
                    // dialog and download in the background with a toast, while forced updates
                    // keep the dialog open so progress can be drawn in it.
                    if (!TextUtils.equals("1", info?.forceUpdateState?.toString())) {
                        updateDialog?.dismissAllowingStateLoss()
                        ToastUtils.showToast(this@MjbMainActivity, getString(R.string.downloading_background))
                    }
                    startDownload(context, info)
                }

                override fun onCancel(view: View?) {
                    //点击了取消
                    if (TextUtils.equals("1", info?.forceUpdateState?.toString())) {
                        // Cancelling a forced update closes the dialog and finishes this activity;
                        // cancelling an optional one only closes the dialog.
                        updateDialog?.dismissAllowingStateLoss()
                        finishActivity()
                    } else {
                        updateDialog?.dismissAllowingStateLoss()
                    }
                }
            })
        }
        // The isAdded check keeps the same fragment from being added twice.
        if (updateDialog?.isAdded != true) {
            updateDialog?.show(supportFragmentManager, "update")
        }
    }

    private fun startDownload(context: Context, info: UpdateVersion.VersionInfo?) {
        // A null info or a null url becomes empty, and an error toast is shown instead of
        // downloading.
        val downloadUrl: String = info?.downloadUrl ?: ""
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.show(context, getString(R.string.download_link_error))
        } else {
            AnalyticsUtils.onEvent(this@MjbMainActivity, "点击强更", "开始下载")
            // Notification id 1 carries the progress and is cancelled on success or failure.
            val notifier = NotificationHelper(context)
            val builder =
                    notifier.createBuilder(AppIconUtils.getIconRes(this@MjbMainActivity), getString(R.string.start_download))
            val downloadClient = ApkDownloader.getInstance()
            downloadClient?.download(downloadUrl,
                    object : ApkDownloader.DownloadCallback {
                        @SuppressLint("WrongConstant")
                        override fun onProgress(progress: Long, total: Long, percent: Int) {
                            // Forced updates post the percent to mainHandler, so updateProgress
                            // draws it in the dialog. Optional updates draw the progress in
                            // notification id 1 instead.
                            if (TextUtils.equals("1",
                                            info?.forceUpdateState?.toString())) {
                                val progressMsg = Message.obtain()
                                progressMsg.what = MessageCodes.progressCode()
                                // updateProgress casts obj back to Int, so it must stay a boxed
                                // percent.
                                progressMsg.obj = percent
                                mainHandler?.sendMessage(progressMsg)
                            } else {
                                builder.setProgress(total.toInt(), progress.toInt(), false)
                                notifier.notify(1, builder)
                            }
                        }

                        override fun onSuccess(savedFile: File?) {
                            AnalyticsUtils.onEvent(this@MjbMainActivity, "点击强更", "下载成功")
                            updateDialog?.dismissAllowingStateLoss()
                            notifier.cancel(1)
                            // Marks the file world-readable with chmod 644 before it goes to the
                            // installer. A failure to start the process is only logged.
                            val cmd = arrayOf("chmod", "644", savedFile?.absolutePath)
                            val builder = ProcessBuilder(*cmd)
                            try {
                                builder.start()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            val install = Intent()
                            install.action = Intent.ACTION_VIEW
                            install.addCategory(Intent.CATEGORY_DEFAULT)
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // From API 24 the file is shared as a content uri from FileProvider,
                            // and the authority must match a provider declared as
                            // '<packageName>.FileProvider'. Older versions use a plain file uri,
                            // with read permission granted in both cases.
                            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                savedFile?.let {
                                    FileProvider.getUriForFile(context,
                                            "$packageName.FileProvider",
                                            it)
                                }
                            } else {
                                Uri.fromFile(savedFile)
                            }
                            install.setDataAndType(uri, "application/vnd.android.package-archive")
                            startActivity(install)
                            // This activity finishes once the installer is started.
                            finish()

                        }

                        override fun onFailure(msg: String?) {
                            AnalyticsUtils.onEvent(this@MjbMainActivity, "点击强更", "下载失败：$msg")
                            notifier.cancel(1)
                            // Retries while the network is up and downloadRetries, compared before
                            // it is incremented, is below AppSettings.DEFAULT_RETRIES. With a
                            // limit of 3, failures 1 to 3 retry and failure 4 shows the dialog.
                            // With no network the dialog comes at once, and it is cancelable only
                            // for optional updates.
                            if (BmNetWorkUtils.isNetworkConnected() && downloadRetries++ < AppSettings.DEFAULT_RETRIES) {
                                startDownload(context, info)
                            } else {
                                postNetworkErrorDialog(context,
                                        info,
                                        !TextUtils.equals("1",
                                                info?.forceUpdateState?.toString()))
                            }
                        }
                    })
        }
    }

    private fun postNetworkErrorDialog(context: Context, info: UpdateVersion.VersionInfo?, cancelable: Boolean) {
        // runOnUiThread runs the runnable at once when already on the main thread, and otherwise
        // posts it there.
        runOnUiThread(NetworkErrorRunnable(context, info, cancelable))
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(obj: Any?) {
        // obj must be a boxed Int. For example, 42 sets the bar to 42 and the button text to "42%"
        // in the main color.
        val progressInt: Int = obj as Int
        updateDialog?.binding?.progressBar?.progress = progressInt
        updateDialog?.binding?.tvUpdate?.text = "$progressInt%"
        updateDialog?.binding?.tvUpdate?.setTextColor(ContextCompat.getColor(this, R.color.main_color))
        updateDialog?.binding?.tvUpdate?.setBackgroundResource(R.drawable.bm_home_update_bg)
    }

    fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    fun setInitialTab(initialTab: Int) {
        this.initialTab = initialTab
    }

    fun getInitialTab(): Int {
        return initialTab
    }

    /**
     * Holds the download context, info and cancelable flag, so the retry button can restart the
     * same download.
     */
    private inner class NetworkErrorRunnable(private val context: Context, private val info: UpdateVersion.VersionInfo?, private val cancelable: Boolean) : Runnable {
        override fun run() {

            BmDialogUtils.createTwoButtonDialog(this@MjbMainActivity,
                    getString(R.string.down_fail_hint),
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    NetworkErrorDialogListener(),
                    cancelable).show()
            // The toast appears together with the dialog every time.
            ToastUtils.show(this@MjbMainActivity, "断网了，请检查网络")
        }

        inner class NetworkErrorDialogListener : BmCommonDialog.OnDialogClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                // 3: 确认重新下载；2: 取消，不可取消的更新则退出
                if (which == 3) {
                    // Retrying here does not reset downloadRetries. If this retry fails, the limit
                    // is already reached and the dialog returns at once.
                    startDownload(context, info)
                } else if (which == 2) {
                    if (!cancelable) {
                        finishActivity()
                    }
                }
            }
        }
    }

    companion object {
        /** 当前主页实例 */
        private var instance: MjbMainActivity? = null

        /**
         * Set in initSdkAndReceivers or through setInstance, and cleared when the activity it
         * points to is destroyed.
         */
        fun getInstance(): MjbMainActivity? {
            return instance
        }

        fun setInstance(activity: MjbMainActivity?) {
            instance = activity
        }

        /**
         * Cleared on every tab check; other code can raise it through the setter.
         */
        private var checkSuppressed = false

        fun isCheckSuppressed(): Boolean {
            return checkSuppressed
        }

        fun setCheckSuppressed(suppressed: Boolean) {
            checkSuppressed = suppressed
        }

        /**
         * Holds the activity strongly. onDestroy clears its queue and drops the field, so no
         * queued message runs against a destroyed screen.
         */
        class ActivityHandler(val activity: MjbMainActivity) : Handler() {

            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // MSG_TOAST expects a String in obj, and MSG_PROGRESS expects an Int percent.
                    MSG_TOAST -> {
                        val message = msg.obj as String
                        ToastUtils.show(activity, message)
                    }
                    MSG_PROGRESS -> {
                        activity.updateProgress(msg.obj)
                    }
                }
            }
        }

        /**
         * Matches the four pages built in initFragments.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 4
        const val MSG_TOAST = 3
        const val MSG_PROGRESS = 1001
    }

}
