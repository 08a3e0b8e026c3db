/*
 * Builds a three-tab screen from a ViewPager, with one fragment per tab, and a MagicIndicator
 * title strip bound to it. initData sets up the action bar, fills the pager, and then builds the
 * indicator and binds it to that pager. The fragments list and titleList line up by index: the
 * title at index i selects fragments[i]. Tapping a title sets the pager's current item, and
 * swiping the pager is reflected on the strip through ViewPagerHelper.bind.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.openService

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityOpenServiceBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.openService.OpenServiceListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.openService.OpenServiceTodayFragment
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/appCenter/OpenServiceActivity")
class OpenServiceActivity : BmBaseActivity<ActivityOpenServiceBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_open_service
    }

    companion object {
        /**
         * The order here must match the order in which setupViewPager adds fragments, because tabs
         * and pages are paired only by index.
         */
        val tabTitles = arrayOf("今日开服", "即将开服", "历史开服")
    }

    /**
     * The strip's tab count comes from this list's size, which is 3.
     */
    private val titleList: List<String> = tabTitles.toList()

    override fun getPageName(): String =
        getString(R.string.bm_open_service_page)

    /**
     * Left empty; all view setup happens in initData.
     */
    override fun initView() {
    }

    override fun initData() {
        binding?.actionBar?.setMiddleTitleAndColorRes("开服表",R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick() }

        // The pager gets its adapter before the indicator is built and bound to it.
        setupViewPager()
        setupMagicIndicator()
    }

    /**
     * Each setupViewPager call appends to this list. initData makes that call once, so it holds
     * three fragments in tab order.
     */
    var fragments: MutableList<Fragment> = mutableListOf<Fragment>()

    private fun setupViewPager() {
        fragments.add(OpenServiceTodayFragment.newInstance())
        // Indexes 1 and 2 use the same fragment type and differ only in the value passed to
        // newInstance.
        fragments.add(OpenServiceListFragment.newInstance(2))
        fragments.add(OpenServiceListFragment.newInstance(1))

        val sectionsPagerAdapter =
            SectionsPagerAdapter(supportFragmentManager)
        sectionsPagerAdapter.setFragments(fragments)
        // With three pages and a limit of 2, every page stays within range of whichever page is
        // current, so switching tabs does not tear down any fragment's view.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = sectionsPagerAdapter

    }

    var commonNavigator: CommonNavigator? = null

    private fun setupMagicIndicator() {
        // Looked up directly rather than through binding; findViewById throws if the layout lacks
        // this id.
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)

        commonNavigator = CommonNavigator(this)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titleList[index]
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#909090")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#000000")

                // A click on a title jumps the pager to the same index. The strip then follows
                // through the ViewPagerHelper binding.
                colorTransitionPagerTitleView.setOnClickListener {
                    onTabClick(index)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                // MODE_EXACTLY draws the line at the fixed lineWidth (20dp) rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                // For example, on a screen with density 3, these lines come to about 60px wide and
                // 9px high.
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // them scroll.
        commonNavigator?.isAdjustMode = true
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, binding?.viewPager)  //将MagicIndicator和viewpager绑定在一起

    }

    /**
     * The index comes from the title strip, so it is always in the range 0 to 2.
     */
    private fun onTabClick(index: Int) {
        binding?.viewPager?.currentItem = index
    }

    private fun onBackClick() {
        finish()
    }


}
