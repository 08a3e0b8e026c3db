/*
 * Displays a game category screen as a ViewPager of fragments, with an action bar that has back,
 * download and search buttons. The filter values arrive as string intent extras and are converted
 * to numbers. An empty pageCode gives a single CommonGameCategoryFragment with no tab strip.
 * Otherwise a tag list is fetched through ThreeClassificationVM, one fragment is built per tag
 * according to its specialCode, and the MagicIndicator tab strip is then built over the same
 * titles. LoadSir wraps the pager only in tag mode, and the EventBus registration made in initData
 * is released in onDestroy.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.homepage

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommonGameCategoryBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.CommonGameCategoryFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.FreeGiftOneYuanFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ZeroYuanZoneFragment
import com.torvenix.bamenshenqi.appcenter.vm.ThreeClassificationVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.config.AppConfig
import app.download.util.toInt
import app.download.util.toLong
import app.core.base.event.bus.AppDeletedEvent
import app.event.AppInfoStickyEvent
import app.core.base.event.bus.TabClickEvent
import app.common.AppInfoUtils
import app.common.EventTracker
import app.common.RequestParams
import app.common.RouterHelper
import app.core.download.data.event.DownloadStateEvent
import app.download.install.DownloadBadgeController
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/CommonGameCategoryActivity")
class CommonGameCategoryActivity : BmBaseActivity<ActivityCommonGameCategoryBinding>() {

    /**
     * Forwarded unchanged to the single category fragment under the "no_route_gamelib" key.
     */
    private var noRouteGameLib: Boolean = false

    /**
     * Filter and sort values are only forwarded through createCategoryFragment; regular tag
     * fragments get their own fixed size range instead.
     */
    private var filterRule = 0
    private var minPackageSize = 0L
    private var maxPackageSize = 0L
    private var sortType = 0
    /**
     * Stays null when pageCode is empty, so every showCallback and showSuccess call becomes a
     * no-op in that mode.
     */
    private var loadService: LoadService<*>? = null
    private var viewModel: ThreeClassificationVM? = null
    private var title = "游戏分类"
    private var pageCode: String? = ""
    /**
     * -1 means no category, and setupFragments adds the leading category tab only when this is 0
     * or more.
     */
    private var customCategoryId = -1
    private var tagId = -1
    private var featurePropertyId = -1

    // 标签标题及对应的Fragment集合
    private val tabTitles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int = R.layout.activity_common_game_category

    override fun initData() {
        EventBus.getDefault().register(this)
        title = intent.getStringExtra("title") ?: "游戏分类"
        pageCode = intent.getStringExtra("pageCode") ?: ""
        // Extras are passed as strings and converted with -1 or 0 as the fallback, so a caller
        // must put them as strings for them to be read.
        customCategoryId = intent.getStringExtra("customCategoryId").toInt(defaultValue = -1)
        noRouteGameLib = intent.getBooleanExtra("no_route_gamelib", false)
        tagId = intent.getStringExtra("tagId").toInt(defaultValue = -1)
        featurePropertyId = intent.getStringExtra("featurePropertyId").toInt(defaultValue = -1)
        filterRule = intent.getStringExtra("filterRule").toInt(defaultValue = 0)
        minPackageSize = intent.getStringExtra(AppConfig.MIN_PACKAGE_SIZE).toLong(defaultValue = 0L)
        maxPackageSize = intent.getStringExtra(AppConfig.MAX_PACKAGE_SIZE).toLong(defaultValue = 0L)
        sortType = intent.getStringExtra(AppConfig.SORT_TYPE).toInt(defaultValue = 0)

        Log.i("Alex.Lin", "pageCode = $pageCode ##customCategoryId = $customCategoryId ##featurePropertyId = $featurePropertyId")

        initActionBar()  //初始化标题栏
        refreshDownloadBadge()

        // The loading and state views are only needed when tags are fetched over the network.
        if (!TextUtils.isEmpty(pageCode)) {
            initLoadSir()
        }
    }

    override fun initParams() {
        viewModel = getViewModel(ThreeClassificationVM::class.java)
    }

    override fun initView() {
        // Single-fragment mode leaves loadService null and never calls initMagicIndicator, so the
        // tab strip is hidden rather than configured.
        if (TextUtils.isEmpty(pageCode)) {
            //pageCode为空时，只显示单个分类Fragment
            fragments.clear()
            tabTitles.clear()
            binding?.magicIndicator?.visibility = View.GONE
            fragments.add(createCategoryFragment())

            val adapter = SectionsPagerAdapter(supportFragmentManager)
            adapter.setFragments(fragments)
            binding?.viewPager?.adapter = adapter
        } else {
            //pageCode不为空时，按标签加载分类页面
            loadTags()
        }
    }

    /**
     * Packs the activity's parsed extras into a Bundle; the keys used here must match what
     * CommonGameCategoryFragment reads.
     */
    private fun createCategoryFragment(): CommonGameCategoryFragment {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("customCategoryId", customCategoryId)
        bundle.putInt("featurePropertyId", featurePropertyId)
        bundle.putBoolean("no_route_gamelib", noRouteGameLib)
        bundle.putInt("tagId", tagId)

        bundle.putInt("filterRule", filterRule)
        bundle.putLong(AppConfig.MIN_PACKAGE_SIZE, minPackageSize)
        bundle.putLong(AppConfig.MAX_PACKAGE_SIZE, maxPackageSize)
        bundle.putInt(AppConfig.SORT_TYPE, sortType)
        return CommonGameCategoryFragment.newInstance(bundle)
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            setMiddleTitleAndColorRes(title, R.color.black_000000)

            setRightBtnResource(R.drawable.ic_download_black)
            rightBtn?.setOnClickListener { onDownloadClick(it) }

            setRightBtn2Resource(R.drawable.search_black)
            // Tracks the search tap with the page title as the event, then opens the search
            // screen.
            rightBtn2?.setOnClickListener {
                EventTracker.trackEventWithLabel(
                    this@CommonGameCategoryActivity,
                    title,
                    getString(R.string.search_block)
                )
                RouterHelper.navigate("/appCenter/BmSearchActivity")
            }
        }

    }

    /**
     * Called at startup and again from each download-related event handler below.
     */
    private fun refreshDownloadBadge() {
        DownloadBadgeController.INSTANCE.updateDownloadBadge(binding?.actionBar, null)
    }

    private fun initLoadSir() {
        // The lambda runs when a state view such as Error or Timeout is tapped, by which time
        // loadService is assigned; it shows Loading and fetches the tags again.
        loadService = LoadSir.getDefault().register<Any>(binding?.viewPager) {
            loadService?.showCallback(LoadingCallback::class.java)
            loadTags();
        }
    }

    /**
     * The adapter reads tabTitles when it is queried, so this must run after setupFragments has
     * filled the list.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = tabTitles[index]
                titleView.textSize = 14f
                titleView.normalColor = Color.parseColor("#909090")
                titleView.selectedColor = Color.parseColor("#000000")
                // A tap switches the page, broadcasts TabClickEvent, and records the tab title
                // under the page title.
                titleView.setOnClickListener {
                    binding?.viewPager?.currentItem = index
                    EventBus.getDefault().post(TabClickEvent())
                    EventTracker.trackEventWithLabel(this@CommonGameCategoryActivity, title, tabTitles[index])
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePager = LinePagerIndicator(context)
                linePager.startInterpolator = AccelerateInterpolator()
                linePager.endInterpolator = DecelerateInterpolator(1.6f)
                linePager.setColors(Color.parseColor("#F67B29"))
                linePager.mode = LinePagerIndicator.MODE_EXACTLY
                linePager.roundRadius = 10f
                // With MODE_EXACTLY the underline keeps a fixed width of 20dp and a height of 3dp
                // whatever the title width.
                linePager.lineWidth = UIUtil.dip2px(context, 20.00).toFloat()
                linePager.lineHeight = UIUtil.dip2px(context, 3.00).toFloat()
                return linePager
            }
        }

        // Below the limit the tabs share the bar width equally; at or above it they keep their
        // natural width and the strip scrolls.
        if (tabTitles.size < AppConfig.ADJUST_MODE_TAB_LIMIT) {
            commonNavigator.isAdjustMode = true
        }
        binding?.magicIndicator?.navigator = commonNavigator
        // Binding keeps the indicator position in step with swipes on the pager.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    private fun loadTags() {
        val map = RequestParams.buildBasicObjectParams(this)
        map["code"] = pageCode ?: ""
        map["appVersion"] = AppInfoUtils.getVersionCode(this)
        // The map carries the basic request parameters plus the page code and the app version
        // code, and results arrive through handleTagResult. viewModel comes from initParams, and
        // when it is still null this call does nothing.
        viewModel?.getTagList(map)?.observe(this, Observer { handleTagResult(it) })
    }

    private fun handleTagResult(list: List<TagListEntity>?) {
        // With a network, an empty list shows Empty and a null list shows Error. Without a
        // network, Timeout is shown in both cases.
        if (list.isNullOrEmpty()) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (list != null && list.size == 0)
                    loadService?.showCallback(EmptyCallback::class.java)
                else
                    loadService?.showCallback(ErrorCallback::class.java)
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        } else {
            loadService?.showSuccess()
            // The strip is made visible only above the threshold; otherwise its visibility is left
            // as it was.
            if (list.size > AppConfig.TAB_INDICATOR_THRESHOLD) {
                binding?.magicIndicator?.visibility = View.VISIBLE
            }
            setupFragments(list)
        }
    }

    private fun setupFragments(list: List<TagListEntity>) {
        // 有标题且指定了分类时，首个标签为该分类
        tabTitles.clear()
        fragments.clear()
        // Example: a title of "RPG", customCategoryId 5 and three tags give four tabs, with the
        // category fragment first.
        if (title.isNotEmpty() && customCategoryId >= 0) {
            tabTitles.add(title)

            // 同时添加对应的分类Fragment
            fragments.add(createCategoryFragment())
        }

        for (entity in list) {
            // A null name still adds a title, so tabTitles and fragments stay aligned index for
            // index.
            tabTitles.add(entity.name ?: ":")

            val specialCode = entity.specialCode
            when {
                // 针对0元专区/VIP0元专区的特别处理
                TextUtils.equals(specialCode, "zero-one-region") || TextUtils.equals(specialCode, "zero-one-region-vip-free") -> {
                    // Both zero-price codes share one fragment type, which is told which code it
                    // is showing.
                    fragments.add(ZeroYuanZoneFragment.newInstance(specialCode, title))
                }
                // 针对免费专区的特别处理
                TextUtils.equals(specialCode, "free-gift-region") -> {
                    fragments.add(FreeGiftOneYuanFragment.newInstance(entity.dataId, "free-gift-region"))
                }
                // 针对one-gift-region专区的特别处理
                TextUtils.equals(specialCode, "one-gift-region") -> {
                    fragments.add(FreeGiftOneYuanFragment.newInstance(entity.dataId, "one-gift-region"))
                }
                // 常规的分类游戏列表Fragment
                else -> {
                    // Regular tags get the full size range from 0 to Long.MAX_VALUE rather than
                    // the activity's size filters.
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("dataId", entity.dataId.toString())
                    bundle.putLong("packageSizeStart", 0)
                    bundle.putLong("packageSizeEnd", Long.MAX_VALUE)
                    fragments.add(ClassificationCommentFragment.newInstance(bundle))
                }
            }
        }
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        // Keeps every page alive; for example, four tabs give a limit of 3. ViewPager raises a
        // value below 1, such as the 0 from a single tab, to 1.
        binding?.viewPager?.offscreenPageLimit = tabTitles.size - 1
        binding?.viewPager?.adapter = adapter
        initMagicIndicator() //更新完数据后调用此方法
    }

    /**
     * The page name is the screen title followed by the list-page suffix.
     */
    override fun getPageName(): String = "$title" + "列表页"

    private fun onDownloadClick(view: View?) {
        RouterHelper.navigate("/downloadFramework/DownloadManagerActivity")
    }

    /**
     * Runs on the main thread because it touches the action bar badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStateEvent?) {
        // 刷新下载状态。
        refreshDownloadBadge()
    }

    /**
     * Without a threadMode, EventBus uses POSTING, so this runs on whichever thread posts the
     * event.
     */
    @Subscribe
    fun onEvent(event: AppInfoStickyEvent?) {
        // 刷新下载状态。
        refreshDownloadBadge()
    }

    @Subscribe
    fun onEvent(event: AppDeletedEvent?) {
        // 刷新下载状态。
        refreshDownloadBadge()
    }

    /**
     * Balances the register call in initData so events stop reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
