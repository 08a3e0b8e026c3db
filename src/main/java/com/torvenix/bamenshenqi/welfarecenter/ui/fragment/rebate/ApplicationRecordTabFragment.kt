/*
 * Shows two rebate application record lists as pages of a ViewPager, with a MagicIndicator tab
 * strip above them. initView loads the tab titles, registers the two child fragments in mFragments
 * and attaches the pager adapter. setupTabs then builds the strip, picks the starting page from
 * the "index" argument set by newInstance, and binds strip and pager so that swipes and tab clicks
 * stay in step. Positions in titles, mFragments and the pager must match, because activity results
 * are routed to mFragments at the pager's current item.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.EventTracker
import app.common.Logger
import app.settings.AppSettings.CommonConstants
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentApplicationRecordTabBinding
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * @description 申请记录--主页面
 */
class ApplicationRecordTabFragment : LazyVmFragment<FragmentApplicationRecordTabBinding>() {

    /**
     * Filled in initView; until then the tab adapter reports zero tabs and empty titles.
     */
    var titles: Array<String>? = null

    /**
     * The setter moves the pager only when the view binding exists; a value set before that is
     * stored but not applied.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            vb?.viewPager?.currentItem = value
        }

    /**
     * List order is page order: index 0 is the old record list and index 1 the current one, and
     * onActivityResult indexes this list by pager position.
     */
    val mFragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_application_record_tab
    }

    override fun lazyInit() = Unit

    override fun initView() {
        titles = resources.getStringArray(R.array.apply_fragment_titles)
        val adapter = SectionsPagerAdapter(childFragmentManager)
        mFragments.add(RebateApplyRecordOldFragment())
        mFragments.add(RebateApplyRecordFragment())
        adapter.setFragments(mFragments)
        vb?.viewPager?.let {
            // With two pages, a limit of 1 keeps both fragments alive as neighbours.
            it.offscreenPageLimit = 1
            it.adapter = adapter
        }
        setupTabs()
    }

    /**
     * 初始化 tab
     */
    private fun setupTabs() {
        val adapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from titles, not mFragments, so the string array has to hold
                // as many entries as there are pages.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                // The badge view is the returned container, and the color-transition view inside
                // it draws the text, fading from gray to white as its page becomes selected.
                val commonPagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.setTextSize(14f)
                simplePagerTitleView.text = titles?.get(index) ?: ""
                val mNormalColor = ContextCompat.getColor(requireContext(), R.color.color_505050)
                val mSelectedColor = ContextCompat.getColor(requireContext(), R.color.color_ffffff)
                simplePagerTitleView.setNormalColor(mNormalColor)
                simplePagerTitleView.setSelectedColor(mSelectedColor)
                simplePagerTitleView.setOnClickListener {
                    // Each tap logs an event with the tab's title and then switches to that page.
                    EventTracker.onEvent(requireContext(), "申请记录", titles?.get(index) ?: "")
                    vb?.viewPager?.currentItem = index
                }
                commonPagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val mMainColor = ContextCompat.getColor(requireContext(), R.color.main_color)
                return LinePagerIndicator(context).apply {
                    this.setRoundRadius(0f)
                    // MODE_EXACTLY draws a 92dp by 32dp square-cornered block in the main color
                    // under the selected title, so the white selected text sits on top of it.
                    this.mode = LinePagerIndicator.MODE_EXACTLY
                    this.setLineWidth(UIUtil.dip2px(context, 92.0).toFloat())
                    this.setLineHeight(UIUtil.dip2px(context, 32.0).toFloat())
                    this.setColors(mMainColor)
                }
            }
        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = adapter
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        vb?.magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(requireContext(), 15.0)
        // The default applies only when arguments is null; a bundle without the key yields 0 from
        // getInt.
        val index = arguments?.getInt("index") ?: CommonConstants.DEFAULT_INDEX
        vb?.viewPager?.currentItem = index
        Logger.logDebug("index=${arguments?.getInt("index")}")
        // Binding last keeps the indicator following the pager's scrolling and selection from here
        // on.
        ViewPagerHelper.bind(vb?.magicIndicator, vb?.viewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the visible page receives the result; with page 1 showing, for example,
        // RebateApplyRecordFragment gets it.
        if (vb?.viewPager != null) {
            // 分发给当前的子Fragment
            mFragments[vb!!.viewPager.currentItem].onActivityResult(requestCode, resultCode, data)
        }
    }


    companion object {

        const val REQUEST_CODE_APPLY = 3003

        const val REQUEST_CODE_DETAIL = 3004

        /**
         * The index is read back in setupTabs to choose the first page shown.
         */
        fun newInstance(index: Int) = ApplicationRecordTabFragment().apply {
            arguments = Bundle().apply {
                putInt("index", index)
            }
        }

    }

}
