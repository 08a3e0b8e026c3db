/*
 * Hosts a two-page rebate screen: a ViewPager holding an apply page and a record page, with a
 * MagicIndicator tab strip above it. initData must fill titles before building the pager and
 * indicator, because the navigator adapter reads titles for its count and labels. Badge text per
 * tab lives in mBadgeCounts, which getTitleView reads whenever title views are built.
 * setBadgeCount writes that list and calls notifyDataSetChanged so the tabs are rebuilt. The tips
 * icon opens a dialog whose confirm callback tells the view model to ignore reminders and resets
 * the badge through setBadgeCount.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.rebate

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.setDebouncedClick
import com.torvenix.bamenshenqi.basecommons.utils.setupFragmentViewPager
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRebateBinding
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyRecordFragment
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplyViewModel

import app.common.JumpRouter
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.dialog2.MessageDialog

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

@Route(path = "/userCenter/RebateActivity")
class RebateActivity : BmBaseActivity<ActivityRebateBinding>() {

    /**
     * Page order here is the tab order, so index 0 pairs with the first title and index 1 with the
     * second.
     */
    private val fragments by lazy { mutableListOf<Fragment>() }
    /**
     * Built directly rather than through a provider; in this class it is used only by the tips
     * dialog callback.
     */
    private val viewModel by lazy { RebateApplyViewModel() }

    override fun getLayoutId(): Int = R.layout.activity_rebate
    override fun initView() = Unit
    var commonNavigator: CommonNavigator? = null
    var titles = listOf<String>()
    /**
     * Holds one badge string per tab, indexed like titles; getTitleView reads mBadgeCounts[index],
     * so this list needs at least as many entries as titles.
     */
    private var mBadgeCounts = mutableListOf(AppConfig.DEFAULT_NUMBER.toString(),AppConfig.DEFAULT_NUMBER.toString())

    override fun initData() {
        // Index 0 is the apply tab and index 1 the record tab, matching the fragment order added
        // in initViewPager.
        titles = arrayOf(getString(R.string.can_apply), getString(R.string.application_record)).toMutableList()
        initViewPager()
        initMagicIndicator()
        initActionBar()
    }

    override fun loadData() {
        binding?.tipsIcon?.setDebouncedClick {
            MessageDialog.create(this, getString(R.string.warm_tips),
                    getString(R.string.warm_tips_content),
                    getString(R.string.warm_tips_content1)){
                // Runs only when the dialog's confirm action fires, not when the icon is tapped.
                viewModel.ignoreRemind()
                binding?.tipsIcon?.visibility = View.GONE
                // setBadgeCount hides the icon only when the value passed is not positive, and it
                // also rebuilds the tab titles with the new badge text.
                setBadgeCount(AppConfig.DEFAULT_NUMBER)
            }.show()
        }
    }

    private fun initViewPager() {
        fragments.add(RebateApplyFragment())
        fragments.add(RebateApplyRecordFragment())
        binding?.viewPager?.let {
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
            // fragment.
            it.offscreenPageLimit = 2
            it.setupFragmentViewPager(supportFragmentManager, fragments)
        }
    }

    private fun initMagicIndicator() {
        //使用CommonNavigator
        commonNavigator = CommonNavigator(this@RebateActivity)

        //创建Adapter
        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                //显示内容
                colorTransitionPagerTitleView.setText(titles[index])
                //显示字体大小
                colorTransitionPagerTitleView.textSize = 14.0f
                //设置普通状态的颜色
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#909090")
                //设置选中状态的颜色
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#000000")
                //点击监听
                colorTransitionPagerTitleView.setOnClickListener {
                    //跳转到对应的Tab
                    binding?.viewPager?.currentItem = index
                }
                // 设置内部视图
                badgePagerTitleView.innerPagerTitleView = colorTransitionPagerTitleView
                // A badge is attached only for text that is non-empty and not "0"; for example "3"
                // shows a badge reading 3, while "0" leaves a plain title. Each rebuild creates a
                // fresh BadgePagerTitleView, so clearing the count also removes an earlier badge.
                if (!TextUtils.isEmpty(mBadgeCounts[index]) && !TextUtils.equals("0", mBadgeCounts[index])) {
                    // 角标View初始化加载布局
                    val badgeTextView: TextView = LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null) as TextView
                    // 角标View处理
                    badgeTextView.text = mBadgeCounts[index]
                    badgePagerTitleView.badgeView = badgeTextView
                    // Places the badge 4dp to the right of the title text and 1dp above its top.
                    badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 4.0)))
                    badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 1.0)))
                    // 是否自动取消角标
                    badgePagerTitleView.isAutoCancelBadge = false
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                // In MODE_EXACTLY the underline keeps the fixed 20dp width set below, whatever the
                // title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }

        commonNavigator?.adapter = commonNavigatorAdapter
        // Adjust mode spreads the two tabs evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator?.isAdjustMode = true
        binding?.indicator?.navigator = commonNavigator
        // Links the indicator to the pager so page swipes move the underline and title colours.
        ViewPagerHelper.bind(binding?.indicator, binding?.viewPager)
        if (intent != null) {
            // The starting tab arrives as a String extra and is converted here, with 0 passed as
            // the default; for example "1" opens on the record tab.
            binding?.viewPager?.currentItem = ConvertUtils.toInt(intent.extras?.getString("indicatorIndex"), 0)
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleAndColor(getString(R.string.bm_rebate_page), "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setRightTitle(getString(R.string.rebate_guide))
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // Back closes the activity instead of going back through pages.
        binding?.actionBar?.backBtn?.setOnClickListener(this::onBackClick)
        binding?.actionBar?.rightTitle?.setOnClickListener(this::onRightTitleClick)
    }


    /**
     * A positive count shows the tips icon, and any other value hides it. The count is stored as
     * text at index AppConfig.DEFAULT_NUMBER, and notifyDataSetChanged makes getTitleView run
     * again. For example, 5 makes the icon visible and puts a badge reading 5 on that tab.
     */
    fun setBadgeCount(count: Int) {
        if (count > 0) binding?.tipsIcon?.visibility = View.VISIBLE else binding?.tipsIcon?.visibility = View.GONE
        mBadgeCounts[AppConfig.DEFAULT_NUMBER] = count.toString()
        commonNavigator?.notifyDataSetChanged()
    }

    override fun getPageName(): String = getString(R.string.bm_rebate_page)

    private fun onBackClick(view: View?) {
        finish()
    }

    fun onRightTitleClick(view: View?) {
        // Opens the rebate guide URL in a web view, titled with the same string as the right-hand
        // action bar title.
        JumpRouter.openWebView(this, AppConfig.GUIDE_REBATES_URL, 1, getString(R.string.rebate_guide))

    }


}
