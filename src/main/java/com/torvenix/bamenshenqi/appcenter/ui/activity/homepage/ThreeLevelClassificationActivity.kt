/*
 * Shows a paged list of classification tabs fetched from the server by a code, with one fragment
 * per tag. initData reads the intent extras, sets up the action bar, and puts LoadSir over the
 * view pager in its loading state. loadTags then requests the tag list, and its observer either
 * shows a status page or passes the list to setupTabs. setupTabs fills tabTitles and the
 * fragments, and only then builds the indicator that reads tabTitles. EventBus is registered in
 * initData and unregistered in onDestroy, and download events refresh the action bar's download
 * marker.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.homepage

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityThreeLevelClassificationBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.FreeGiftOneYuanFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ThreeLevelClassificationFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ZeroYuanZoneFragment
import com.torvenix.bamenshenqi.appcenter.vm.ThreeClassificationVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.AppInfoUtils
import app.common.EventTracker
import app.common.RequestParams
import app.common.RouterHelper
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.core.base.event.bus.AppDeletedEvent
import app.core.base.event.bus.TabClickEvent
import app.core.download.data.event.DownloadStateEvent
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/ThreeLevelClassificationActivity")
class ThreeLevelClassificationActivity :
    BmBaseActivity<ActivityThreeLevelClassificationBinding>() {

    /**
     * Assigned in initData, and every use is null-safe, so loadTags makes no request before that.
     */
    private var viewModel: ThreeClassificationVM? = null

    private var title: String? = null
    private var tagCode: String? = null
    /**
     * Matched against each tag's id to choose the starting tab, and 0 is the default passed to
     * ConvertUtils.toInt.
     */
    private var id = 0
    private var loadService: LoadService<*>? = null
    /**
     * Stays 0 when no tag id matches, and it is never reset, so a reload keeps an earlier match.
     */
    private var selectedIndex = 0
    /**
     * Kept as the default only when the intent has no "code" extra.
     */
    private var code = "multi-tab-mod"
    /**
     * Shared by setupTabs, which clears and refills it, and the navigator adapter, which reads it
     * for the count and each title.
     */
    private val tabTitles = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.activity_three_level_classification

    override fun initData() {
        // Needed for the two onEvent subscribers and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        viewModel = getViewModel(ThreeClassificationVM::class.java)
        title = intent.getStringExtra("title")
        code = intent.getStringExtra("code") ?: code
        id = ConvertUtils.toInt(intent.getStringExtra("id"), 0)
        tagCode = intent.getStringExtra("tagCode")

        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            setMiddleTitleAndColorRes(title, R.color.black_000000)
            setRightBtnResource(R.drawable.ic_download_black)
            rightBtn?.setOnClickListener {
                RouterHelper.navigate("/downloadFramework/DownloadManagerActivity")
            }
            setRightBtn2Resource(R.drawable.search_black)
            rightBtn2?.setOnClickListener {
                EventTracker.trackEventWithParam(
                    this@ThreeLevelClassificationActivity,
                    getString(R.string.mod_search),
                    getString(R.string.search_block)
                )
                RouterHelper.navigate("/appCenter/BmSearchActivity")
            }
        }

        // Sets the marker once before any download event arrives.
        updateDownloadButton()
        registerLoadService()
        // The loading view stays until the tag list observer replaces it.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun initView() {
        loadTags()
    }

    private fun loadTags() {
        val params = RequestParams.buildBasicObjectParams(this).apply {
            this["code"] = code
            this["appVersion"] = AppInfoUtils.getVersionCode(this@ThreeLevelClassificationActivity).toString()
        }
        viewModel?.getTagList(params)?.observe(this) { dataList ->
            if (!dataList.isNullOrEmpty()) {
                loadService?.showSuccess()
                // Above the threshold the indicator and its line are made visible; otherwise their
                // visibility is left unchanged.
                if (dataList.size > AppConfig.TAB_COUNT_THRESHOLD) {
                    binding?.magicIndicator?.visibility = View.VISIBLE
                    binding?.pagerTabStripTabsLine?.visibility = View.VISIBLE
                }
                setupTabs(dataList)
            } else if (BmNetWorkUtils.isNetworkAvailable()) {
                if (dataList != null && dataList.isEmpty()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    private fun setupTabs(dataList: List<TagListEntity>) {
        val fragments = mutableListOf<Fragment>()
        tabTitles.clear()

        dataList.forEach { tag ->
            tabTitles.add(tag.name ?: "")
            // Each pass compares the tag's id with the intent id, and indexOf returns the first
            // element equal to this tag.
            if (id == tag.id) {
                selectedIndex = dataList.indexOf(tag)
            }

            // Each branch adds exactly one fragment, so fragment positions line up with tabTitles
            // positions.
            when (tag.specialCode) {
                "zero-one-region", "zero-one-region-vip-free" ->
                    fragments.add(ZeroYuanZoneFragment.newInstance(tag.specialCode, title))

                "free-gift-region" ->
                    fragments.add(FreeGiftOneYuanFragment.newInstance(tag.dataId, "free-gift-region"))

                "one-gift-region" ->
                    fragments.add(FreeGiftOneYuanFragment.newInstance(tag.dataId, "one-gift-region"))

                else -> {
                    // A positive dataId opens the comment list with a size range from 0 to
                    // Long.MAX_VALUE; otherwise the tag's id and the intent tagCode go to the
                    // plain classification fragment.
                    if (tag.dataId > 0) {
                        val bundle = Bundle().apply {
                            putString("title", title)
                            putString("dataId", tag.dataId.toString())
                            putLong("packageSizeStart", 0L)
                            putLong("packageSizeEnd", Long.MAX_VALUE)
                        }
                        fragments.add(ClassificationCommentFragment.newInstance(bundle))
                    } else {
                        fragments.add(ThreeLevelClassificationFragment.newInstance(title, tag.id, tagCode))
                    }
                }
            }
        }

        val pagerAdapter = SectionsPagerAdapter(supportFragmentManager).apply {
            setFragments(fragments)
        }
        binding?.viewpager?.run {
            // Retains every page except the current one, so switching tabs does not recreate
            // fragments; for 4 tabs the limit is 3.
            offscreenPageLimit = tabTitles.size - 1
            adapter = pagerAdapter
        }

        // Must run after tabTitles is filled, because the adapter's getCount and getTitleView read
        // it.
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ColorTransitionPagerTitleView(context).apply {
                    text = tabTitles[index]
                    textSize = 14f
                    normalColor = Color.parseColor("#909090")
                    selectedColor = Color.parseColor("#000000")
                    // Posts TabClickEvent before switching pages, then tracks the click under the
                    // page title and the tab name.
                    setOnClickListener {
                        EventBus.getDefault().post(TabClickEvent())
                        binding?.viewpager?.currentItem = index
                        EventTracker.trackEventWithParam(
                            this@ThreeLevelClassificationActivity,
                            title ?: "",
                            tabTitles[index]
                        )
                    }
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    setColors(Color.parseColor("#F67B29"))
                    mode = LinePagerIndicator.MODE_EXACTLY
                    roundRadius = 10f
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                }
            }
        }

        // With 4 or fewer tabs, adjust mode spreads the titles across the width; with 5 or more
        // the strip keeps its default layout.
        if (tabTitles.size < 5) {
            commonNavigator.isAdjustMode = true
        }

        binding?.magicIndicator?.navigator = commonNavigator
        // Binding makes the indicator follow swipes, and the jump to selectedIndex comes after
        // both are connected.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewpager)
        binding?.viewpager?.setCurrentItem(selectedIndex)
    }

    private fun registerLoadService() {
        val loadSir = LoadSir.getDefault()
        // The callback is LoadSir's reload action on a status page: it shows loading again and
        // repeats the request.
        loadService = loadSir.register<Any>(binding?.viewpager) {
            loadService?.showCallback(LoadingCallback::class.java)
            loadTags()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, since it updates the action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStateEvent?) = updateDownloadButton()

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread.
     */
    @Subscribe
    fun onEvent(event: AppDeletedEvent?) = updateDownloadButton()

    /**
     * Sets the marker when any download entry counts as in progress, and a null list leaves it
     * false. An entry counts when its state is in 0..4 or its appstatus equals 3, unless its
     * package is one of the two fixed names. For example, state 2 with any other package counts,
     * state 7 with appstatus 3 counts, and state 1 with an excluded package is ignored.
     */
    private fun updateDownloadButton() {
        val list = BMDownloadService.getDownloadManager(applicationContext).getAppInfoList()
        var hasRunningTask = false

        list?.forEach {
            val appStatus = it.state
            val isDownloading = appStatus in 0..4 || it.appstatus == 3
            val isSystemApp = TextUtils.equals("com.google.android.gms", it.apppackagename) ||
                    TextUtils.equals("com.android.vending", it.apppackagename)
            if (isDownloading && !isSystemApp) {
                hasRunningTask = true
            }
        }

        if (hasRunningTask) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

    /**
     * Built from title plus a fixed suffix, and a null title appears as "null" in the Kotlin
     * string template.
     */
    override fun getPageName(): String = "${title}列表页"
}
