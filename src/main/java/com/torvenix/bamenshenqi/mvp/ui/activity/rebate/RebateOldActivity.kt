/*
 * Shows the rebate screen as three pager pages (RebateApplyOldFragment, RebateApplyFragment,
 * ApplicationRecordTabFragment) under a tab strip whose titles can carry count badges. initData
 * fills the titles, builds the pager, then builds the tab navigator and binds it to the pager, so
 * the titles and the pager already exist when the strip is drawn. badgeCounts is the shared state:
 * updateBadgeCount writes it and refreshes the navigator, tab titles read it to draw badges, and
 * tab clicks and page changes read slot 1 to show or hide the help icon. onNewIntent moves to a
 * page and sets the record tab's selection from string extras.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.rebate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.clickWithTrigger
import com.torvenix.bamenshenqi.basecommons.utils.setupFragmentViewPager
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRebateBinding
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.ApplicationRecordTabFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyOldFragment
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplyViewModel

import app.common.JumpRouter
import app.config.BmConstants
import app.dialog2.MessageDialog
import app.download.util.ConvertUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

@Route(path = "/userCenter/RebateOldActivity")
class RebateOldActivity : BmBaseActivity<ActivityRebateBinding>() {

    /**
     * Null until initMagicIndicator runs. If updateBadgeCount is called before then, it only
     * stores the count, and the first build of the titles picks it up.
     */
    private var navigator: CommonNavigator? = null
    /**
     * The order of this list fixes the tab order and the indexes that the rest of the class uses,
     * including the cast of slot 2 in onNewIntent.
     */
    private val fragments: MutableList<Fragment> by lazy { ArrayList<Fragment>() }
    private val viewModel: RebateApplyViewModel by lazy { RebateApplyViewModel() }
    private var titles:  MutableList<String> = mutableListOf()
    /**
     * Holds one string per tab. Its size of three must match titles, because getTitleView and both
     * visibility checks index it by tab position.
     */
    private var badgeCounts:MutableList<String> = mutableListOf(BmConstants.INITIAL_BADGE_COUNT.toString(),BmConstants.INITIAL_BADGE_COUNT.toString(),BmConstants.INITIAL_BADGE_COUNT.toString()) //未读红点数量

    override fun initView() = Unit

    override fun getPageName(): String  = getString(R.string.bm_rebate_page)

    override fun getLayoutId(): Int = R.layout.activity_rebate

    override fun initData() {
        // Titles must be set before initMagicIndicator, because the adapter's getCount returns
        // titles.size.
        titles = listOf(getString(R.string.can_apply_for_rebate), getString(R.string.applicable_activities), getString(R.string.application_record)).toMutableList()
        initViewPager()
        initMagicIndicator()
        initActionBar()
        initHelpClick()
   }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null){
            // Both extras are read as strings. ConvertUtils.toInt falls back to 0, so a missing
            // indicatorIndex opens the first page.
            mBinding?.vpRebate?.currentItem = ConvertUtils.toInt(intent.extras?.getString("indicatorIndex"), 0)
            (fragments[2] as? ApplicationRecordTabFragment)?.selectedIndex = ConvertUtils.toInt(intent.extras?.getString("currentItem"), 0)
        }
    }

    private fun initActionBar() {
        mBinding?.actionBar?.run {
            setMiddleTitleAndColor(getString(R.string.bm_rebate_page), "#000000")
            setActionBarBackgroundColor("#ffffff")
            setRightTitle(getString(R.string.rebate_guide))
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            rightTitle?.setOnClickListener {
                JumpRouter.openWebView(this@RebateOldActivity, BmConstants.GUIDE_REBATES_URL, 1, getString(R.string.rebate_guide))
            }
        }
    }

    private fun initHelpClick(){
        mBinding?.ivHelp?.clickWithTrigger {
            MessageDialog.create(
                this@RebateOldActivity,
                getString(R.string.warm_tips),
                getString(R.string.warm_tips_content),
                getString(R.string.warm_tips_content1)
            ) {
                // Runs from the dialog's callback. It calls ignoreRemind on the view model, hides
                // the icon and zeroes the badge at HELP_BADGE_INDEX, so the tabs redraw without
                // that badge.
                viewModel.ignoreRemind()
                mBinding?.ivHelp?.visibility = View.GONE
                updateBadgeCount(BmConstants.HELP_BADGE_INDEX, 0)
            }.show()
        }
    }
    /**
     * position must be 0 to 2, or the list write throws. notifyDataSetChanged makes the navigator
     * rebuild its title views, so getTitleView reads the new value. For example,
     * updateBadgeCount(1, 0) removes tab 1's badge and makes the next move to page 1 hide the help
     * icon.
     */
    fun updateBadgeCount(position: Int, count: Int) {
        badgeCounts[position] = count.toString()
        navigator?.notifyDataSetChanged()
    }

    private fun initViewPager() {
        fragments.add(RebateApplyOldFragment())
        fragments.add(RebateApplyFragment())
        // The record tab starts on the page given by the launching intent's currentItem extra,
        // which defaults to 0.
        fragments.add(ApplicationRecordTabFragment.newInstance(ConvertUtils.toInt(intent.extras?.getString("currentItem"), 0)))
        mBinding?.vpRebate?.run {
            // With three pages, a limit of 2 keeps every page attached whichever one is shown.
            offscreenPageLimit = 2
            setupFragmentViewPager(supportFragmentManager, fragments)
        }
    }

    private fun initMagicIndicator() {
        navigator = CommonNavigator(this)
        navigator?.run {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val badgePagerTitleView = BadgePagerTitleView(context)
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    simplePagerTitleView.text = titles[index]
                    simplePagerTitleView.textSize = 14f
                    simplePagerTitleView.normalColor = Color.parseColor("#909090")
                    simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                    simplePagerTitleView.setOnClickListener {
                        mBinding?.vpRebate?.currentItem = index
                        // The help icon follows the same rule as onPageSelected: it is visible
                        // only on tab 1, and only while that tab's count is neither empty nor "0".
                        if (index == 1 && !TextUtils.isEmpty(badgeCounts[index])
                            && !TextUtils.equals("0", badgeCounts[index])
                        ) {
                            mBinding?.ivHelp?.visibility = View.VISIBLE
                        } else {
                            mBinding?.ivHelp?.visibility = View.GONE
                        }
                    }
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView)

                    // A badge view is attached only for a non-empty count other than "0".
                    // Otherwise the title is returned without a badge.
                    if (!TextUtils.isEmpty(badgeCounts[index]) && !TextUtils.equals("0", badgeCounts[index])) {
                        val badgeView = LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null) as TextView
                        // Counts above 99 are capped in the text, so a count of 150 shows as 99+
                        // while 42 shows as 42.
                        if (badgeCounts[index].toInt() > 99) {
                            badgeView.text = "99+"
                        } else {
                            badgeView.text = badgeCounts[index]
                        }
                        badgePagerTitleView.setBadgeView(badgeView)
                        // These rules place the badge -3dp from the content's right edge and -7dp
                        // from its top.
                        badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, (-3).toDouble())))
                        badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, (-7).toDouble())))
                        // With false, the badge stays visible after its tab is selected.
                        badgePagerTitleView.setAutoCancelBadge(false)
                    }
                    return badgePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator = LinePagerIndicator(context)
                    linePagerIndicator.setColors(Color.parseColor("#F67B29"))
                    // MODE_EXACTLY draws the line at the fixed 20dp lineWidth rather than at the
                    // width of the tab or the text.
                    linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                    linePagerIndicator.roundRadius = 10f
                    linePagerIndicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    return linePagerIndicator
                }
            }
        }
        // Adjust mode spreads the three tabs across the full width of the strip.
        navigator?.isAdjustMode = true
        mBinding?.mi?.navigator = navigator

        mBinding?.vpRebate?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            // Called when the page changes by swipe, by a tab click or by setting currentItem in
            // onNewIntent, so the help icon stays in step however the page changes.
            override fun onPageSelected(position: Int) {
                if (position == 1 && !TextUtils.isEmpty(
                        badgeCounts[position]
                    ) && !TextUtils.equals("0", badgeCounts[position])
                ) {
                    mBinding?.ivHelp?.visibility = View.VISIBLE
                } else {
                    mBinding?.ivHelp?.visibility = View.GONE
                }
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Forwards the pager's scroll and selection events to the tab strip, so its indicator line
        // and selected title follow the pager.
        ViewPagerHelper.bind(mBinding?.mi, mBinding?.vpRebate)
    }
}
