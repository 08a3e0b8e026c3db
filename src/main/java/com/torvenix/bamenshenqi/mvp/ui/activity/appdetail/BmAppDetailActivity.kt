/*
 * Shows one game's detail page, loaded by the id in the "appId" extra. loadApp asks AppDetailVM
 * for the game. The gameInfo observer then fills the header, the bottom download button, the
 * favourite text and, once only, the tabs. Favourite changes and share data come back from the
 * view model through collectState and shareInfo. The companion object gives code outside the class
 * static access to the activity's view model, id and loaded entities, and builds download entries
 * and binds them to buttons. EventBus is registered in initView for the sticky RebateEvent and
 * unregistered in onDestroy.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.common.AppBranding
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.util.SystemUserCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.event.RebateEvent
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsTransactionFragment
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity
import com.torvenix.bamenshenqi.basecommons.bean.ShareInfoEntity
import com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import app.download.install.DownloadInstaller
import app.download.task.DownloadInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A game's detail page: the header (icon, name, size, tags, score), the tabs (details, ...), and
 * the bottom bar (favourite, share). Opened with the game's id as the string extra "appId".
 */
@Route(path = "/appCenter/BmAppDetailActivity")
class BmAppDetailActivity : BmBaseActivity<ActivityAppDetailsBinding>() {

    /**
     * Set in initParams; the observers and requests are skipped while it is null.
     */
    private var viewModel: AppDetailVM? = null
    /**
     * Stays 0 when neither form of the extra gives a number.
     */
    private var appId = 0
    private var showComments = false
    /**
     * Mirrors the server's favourite state and decides whether toggleCollect adds or removes the
     * favourite.
     */
    private var collected = false
    /**
     * Set only after a successful load; until then the companion getters return null.
     */
    private var appInfo: AppInfoEntity? = null
    /**
     * titles and fragments stay index-aligned, because initTabs adds one title for each fragment.
     */
    private val titles by lazy(NumberListInitializer)
    private val fragments by lazy(FragmentListInitializer)

    override fun getLayoutId() = R.layout.activity_app_details

    override fun getPageName(): String = getString(R.string.app_detail_page)

    override fun initParams() {
        viewModel = getViewModel(AppDetailVM::class.java)
    }

    override fun initData() {
        // The string form is tried first; getStringExtra gives null for an int extra, so an int
        // extra is read next. For example, "123" gives 123, while "abc" falls back to the int
        // extra and then to 0.
        appId = intent.getStringExtra("appId")?.toIntOrNull() ?: intent.getIntExtra("appId", 0)
    }

    override fun initView() {
        // Without a binding, no clicks are wired and nothing is loaded.
        val binding = binding ?: return
        binding.viewModel = viewModel
        binding.actionBar.backBtn?.setOnClickListener { finish() }
        binding.actionBar.rightBtn?.setOnClickListener { requestShare() }
        binding.relativeProgress.shareText.setOnClickListener { requestShare() }
        binding.relativeProgress.collectionText.setOnClickListener { toggleCollect() }
        binding.relativeProgress.bottomCommentButton.setOnClickListener { startPostComment() }
        // A sticky RebateEvent posted before this line is delivered as soon as the activity
        // registers.
        EventBus.getDefault().register(this)
        loadApp()
    }

    override fun initObservers() {
        viewModel?.gameInfo?.observe(this) { info ->
            val app = info?.appInfo
            // A response without the app entity only shows the failure toast, and the page stays
            // empty.
            if (app?.app == null) {
                ToastUtils.showToast(this, getString(R.string.app_detail_load_failed))
                return@observe
            }
            appInfo = app
            // The favourite is on only when the server says true explicitly; null counts as not a
            // favourite.
            collected = info.peripheralInfo?.favorite == true
            showHeader(app, info.peripheralInfo?.targetStatistics)
            // Edition type 0 goes on the bottom button.
            applyInfo(this, getAppInfo(this, 0))
            showCollectState()
            // Missing counts are treated as 0, which hides the welfare and trading tabs.
            initTabs(info.peripheralInfo?.giftBagNum ?: 0, info.peripheralInfo?.transactionNum ?: 0)
        }
        viewModel?.collectState?.observe(this) {
            // A null state counts as not a favourite.
            collected = it == true
            showCollectState()
        }
        viewModel?.shareInfo?.observe(this) { share(it) }
    }

    private fun loadApp() {
        // Both the basic and the token parameters carry the id as a string.
        val map = RequestParams.buildBasicParams(this)
        map["appId"] = appId.toString()
        val tokenMap = RequestParams.buildTokenParams(this)
        tokenMap["appId"] = appId.toString()
        viewModel?.loadAppInfo(map, tokenMap)
    }

    private fun showHeader(info: AppInfoEntity, statistics: com.torvenix.bamenshenqi.basecommons.bean.TargetStatisticsEntity?) {
        val header = binding?.headerView ?: return
        val app = info.app
        header.setAppName(app?.name)
        header.setAppSize(info.androidPackage?.sizeStr)
        header.setIconAndTags(app?.icon, info.appCornerMarks)
        // A missing age rating is passed as 0.
        header.setNameSuffixAndAge(app?.nameSuffix, app?.ageRating ?: 0)
        header.setKeywordTags(info.appKeywords, info.tagAppTop, info.category)
        header.setAppComment(statistics)
        binding?.actionBar?.setMiddleTitle(app?.name)
    }

    /** The gifts (welfare) tab shows when the game has gift bags, the trading tab when accounts of it are on sale. */
    private fun initTabs(giftBagNum: Int, transactionNum: Int) {
        // Repeated gameInfo results do not build the tabs again.
        if (fragments.isNotEmpty()) return
        titles.add(getString(R.string.app_detail_tab_details))
        fragments.add(AppDetailsTailFragment())
        titles.add(getString(R.string.app_detail_tab_comment))
        fragments.add(AppDetailsCommentFragment.newInstance(appId))
        // Details and comments always show. For example, giftBagNum 0 and transactionNum 3 give
        // three tabs, with trading at index 2.
        if (giftBagNum > 0) {
            titles.add(getString(R.string.app_detail_tab_welfare))
            fragments.add(AppDetailsGiftTabFragment.newInstance(appInfo?.app, appInfo?.androidPackage, false))
        }
        if (transactionNum > 0) {
            titles.add(getString(R.string.app_detail_tab_transaction))
            fragments.add(AppDetailsTransactionFragment.newInstance(appId.toLong()))
        }
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        binding?.viewPager?.adapter = adapter
        // Every tab page stays alive, so switching tabs does not rebuild a fragment.
        binding?.viewPager?.offscreenPageLimit = fragments.size
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly over the width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ColorTransitionPagerTitleView(context)
                title.text = titles[index]
                title.normalColor = getColor(R.color.color_909090)
                title.selectedColor = getColor(R.color.main_color)
                // Tapping a title moves the pager to that page.
                title.setOnClickListener { binding?.viewPager?.currentItem = index }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(getColor(R.color.main_color))
                return indicator
            }
        }
        binding?.magicIndicator?.navigator = navigator
        // Binding makes the indicator follow pager swipes and page changes.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    private fun showCollectState() {
        binding?.relativeProgress?.collectionText?.text =
            getString(if (collected) R.string.app_detail_collected else R.string.app_detail_collect)
    }

    /** Comments need a signed-in user; the page refreshes the comments tab once one is posted. */
    private fun startPostComment() {
        if (!SystemUserCache.isLogin()) {
            RouterHelper.navigate("/userCenter/LoginActivity")
            return
        }
        val intent = Intent(this, PostCommentActivity::class.java)
            .putExtra("appId", appId)
            .putExtra("icon", appInfo?.app?.icon)
            .putExtra("name", appInfo?.app?.name)
        // The result is checked in onActivityResult.
        startActivityForResult(intent, 3003)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first comments fragment in the list is refreshed when the result code is 3003.
        if (resultCode == 3003) {
            (fragments.firstOrNull { it is AppDetailsCommentFragment } as? AppDetailsCommentFragment)?.refreshData()
        }
    }

    /** Favourites need a signed-in user; a guest goes to the sign-in page. */
    private fun toggleCollect() {
        if (!SystemUserCache.isLogin()) {
            RouterHelper.navigate("/userCenter/LoginActivity")
            return
        }
        val map = RequestParams.buildTokenParams(this)
        map["appId"] = appId.toString()
        // The new state comes back through collectState, which updates collected and the label.
        if (collected) viewModel?.cancelCollect(map) else viewModel?.collect(map)
    }

    private fun requestShare() {
        // Object parameters are used so that type and targetId can be sent as numbers.
        val map = RequestParams.buildBasicObjectParams(this)
        map["type"] = 1
        map["target"] = "appDetail"
        map["targetId"] = appId
        viewModel?.requestShareInfo(map)
    }

    private fun share(shareInfo: ShareInfoEntity?) {
        // Without a link, nothing is shared.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.linkUrl)) return
        val web = UMWeb(shareInfo.linkUrl)
        // The title, summary and icon of the share fall back to the game's own values.
        web.title = shareInfo.title ?: appInfo?.app?.name
        web.description = shareInfo.content ?: appInfo?.app?.summary
        val icon = shareInfo.icon ?: appInfo?.app?.icon
        // An empty icon uses the branding logo resource.
        web.setThumb(if (TextUtils.isEmpty(icon)) UMImage(this, AppBranding.getLogoRes(this)) else UMImage(this, icon))
        ShareAction(this)
            .withMedia(web)
            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
            .open()
    }

    /** The rebate icons and the discount label of the header show the details tab. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRebate(event: RebateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // The jump to page 0 happens only after the tabs exist. An event that arrives earlier is
        // still removed, so it is lost.
        if (fragments.isNotEmpty()) binding?.viewPager?.currentItem = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * These static accessors read the activity's state, so they return null before the game
         * has loaded.
         */
        @JvmStatic
        fun getViewModelOf(activity: BmAppDetailActivity): AppDetailVM? = activity.viewModel

        @JvmStatic
        fun getAppIdOf(activity: BmAppDetailActivity): Int = activity.appId

        @JvmStatic
        fun setShowComments(activity: BmAppDetailActivity, showComments: Boolean) {
            activity.showComments = showComments
        }

        /** The calendar permissions that a reservation reminder needs. */
        @JvmStatic
        fun getNames(): Array<String> = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        @JvmStatic
        fun getAppEntityOf(activity: BmAppDetailActivity): AppEntity? = activity.appInfo?.app

        @JvmStatic
        fun getPackageEntity(activity: BmAppDetailActivity): AppPackageEntity? = activity.appInfo?.androidPackage

        @JvmStatic
        fun getAppPackageHOf(activity: BmAppDetailActivity): AppPackageHEntity? = activity.appInfo?.appPackageH5

        /** The download entry of this game's package; type picks the edition (DownloadInstaller). */
        @JvmStatic
        fun getAppInfo(activity: BmAppDetailActivity, type: Int): AppInfo? {
            // Returns null until the Android package has loaded.
            val pkg = activity.appInfo?.androidPackage ?: return null
            val app = activity.appInfo?.app
            return DownloadInstaller.buildEditionAppInfo(DownloadInfo().apply {
                packageEntity = pkg
                filePath = app?.name
                fileName = app?.masterName
                savePath = app?.nameSuffix
                versionName = app?.icon
                errorCode = app?.startMode ?: 0
                // The edition type goes in title as its decimal string; for example, 0 becomes
                // "0".
                title = type.toString()
            })
        }

        /** Shows the entry's state on the bottom download button, which then downloads it. */
        @JvmStatic
        fun applyInfo(activity: BmAppDetailActivity, info: AppInfo?) {
            // Does nothing without the button or without an entry.
            val button = activity.binding?.relativeProgress?.appDetailBottomDown ?: return
            info ?: return
            button.setText(info)
            // Each call replaces the click listener, so the button always acts on the last entry
            // applied.
            button.setOnClickListener { DetailBottomDownClickedAction(info, activity).invoke() }
        }

        /** Downloads the given package of this game with the given button. */
        @JvmStatic
        fun bindPackageButton(activity: BmAppDetailActivity, entity: AppPackageEntity, button: AppDetailProgressButton) {
            // Before the game loads, the app fields copied below are null.
            val app = activity.appInfo?.app
            val info = DownloadInstaller.buildDetailAppInfo(DownloadInfo().apply {
                packageEntity = entity
                filePath = app?.name
                fileName = app?.masterName
                savePath = app?.nameSuffix
                versionName = app?.icon
            })
            button.setText(info)
            // Binding starts the download at once through DownloadInstaller, with no extra
            // callback.
            DownloadInstaller.startDownload(activity, info, button, null)
        }
    }
}
