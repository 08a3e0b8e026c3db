/*
 * Shows the user's integral value and its record history in three tabs (all, income and
 * expenditure), each an AchievementValueFragment created with a filter string. initData builds the
 * fragments, attaches them to the ViewPager and then builds a MagicIndicator tab strip bound to
 * that pager. Titles and pages are therefore paired by index. The balance text comes from
 * MyAssetsVM: initObservers writes its LiveData into integralText, and onResume asks the view
 * model to fetch the value again each time the screen comes back to the foreground.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.content.Context
import android.graphics.Color
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.setupFragmentViewPager
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityIntegralDetailedBinding
import com.torvenix.bamenshenqi.usercenter.ui.fragment.AchievementValueFragment
import com.torvenix.bamenshenqi.usercenter.vm.MyAssetsVM
import app.core.common.base.binding.DataBindingConfig
import app.usercenter.BindingVariables
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@Route(path = "/userCenter/IntegralDetailedActivity")
class IntegralDetailedActivity : BmBaseActivity<ActivityIntegralDetailedBinding>() {

    /**
     * Passed to data binding through createBindingVariables and observed for the balance text.
     */
    private val assetsViewModel : MyAssetsVM by viewModels()
    /**
     * Titles are paired with fragments by index, so this array and initFragments must list the
     * same entries in the same order.
     */
    var tabTitles: Array<String> = arrayOf("全部", "收入", "支出")
    /**
     * Filled by initFragments; the first page uses an empty filter string, the others "income" and
     * "expenditure".
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    private fun initActionBar() {
        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.integral_value_details))
            backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    private fun initFragments() {
        fragments.add(AchievementValueFragment.newInstance(""))
        fragments.add(AchievementValueFragment.newInstance("income"))
        fragments.add(AchievementValueFragment.newInstance("expenditure"))
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        binding?.apply {
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                // The tab count comes from the titles, not from fragments, so both lists need the
                // same length.
                override fun getCount(): Int = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        text = tabTitles[index]
                        textSize = 14f
                        normalColor = Color.parseColor("#909090")
                        selectedColor = Color.parseColor("#000000")
                        setOnClickListener {
                            // Tapping a title changes the pager page; ViewPagerHelper.bind below
                            // moves the indicator when the page changes by swiping.
                            viewPager.currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        setColors(Color.parseColor("#F67B29"))
                        // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp instead of
                        // the title's width; the line is 3dp tall.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        roundRadius = 10f
                        lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                        lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    }
                }
            }
            // Adjust mode spreads the three titles evenly across the indicator's width instead of
            // letting them scroll.
            commonNavigator.isAdjustMode = true
            magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(
                magicIndicator,
                viewPager
            )
        }
    }

    override fun createBindingVariables(): DataBindingConfig {
        return DataBindingConfig(getLayoutId(), assetsViewModel).apply {
            addBindingParam(BindingVariables.viewModel, assetsViewModel)
        }
    }

    override fun getLayoutId() = R.layout.activity_integral_detailed

    override fun initData() {
        initActionBar()
        initFragments()
        // A limit of 2 with three pages keeps all three fragments alive whichever tab is selected.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.setupFragmentViewPager(supportFragmentManager, fragments)
        initMagicIndicator()
    }

    override fun initObservers() {
        // The text updates whenever the LiveData changes, which includes the fetch started in
        // onResume.
        assetsViewModel.getIntegralText().observe(this) { binding?.integralText?.text = it }
    }

    override fun onResume() {
        super.onResume()
        // The value is fetched again on every resume, so the balance reflects changes made on
        // other screens.
        assetsViewModel.fetchIntegral()
    }

    override fun getPageName() = getString(R.string.integral_value_details)

    override fun initView() {}
}
