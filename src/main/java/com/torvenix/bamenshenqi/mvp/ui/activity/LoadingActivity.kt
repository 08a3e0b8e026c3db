/*
 * Runs the app's launch screen: it fills in branding, collects device identifiers and a browser
 * user agent, and decides which splash ad to show, taken from a cached JSON copy or from a
 * view-model request. `checkPrivacyAndStart` can be reached from the cached-ad path, a two-second
 * timer or the ad observer, but only the first of those calls acts. On first launch that call
 * shows the privacy dialog; on later launches it goes through `initSdkAndStart` to
 * `updateSplashLayout`. That method either jumps straight to `MainActivity` when offline or runs a
 * skippable countdown. The `isJumpPending` and `isCountdownFinished` flags keep the countdown, the
 * skip button, ad clicks and `onResume` from launching `MainActivity` twice.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.backends.pipeline.Fresco
import com.torvenix.bamenshenqi.BmApplication
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AdvContentData
import com.torvenix.bamenshenqi.basecommons.bean.BmHomePeacockData
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.utils.setThrottledClick
import com.torvenix.bamenshenqi.databinding.ActivityLoadingBinding
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.service.LoginService
import com.torvenix.bamenshenqi.vm.LoadingVM
import com.torvenix.downframework.service.BMDownloadService
import com.umeng.analytics.MobclickAgent

import com.jakewharton.rxbinding2.view.RxView

import app.oaid.OaidHelper
import app.common.AppBranding
import app.common.EventTracker
import app.common.PrefsUtils
import app.common.ToastUtils
import app.common.JumpRouter
import app.ui.AgreementSpan
import app.ui.dialog2.PrivacyPolicyDialog
import app.download.util.CacheManager
import app.download.util.PrefsHelper
import app.download.util.SystemUserCache
import account.local.AccountDatabase
import account.local.GsonUtils
import app.download.install.AppInstallHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter under this path, so it can also be opened by route name rather than only
 * by class.
 */
@Route(path = "/app/LoadingActivity")
class LoadingActivity : BmBaseActivity<ActivityLoadingBinding>() {
    /**
     * Ad currently on screen, set either from the cached JSON in `initData` or by
     * `loadAdTemplates`; null means nothing to load or click.
     */
    private var advData: BmHomePeacockData? = null

    /**
     * Set after the first `checkPrivacyAndStart` call, so later callers such as the timer or
     * observer cannot show the dialog or start the flow again.
     */
    private var hasChecked = false
    private var isOffline = false
    private var isCountdownFinished = false
    /**
     * True once the user has left toward an ad target or skipped; it stops the countdown's
     * `onFinish` from also opening `MainActivity`, and makes `onResume` open it on return.
     */
    private var isJumpPending = false
    private var isPaused = false

    private var countDownTimer: CountDownTimer? = null

    private var loadingVM: LoadingVM? = null
    private var advCache: PrefsHelper? = null
    private var adList: List<BmHomePeacockData>? = null
    /**
     * Preference flag that separates the first launch, which needs privacy consent, from later
     * launches that show the splash ad.
     */
    private var notFirstStartKey = "isNotFirstStart"
    /**
     * Finishes this activity after launching `MainActivity`, so Back from the main screen does not
     * return to the splash.
     */
    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Builds the consent dialog; the dialog cannot be dismissed by touch or Back, so one of its
     * two buttons must be pressed.
     */
    private fun showPrivacyDialog() {
        val appName = getString(R.string.app_name)
        val privacyText = String.format(
            getString(R.string.agree_terms),
            appName,
            appName,
            appName,
            appName
        )

        // The color and click spans share fixed offsets that grow with the app name's length. For
        // a 4-character name, the first range is 43..49 and the second is 50..60.
        val spannableContent = SpannableStringBuilder(privacyText).apply {
            val agreementColor = ForegroundColorSpan(Color.parseColor("#F67B29"))
            val policyColor = ForegroundColorSpan(Color.parseColor("#F67B29"))
            val agreementClick = AgreementSpan(0, BaseApplication.appContext)
            val policyClick = AgreementSpan(1, BaseApplication.appContext)

            // The offsets assume the formatted `agree_terms` text keeps its current layout;
            // changing that string resource shifts the highlighted ranges.
            setSpan(agreementColor, appName.length * 2 + 35, appName.length * 2 + 41, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(policyColor, appName.length * 2 + 42, appName.length * 3 + 48, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(agreementClick, appName.length * 2 + 35, appName.length * 2 + 41, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(policyClick, appName.length * 2 + 42, appName.length * 3 + 48, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        val cancelText = SpannableStringBuilder(getString(R.string.disagree_and_out)).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#909090")),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // The title and content strings both take the app name as format arguments.
        val dialog = PrivacyPolicyDialog.create(this@LoadingActivity)
            .setTitleText(String.format(getString(R.string.privacy_policy_hint), appName))
            .setContentText(spannableContent)
            .setConfirmText(SpannableStringBuilder(getString(R.string.agree_continue)))
            .setCancelText(cancelText)
            .withListener(object : PrivacyPolicyDialog.OnDialogClickListener {
                // Accepting initialises the SDKs before `initSdkAndStart`, which still sees the
                // first-start flag as false and so goes straight to `MainActivity`.
                override fun onDialogClick(dialog: PrivacyPolicyDialog?, which: Int) {
                    // 1: decline, 2: accept
                    when (which) {
                        1 -> finish()
                        2 -> {
                            BmApplication.initSdk()
                            initSdkAndStart()
                        }
                    }
                }
            })
        // Both settings are needed: without them the user could close the dialog and be left on a
        // splash screen with nothing pending.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Switches the layout between the offline background and the ad view, loads the ad image, then
     * either leaves at once (offline) or starts the countdown.
     */
    private fun updateSplashLayout() {
        if (isOffline) {
            binding?.layoutAdvBottom?.visibility = View.GONE
            binding?.loadingBgLlt?.visibility = View.VISIBLE
        } else {
            binding?.layoutAdvBottom?.visibility = View.VISIBLE
            binding?.imageView3?.visibility = View.GONE
        }

        // Fresco is given an auto-play controller, so animated ad images play; an empty or null
        // URL leaves the view unset.
        advData?.let { data ->
            val url = data.imgUrl ?: ""
            if (!TextUtils.isEmpty(url)) {
                val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(url)
                    .build()
                binding?.advOpenIv?.controller = controller
            }
        }

        // Offline runs skip the countdown entirely unless an ad jump is already in progress.
        if (isOffline) {
            if (!isJumpPending) {
                startMainActivity()
            }
        } else {
            // Uses the ad's `overTime` in seconds when positive, otherwise 3. For example,
            // `overTime` 5 gives a 5000 ms timer with 1 s ticks, showing about 5s, 4s and so on.
            val duration = if (advData?.overTime != null && advData!!.overTime > 0) {
                advData!!.overTime
            } else 3

            // Kept in a field so `onDestroy` can cancel it; otherwise `onFinish` could start
            // `MainActivity` after this screen is gone.
            countDownTimer = object : CountDownTimer(duration * 1000L, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    binding?.linearTime?.visibility = View.VISIBLE
                    binding?.advOpenTimeTv?.text = "${getString(R.string.tiaoguo)} ${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    if (!isJumpPending) {
                        isCountdownFinished = true
                        startMainActivity()
                    }
                }
            }.also { it.start() }
        }

        // Skip button: throttled to one click per 5 s, and ignored once the countdown has already
        // finished and navigated.
        binding?.linearTime?.let { layout ->
            RxView.clicks(layout)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe {
                    if (!isCountdownFinished) {
                        isJumpPending = true
                        startMainActivity()
                    }
                }
        }
    }

    /**
     * Safe to call from several triggers in any order, because the `hasChecked` guard lets only
     * the first call act.
     */
    private fun checkPrivacyAndStart() {
        if (!hasChecked) {
            if (PrefsUtils.getFlag(notFirstStartKey)) {
                initSdkAndStart()
            } else {
                showPrivacyDialog()
            }
        }
        hasChecked = true
    }

    /**
     * Saves a device id when the stored token is empty or longer than 20 characters, starts the
     * login service and opens the account database before deciding where to go.
     */
    private fun initSdkAndStart() {
        val token = SystemUserCache.getToken()
        if (TextUtils.isEmpty(token) || token!!.length > 20) {
            SystemUtil.saveDeviceId(applicationContext)
        }
        startService(Intent(this, LoginService::class.java))
        AccountDatabase.initDatabase()

        // Reads the flag before it is written below, so only launches after the first show the
        // splash ad; the first launch goes straight to the main screen.
        if (PrefsUtils.getFlag(notFirstStartKey)) {
            updateSplashLayout()
        } else {
            startMainActivity()
        }
        // Written after the branch above so this run's decision is based on the old value.
        PrefsUtils.putBoolean(notFirstStartKey, true)
    }

    override fun getLayoutId(): Int = R.layout.activity_loading

    override fun initParams() {
        loadingVM = getViewModel(LoadingVM::class.java)
    }

    override fun getPageName(): String = getString(R.string.bm_loading_page)

    /**
     * Sets up branding, identifiers, ad data and click handlers, then schedules the privacy check
     * two seconds later as a fallback.
     */
    @SuppressLint("CheckResult")
    override fun initData() {
        binding?.imageView?.setImageResource(AppBranding.getLoadingBgRes(this))
        binding?.ivBottomLogo?.setImageResource(AppBranding.getLoadingBottomRes(this))
        binding?.tvFilingNumber?.text = AppBranding.getFilingNumber(this)

        // A relaunch that only brings an existing task to the front closes this screen instead of
        // repeating startup.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // OAID collection runs here only when that preference is set and the API level is above
        // 28.
        if (PrefsUtils.getFlag("sdk_in_main_activity")) {
            if (Build.VERSION.SDK_INT > 28) {
                OaidHelper { _, oaid, vaid, aaid ->
                    SystemUserCache.setOaid(oaid)
                    SystemUserCache.setVaid(vaid)
                    SystemUserCache.setAaid(aaid)
                }.start(this)
            }
        }

        // The user agent is read from a throwaway `WebView` just once, then cached; the view is
        // destroyed right away.
        if (TextUtils.isEmpty(SystemUserCache.userAgent)) {
            val webView = WebView(this)
            val ua = webView.settings.userAgentString
            webView.destroy()
            SystemUserCache.userAgent = ua
        }

        // Clears any pending installs left in the shared list from an earlier run.
        AppInstallHelper.pendingInstalls.clear()
        advCache = PrefsHelper(this, "advId")

        // With a cached ad, the flow starts immediately. Without one, the screen is either marked
        // offline or asks the view model for an ad, whose observer then starts the flow.
        val cachedData = CacheManager.getInstance(this).getString("advObject")
        if (TextUtils.isEmpty(cachedData)) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                isOffline = true
            } else {
                if (PrefsUtils.getFlag("sdk_in_main_activity")) {
                    loadingVM?.loadAdvOpen()
                }
            }
        } else {
            advData = GsonUtils.fromJson(cachedData, BmHomePeacockData::class.java)
            checkPrivacyAndStart()
        }

        SystemUserCache.load()

        // Ad clicks are throttled to one per 3 s. With a jump URL, `isJumpPending` stays true, so
        // the countdown will not navigate and `onResume` later does.
        binding?.advOpenIv?.let { imageView ->
            RxView.clicks(imageView)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe {
                    // Clicks before any ad is loaded do nothing.
                    val data = advData ?: return@subscribe
                    isJumpPending = true
                    val jumpUrl = data.jumpUrl
                    if (TextUtils.isEmpty(jumpUrl)) {
                        isJumpPending = false
                    }
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        val params = Bundle()
                        advData?.let {
                            params.putInt("jumpType", it.jumpType)
                            params.putString("name", it.name)
                            params.putString("title", it.name)
                            JumpRouter.openJumpUrl(this, jumpUrl, params)
                            EventTracker.trackEventWithParam(this, "开屏广告点击", it.name ?: "")
                        }
                    }
                }
        }

        // The filing-number text opens a configured URL in a browser chooser, falling back to a
        // fixed default when the preference is empty.
        binding?.tvFilingNumber?.let {
            setThrottledClick(it, block = {
                var url = ""
                if (TextUtils.isEmpty(PrefsUtils.getString("hongguo_app_filings_jumpUrl"))) {
                    url = "https://beian.miit.gov.cn/#/Integrated/index"
                } else {
                    url = PrefsUtils.getString("hongguo_app_filings_jumpUrl")
                }
                //使用intent启动浏览器
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data =  Uri.parse(url)
                }
                if(intent.resolveActivity(packageManager) != null) {
                    Log.d("Sam.Lee", "className = ${intent.resolveActivity(packageManager).className}")
                    startActivity(Intent.createChooser(intent, "请选择浏览器"))
                } else {
                    ToastUtils.showToast("链接错误或无浏览器")
                }
            })
        }

        // Fallback trigger: if neither the cached ad nor the ad response has started the flow
        // within 2 s, this starts it on the main thread.
        Flowable.timer(2L, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkPrivacyAndStart()
            }

        // Starting the download service can throw `IllegalStateException`; it is caught so startup
        // continues.
        try {
            BMDownloadService.start(applicationContext)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Runs the sandbox check and loads cached home data alongside the splash.
        loadingVM?.apply {
            checkSandboxEnvironment(this@LoadingActivity)
            loadCacheHomeData(this@LoadingActivity)
        }
    }

    /**
     * Requests remote switches by a comma-separated list of keys, plus the earn-money switch, when
     * the view is set up.
     */
    override fun initView() {
        loadingVM?.loadVowSwitch("yy_account_written_off_config,yy_recharge_money_switch,app_black_white_switch,hongguo_app_filings,yy_earning_money_center,icp_configuration")
        loadingVM?.loadEarnMoneySwitch()
    }

    /**
     * The ad response picks an ad when templates exist, or shows the plain background, and in both
     * cases triggers the privacy check.
     */
    override fun initObservers() {
        loadingVM?.advContent?.observe(this) { data ->
            if ((data.templates?.size ?: 0) > 0) {
                loadAdTemplates(data)
            } else {
                binding?.layoutAdvBottom?.visibility = View.GONE
                binding?.loadingBgLlt?.visibility = View.VISIBLE
            }
            checkPrivacyAndStart()
        }
        // Refreshes the filing number once the view model reports loading is done, since the value
        // may have changed.
        loadingVM?.loadDone?.observe(this) {
            binding?.tvFilingNumber?.text = AppBranding.getFilingNumber(this@LoadingActivity)
        }
    }

    /**
     * Picks one ad from the template whose code is `adv`, stores it in `advData`, records its id
     * and source in `advCache`, and caches its JSON for the next launch.
     */
    private fun loadAdTemplates(data: AdvContentData) {
        val templates = data.templates
        if (templates != null) {
            // The list is flattened to single templates so each one can be checked by code.
            Flowable.just(templates)
                .onBackpressureBuffer()
                .flatMap { list -> Flowable.fromIterable(list) }
                .subscribe { adTemplate ->
                    if ("adv" == adTemplate.code) {
                        adList = adTemplate.data
                        if ((adList?.size ?: 0) > 0) {
                            for (i in adList!!.indices) {
                                // Takes the first ad whose value in `advCache` is "-1". If none
                                // matches, the last pass clears that cache and falls back to the
                                // first ad.
                                if (advCache?.getValue(adList!![i].id).equals("-1")) {
                                    advData = adList!![i]
                                    advCache?.putString(advData?.id.toString(), advData?.source.toString())
                                    CacheManager.getInstance(application).putString("advObject", GsonUtils.toJson(advData))
                                    break
                                } else {
                                    // none matched: clear the cache and fall back to the first ad
                                    if (i == adList!!.size - 1) {
                                        advCache?.clear()
                                        advData = adList!![0]
                                        advCache?.putString(advData?.id.toString(), advData?.source.toString())
                                        CacheManager.getInstance(application).putString("advObject", GsonUtils.toJson(advData))
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Cancels the countdown so its `onFinish` cannot fire after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        System.gc()
    }

    /**
     * Back is swallowed on this screen, so the splash can only be left by the flow itself.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Returning from an ad target with a jump pending goes on to `MainActivity`.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        if (isJumpPending && !isPaused) {
            startMainActivity()
        }
    }
}
