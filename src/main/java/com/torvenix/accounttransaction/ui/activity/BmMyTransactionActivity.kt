package com.torvenix.accounttransaction.ui.activity

import android.content.Context
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.ui.fragment.AlreadyPurchasedFragment
import com.torvenix.accounttransaction.ui.fragment.AlreadySoldFragment
import com.torvenix.accounttransaction.ui.fragment.ClosedFragment
import com.torvenix.accounttransaction.ui.fragment.InAuditFragment
import com.torvenix.accounttransaction.ui.fragment.InSaleFragment
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.TradingRedDotViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityMyTranscationLayoutBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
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

@Route(path = "/transaction/BmMyTransactionActivity")
class BmMyTransactionActivity : BmBaseActivity<ActivityMyTranscationLayoutBinding>() {

    var navigator: CommonNavigator? = null
    val fragments = mutableListOf<Fragment>()
    var pagerAdapter: SectionsPagerAdapter? = null
    private val redDotViewModel by viewModels<TradingRedDotViewModel>()
    private val transactionViewModel by viewModels<BmTransactionViewModel>()

    override fun getLayoutId() = R.layout.activity_my_transcation_layout

    override fun initData() {
        setupViewPager()
        setupMagicIndicator()
        setupActionBar()
        transactionViewModel.loadTreasureUnReadCount()
    }

    override fun initView() {
        redDotViewModel.loadCommonTabBadgeRed()
    }

    override fun initObservers() {
        super.initObservers()
        redDotViewModel.commonTabBadgeLiveData.observe(this, Observer {
            if (it != null && it.size > 0) {
                if (it[0].childTabs != null && (it[0].childTabs?.size ?: 0) > 0) {
                    // The fourth tab shows a badge while the first child tab is unread
                    tabRedDotFlags[3] = if (it[0].childTabs?.get(0) != null && it[0].childTabs?.get(0)?.readState == 0) 1 else 0
                    navigator?.notifyDataSetChanged()
                }
            }
        })
    }

    private fun setupActionBar() {
        binding?.btActionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getPageName())
            backBtn?.setOnClickListener { finish() }
        }
    }

    private fun setupMagicIndicator() {
        navigator = CommonNavigator(this)
        navigator?.apply {
            isAdjustMode = true
            adapter = MyTransactionTabAdapter(resources.getStringArray(R.array.str_array_my_transaction_tab), this@BmMyTransactionActivity)
        }
        binding?.magicIndicator?.navigator = navigator
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewpager)
    }

    private fun setupViewPager() {
        fragments.add(AlreadyPurchasedFragment())
        fragments.add(InSaleFragment())
        fragments.add(InAuditFragment())
        fragments.add(AlreadySoldFragment())
        fragments.add(ClosedFragment())
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        binding?.viewpager?.adapter = pagerAdapter
        pagerAdapter?.setFragments(fragments)
    }

    override fun getPageName(): String = getString(R.string.my_transaction)

    class MyTransactionTabAdapter(private val titles: Array<String>, private val activity: BmMyTransactionActivity) : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size
        override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
            val badgePagerTitleView = BadgePagerTitleView(context)
            val simplePagerTitleView = SimplePagerTitleView(context).apply {
                normalColor = ContextCompat.getColor(activity, R.color.color_909090)
                selectedColor = ContextCompat.getColor(activity, R.color.black_000000)
                text = titles[index]
                textSize = 14.0f
            }
            badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
            badgePagerTitleView.setOnClickListener { activity.binding?.viewpager?.currentItem = index }
            badgePagerTitleView.setBadgeView(activity.layoutInflater.inflate(R.layout.bubble_layout_red, null) as AppCompatImageView)
            badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -1.0)))
            badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -3.0)))
            badgePagerTitleView.isAutoCancelBadge = false
            if (activity.tabRedDotFlags[index] == 1) {
                badgePagerTitleView.badgeView.visibility = View.VISIBLE
            } else {
                badgePagerTitleView.badgeView.visibility = View.GONE
            }
            return badgePagerTitleView
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                setColors(ContextCompat.getColor(activity, R.color.main_color))
                roundRadius = 2f
                mode = LinePagerIndicator.MODE_EXACTLY
            }
        }
    }


    // One entry per tab; 1 shows that tab's badge
    private val tabRedDotFlags: IntArray = IntArray(5)


}
