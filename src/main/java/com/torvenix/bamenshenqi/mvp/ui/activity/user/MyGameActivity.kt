/*
 * Shows a screen with three paged tabs for played, favourited and booked games, each backed by its
 * own fragment, with a title strip and underline indicator that follow the pager. initData builds
 * the titles and fragments in matching order and wires the action bar. It then gives both lists to
 * the pager and navigator. Its event registration is paired with the unregister in onDestroy. The
 * selected page is kept in currentPosition, which the batch delete button reads to choose which
 * list fragment switches edit mode, while download and deletion events recompute the action bar's
 * download flag.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.user

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityMyGameBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyAppointmentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyCollectFragment
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.setOnDebouncedClickListener
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import app.tabs.ViewClickListener
import app.config.AppConfig
import app.core.base.event.bus.AppDeletedEvent
import app.core.download.data.event.DownloadStateEvent
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的游戏 -- 页面
 */
@Route(path = "/appCenter/MyGameActivity")
class MyGameActivity : BmBaseActivity<ActivityMyGameBinding>() {

    /**
     * Built in setupViewPager; supplies the tab count, title views and indicator to the navigator.
     */
    private var adapter: CommonNavigatorAdapter? = null
    /**
     * Filled in initData; the title at index i labels the page at index i of fragments, and the
     * navigator's tab count is read from this list.
     */
    private var titles: MutableList<String>?=null
    private var fragments: MutableList<Fragment>?=null
    /**
     * Both this and collectFragment are assigned in initData before the batch delete button can be
     * clicked; the click handler uses them directly.
     */
    private lateinit var playFragment: MyCollectFragment
    private lateinit var collectFragment: MyCollectFragment
    /**
     * Written by onPageSelected; it starts at 0, which matches the pager's first page when no
     * index extra is passed.
     */
    private var currentPosition = 0

    override fun initView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_game
    }

    override fun initData() {
        // Registration here is undone in onDestroy, so both subscriber methods receive events only
        // between these two calls.
        EventBus.getDefault().register(this)
        initActionBar()
        titles = ArrayList()
        fragments = ArrayList()
        titles?.add(getString(R.string.played))
        titles?.add(getString(R.string.topic_bottom_collect))
        titles?.add(getString(R.string.make_an_appointment))

        val sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        // Walks indices 0 to size-1 of titles, so each fragment is added in the same order as its
        // title; only indices 0 to 2 add a fragment, so a fourth title would have no page.
        titles?.size?.let {
            IntArray(it).forEachIndexed { index, _ ->
                // 已玩
                if (index == 0) {
                    // The played and favourite pages share one fragment class and differ only by
                    // the boolean flag passed here.
                    playFragment = MyCollectFragment.newInstance(false)
                    fragments?.add(playFragment)
                }
                // 收藏
                if (index == 1) {
                    collectFragment = MyCollectFragment.newInstance(true)
                    fragments?.add(collectFragment)
                }
                // 预约
                if (index == 2) {
                    fragments?.add(MyAppointmentFragment())
                }
            }
        }

        fragments?.let {
            sectionsPagerAdapter.setFragments(it)
        }
        // With three pages, a limit of 2 keeps every page alive from any tab, so switching tabs
        // does not recreate a list.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = sectionsPagerAdapter
        // Runs after the adapter is set, because the navigator and ViewPagerHelper bind to the
        // pager's pages.
        setupViewPager()

        // Sets the download flag once at start; after that only the two events refresh it.
        refreshDownloadState()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the action bar update runs on the UI thread whichever
     * thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStateEvent?) {
        refreshDownloadState()
    }

    /**
     * 初始化头部
     */
    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitleAndColorRes(getPageName(), R.color.black_000000)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // rightBtn opens the download manager; rightBtn2 is the batch delete button whose
        // visibility onPageSelected switches.
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        binding?.actionBar?.setRightBtn2Resource(R.drawable.icon_batch_delete)
        binding?.actionBar?.rightBtn?.setOnClickListener(object: ViewClickListener(){
           override fun onViewClick(v: View?) {
               startActivity(Intent(this@MyGameActivity, DownloadManagerActivity::class.java))
           }
        })

        //批量删除
        binding?.actionBar?.rightBtn2?.let { rightBtn2 ->
            rightBtn2.setOnDebouncedClickListener {
                // Any other tab falls through with no action.
                if (currentPosition == AppConfig.COLLECT_TAB_INDEX) {
                    collectFragment.toggleEditMode()
                } else if (currentPosition == AppConfig.PLAYED_TAB_INDEX) {
                    playFragment.toggleEditMode()
                }
            }
        }
    }

    override fun getPageName(): String {
        return getString(R.string.my_game)
    }

    /**
     * No thread mode is given, so EventBus uses its default and calls this on the thread that
     * posted the event.
     */
    @Subscribe
    fun onEvent(event: AppDeletedEvent?) {
        refreshDownloadState()
    }

    private fun refreshDownloadState() {
        // Becomes true if at least one listed app matches; it stays false for a null or empty
        // list.
        var onClickCheckBox = false
        val appInfos = BMDownloadService.getDownloadManager(applicationContext).getAppInfoList()
        if (appInfos != null) {
            for (i in appInfos.indices) {
                val state = appInfos[i].getState()
                // An entry counts when its state is from 0 to 4 or its app status is 3, unless its
                // package is either of the two named ones; for example, state 5 with status 3
                // counts, but state 5 with status 2 does not.
                if ((state >= 0 && state < 5 || appInfos[i].getAppstatus() == 3)
                    && !TextUtils.equals("com.google.android.gms", appInfos[i].getApppackagename())
                    && !TextUtils.equals("com.android.vending", appInfos[i].getApppackagename())
                ) {
                    onClickCheckBox = true
                }
            }
        }
        // Applied once after the whole list is scanned, so a single match is enough to set the
        // flag.
        binding?.actionBar?.setHasDownload(onClickCheckBox)
    }


    private fun setupViewPager() {
        adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // Falls back to zero tabs if titles is null.
                return titles?.size ?: 0
            }

            override fun getTitleView(
                context: Context,
                index: Int,
            ): IPagerTitleView {
                // The coloured title view is wrapped in a badge container, and that container is
                // what the navigator receives.
                val magicIndicator = BadgePagerTitleView(context)
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles?.get(index)
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(this@MyGameActivity, R.color.color_909090))
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(this@MyGameActivity, R.color.black))
                colorTransitionPagerTitleView.paint.isFakeBoldText = true
                // Tapping a title moves the pager, which in turn fires onPageSelected.
                colorTransitionPagerTitleView.setOnClickListener { binding?.viewPager?.setCurrentItem(index) }
                magicIndicator.setInnerPagerTitleView(colorTransitionPagerTitleView)
                return magicIndicator
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.roundRadius = 10.0f
                // MODE_EXACTLY makes the line use lineWidth, here 20dp, instead of the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(this@MyGameActivity, R.color.main_color))
                return indicator
            }
        }

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                val topicManagement: ImageButton? = binding?.actionBar?.rightBtn2
                // The batch delete button shows only for positions up to COLLECT_TAB_INDEX.
                // currentPosition is stored first so the click handler reads the tab now showing.
                if (position > AppConfig.COLLECT_TAB_INDEX) {
                    topicManagement?.visibility = View.GONE
                } else {
                    topicManagement?.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = adapter
        // Adjust mode spreads the titles across the strip's full width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        val indicator: MagicIndicator? = binding?.magicIndicator
        indicator?.navigator = commonNavigator
        val titleContainer: LinearLayout = commonNavigator.titleContainer
        // Dividers appear only between titles, padded 15dp at their ends.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)

        // Links the pager's scrolling and selection to the indicator so the title strip follows
        // swipes.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
        // Set last, after the page listener is attached, so a non-zero index extra fires
        // onPageSelected and updates currentPosition and the delete button; an index of 0 fires
        // nothing because page 0 is already current.
        binding?.viewPager?.currentItem = intent.getIntExtra("index", 0)
    }
}
