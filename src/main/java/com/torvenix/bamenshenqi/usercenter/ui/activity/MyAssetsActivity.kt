/*
 * Shows the points balance above two swipeable lists with a tab strip. initData puts two
 * BamenBeanListFragment pages into the ViewPager and builds a CommonNavigator whose titles and
 * underline follow the pager. initObservers writes the view model's text into integralText, and
 * onResume asks the view model to fetch the balance again.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.content.Context
import android.graphics.Color
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.setupFragmentViewPager
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityIntegralDetailedBinding
import com.torvenix.bamenshenqi.usercenter.ui.fragment.BamenBeanListFragment
import com.torvenix.bamenshenqi.usercenter.vm.MyAssetsVM
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 我的资产: the points balance (MyAssetsVM) over the points income and expenditure lists
 * (BamenBeanListFragment 1 and 2). Reached by the bm:// action user.points and the web pages.
 */
@Route(path = "/userCenter/MyAssetsActivity")
class MyAssetsActivity : BmBaseActivity<ActivityIntegralDetailedBinding>() {

    private val assetsViewModel: MyAssetsVM by viewModels()
    /**
     * Titles by page position: index 0 labels the type-1 fragment and index 1 the type-2 one.
     */
    private val tabTitles = arrayOf("收入", "支出")

    override fun getLayoutId() = R.layout.activity_integral_detailed

    override fun getPageName() = getString(R.string.my_assets)

    override fun initView() {
        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.my_assets))
            backBtn?.setOnClickListener { finish() }
        }
    }

    override fun initData() {
        // Without a binding there is no pager or indicator to set up, so nothing is done.
        val binding = binding ?: return
        binding.viewPager.setupFragmentViewPager(supportFragmentManager,
            listOf(BamenBeanListFragment.newInstance(1), BamenBeanListFragment.newInstance(2)))
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            // Adjust mode spreads the two titles across the full width instead of letting them
            // scroll.
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ColorTransitionPagerTitleView(context).apply {
                        text = tabTitles[index]
                        normalColor = Color.parseColor("#909090")
                        selectedColor = Color.parseColor("#000000")
                        // A tap on a title moves the pager to that page; for example, index 1
                        // shows the type-2 list.
                        setOnClickListener { binding.viewPager.currentItem = index }
                    }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply { setColors(Color.parseColor("#F67B29")) }
            }
        }
        // Forwards the pager's scrolling and selection to the indicator, so title colors and the
        // underline track swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initObservers() {
        assetsViewModel.getIntegralText().observe(this) { binding?.integralText?.text = it }
    }

    override fun onResume() {
        super.onResume()
        // Fetched on every resume, so the balance is current after returning from another screen.
        assetsViewModel.fetchIntegral()
    }
}
