/*
 * Builds a screen with three swipeable pages and a tab strip above them, plus an action bar whose
 * back button closes the screen and whose right button opens search. initData fills the action
 * bar, then attaches the pager adapter, then builds the tab strip and binds it to the pager, so
 * the pager already has its adapter when the binding happens. The strip takes its labels and tab
 * count from TAB_TITLES, while the pages come from the fragments added in initViewPager. Label i
 * therefore names page i only while both lists keep the same order and length.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityHomeH5Binding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.PlayOnlineClassifyFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.PlayOnlineListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.PlayOnlineRecommendFragment
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * h5游戏
 */
@Route(path = "/appCenter/H5GameHomePageActivity")
class H5GameHomePageActivity : BmBaseActivity<ActivityHomeH5Binding>() {
    /**
     * Copy of TAB_TITLES, read by position when each tab title is built.
     */
    private val titles = TAB_TITLES.toList()

    override fun getLayoutId(): Int? {
        return R.layout.activity_home_h5
    }

    override fun initView() {

    }

    override fun initData() {
        initActionBar()
        initViewPager()
        initIndicator()
    }

    override fun getPageName(): String? {
        return getString(R.string.string_online_play)
    }

    private fun initActionBar() {
        getBinding()?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(this@H5GameHomePageActivity.getString(R.string.string_online_play))
            backBtn?.setOnClickListener {
                finish()
            }
            setRightBtnResource(R.drawable.ic_search_black)
            rightBtn?.setOnClickListener {
                // The search screen is started with the boolean extra "search_h5_game" set to
                // true, so the key must match the one BmSearchActivity reads.
                startActivity(Intent(this@H5GameHomePageActivity,BmSearchActivity::class.java).apply {
                    putExtra("search_h5_game",true)
                })
            }
        }
    }

    private fun initViewPager() {
        // The order of adds fixes the page positions: 0 is recommend, 1 is list and 2 is classify.
        val fragments = ArrayList<Fragment>()
        fragments.add(PlayOnlineRecommendFragment.create())
        fragments.add(PlayOnlineListFragment.newInstance())
        fragments.add(PlayOnlineClassifyFragment.newInstance())

        val adapter = SectionsPagerAdapter(supportFragmentManager).apply {
            setFragments(fragments)
        }

        getBinding()?.viewPager?.apply {
            // With three pages and a limit of 2, every fragment stays attached from any position;
            // for example, on page 0 pages 1 and 2 are both kept.
            offscreenPageLimit = 2
            setAdapter(adapter)
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from the titles, not the adapter, so adding a fragment without
            // adding a title gives a page that has no tab.
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#909090")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#000000")
                // A tap jumps the pager to the matching page, and the binding below then moves the
                // indicator to follow.
                colorTransitionPagerTitleView.setOnClickListener {
                    getBinding()?.viewPager?.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                // Exact mode draws the line at the fixed lineWidth of 20dp under each title,
                // whatever the text width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }

        // Adjust mode spreads the three tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true)
        getBinding()?.magicIndicator?.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // title colors follow swipes as well as taps.
        ViewPagerHelper.bind(getBinding()?.magicIndicator, getBinding()?.viewPager)


    }

    companion object {
        /**
         * Labels in page order; they must stay aligned with the fragments added in initViewPager.
         */
        val TAB_TITLES = arrayOf("推荐","榜单","分类")
    }
}
