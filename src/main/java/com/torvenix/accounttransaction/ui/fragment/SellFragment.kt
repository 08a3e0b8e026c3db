/*
 * Builds a tab page that shows four child list fragments in a ViewPager under a MagicIndicator tab
 * strip. lazyInit loads the tab titles, hides the action bar, builds the pages and calls
 * initIndicator. initIndicator reads those titles through a CommonNavigatorAdapter, so the titles
 * must be assigned first. The indicator and the pager are bound together, so swiping and tapping a
 * tab keep each other in step.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.EventTracker
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentTransactionRecordBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import java.util.ArrayList

/**
 * Description: 账号出售Tab
 */
class SellFragment : LazyVmFragment<FragmentTransactionRecordBinding>() {
    /**
     * Null until lazyInit runs. While it is null the navigator reports zero tabs, and title text
     * falls back to an empty string.
     */
    var titles: Array<String>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_transaction_record
    }

    override fun lazyInit() {
        titles = resources.getStringArray(R.array.sell_fragment_titles)
        binding?.let {
            it.actionBar.visibility = View.GONE
        }
        // The order of the pages decides which tab each fragment sits under: tapping title index i
        // in the string array opens the i-th fragment added below.
        val fragments: MutableList<Fragment> = ArrayList()
        val pageAdapter = SectionsPagerAdapter(childFragmentManager)
        // 初始化Fragment
        fragments.add(InSaleFragment())
        fragments.add(InAuditFragment())
        fragments.add(AlreadySoldFragment())
        fragments.add(ClosedFragment())
        initIndicator()
        pageAdapter.fragments = fragments
        binding?.viewPager?.apply {
            // Keeping every page alive (a limit of 4 for these four fragments) stops the pager
            // from destroying and re-creating the off-screen lists when the user switches tabs.
            offscreenPageLimit = fragments.size
            adapter = pageAdapter
        }
    }

    private fun initIndicator() {
        val commonNavigatorAdapter: CommonNavigatorAdapter =
            object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles?.size ?: 0
                }

                // Each title is wrapped in a BadgePagerTitleView, and the inner view fades between
                // the grey and the main colour as the pager scrolls.
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    val titleContainerView = BadgePagerTitleView(context)
                    val simplePagerTitleView =
                        ColorTransitionPagerTitleView(context)
                    simplePagerTitleView.textSize = 14f
                    simplePagerTitleView.text = titles?.get(index) ?: ""
                    simplePagerTitleView.normalColor =
                        ContextCompat.getColor(requireContext(), R.color.color_909090)
                    simplePagerTitleView.selectedColor =
                        ContextCompat.getColor(requireContext(), R.color.main_color)
                    simplePagerTitleView.paint.isFakeBoldText = true
                    // A tap logs the tab title as an analytics event and then moves the pager to
                    // the same index.
                    simplePagerTitleView.setOnClickListener {
                        EventTracker.trackEventWithParam(requireContext(),"交易记录",titles?.get(index) ?: "")
                        binding?.viewPager?.currentItem = index
                    }
                    titleContainerView.setInnerPagerTitleView(simplePagerTitleView)
                    return titleContainerView
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    val indicator = WrapPagerIndicator(context)
                    // A 15 dp corner radius rounds the filled highlight that sits behind the
                    // selected title.
                    indicator.roundRadius = UIUtil.dip2px(context, 15.0).toFloat()
                    indicator.fillColor =
                        ContextCompat.getColor(requireContext(), R.color.main_color_33)
                    return indicator
                }
            }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = commonNavigatorAdapter
        binding?.magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Dividers are drawn only between title views, inset 15 dp from the top and bottom.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(requireContext(), 15.0)
        // Links the pager's scroll and page-selected callbacks to the indicator. The pager adapter
        // is set later in lazyInit, after this method returns.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)

    }
}
