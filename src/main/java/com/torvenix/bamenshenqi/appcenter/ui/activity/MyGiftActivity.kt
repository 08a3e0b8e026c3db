/*
 * Shows the user's gift packages as three swipeable pages, with a tab title over each page that
 * can carry a count badge. initData sets the titles, initActionBar registers with EventBus,
 * initViewPager adds the fragments and badge slots, and initMagicIndicator builds the tab strip.
 * Titles, fragments and badge slots are matched by index 0 to 2. A ReceiveEvent writes one badge
 * slot and makes the navigator rebuild its titles.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ReceiveEvent
import com.torvenix.bamenshenqi.appcenter.databinding.MyGiftActivityBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyGiftCanReceiveFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyGiftRebateFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.MyGiftReceivedFragment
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的礼包
 */
@Route(path = "/appCenter/MyGiftActivity")
class MyGiftActivity: BmBaseActivity<MyGiftActivityBinding>() {

    /**
     * Tab labels in page order; the navigator adapter reads both its tab count and each title's
     * text from this list.
     */
    private var tabTitles: List<String>? = null
    /**
     * Kept as a field so getReceiveCount can make it rebuild the tab titles after a badge slot
     * changes.
     */
    private var commonNavigator: CommonNavigator? = null
    /**
     * One badge text per tab, by tab index; an empty or "0" entry shows no badge. Null until
     * initViewPager runs.
     */
    private var badgeCounts: MutableList<String>? = null

    override fun getLayoutId(): Int = R.layout.my_gift_activity

    override fun initView() {

    }

    override fun initData() {
        // Must be set before initMagicIndicator runs, because its adapter takes the tab count from
        // this list; the order must match the fragments in initViewPager.
        tabTitles = arrayOf(getString(R.string.can_receive), getString(R.string.been_received), getString(R.string.rebate_package)).asList()
        // Registration happens here, before initViewPager creates badgeCounts, so a ReceiveEvent
        // arriving in between finds badgeCounts null and is dropped by the safe call.
        initActionBar()
        initViewPager()
        initMagicIndicator()
    }

    override fun getPageName(): String {
        return getString(R.string.my_gift)
    }

    private fun initActionBar() {
        EventBus.getDefault().register(this)//注册
        binding?.actionBar?.apply {

            setMiddleTitleResAndColor(R.string.my_gift, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { onBackClick(it) }
        }
    }



    private fun onBackClick(view: View) {
        finish()
    }


    /**
     * 更新角标数量
     * @param receiveCount
     */
    @Subscribe
    fun getReceiveCount(receiveCount: ReceiveEvent) {
        // The event's index must lie in 0..2, the slots seeded in initViewPager, or set throws.
        // Example: index 1 with total 4 stores "4" and the rebuild shows a 4 badge on the second
        // tab; total 0 stores "0" and the badge disappears.
        badgeCounts?.set(receiveCount.index, receiveCount.total.toString())
        commonNavigator?.notifyDataSetChanged()
    }


    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        badgeCounts = ArrayList()
        val list: MutableList<Fragment> = mutableListOf()

        // Seeds one slot per tab so set() and the lookups in getTitleView find indexes 0, 1 and 2;
        // every tab starts without a badge.
        badgeCounts?.add("0")
        badgeCounts?.add("0")
        badgeCounts?.add("0")
        list.add(MyGiftCanReceiveFragment.newInstance())
        list.add(MyGiftReceivedFragment.create())
        list.add(MyGiftRebateFragment.newInstance())
        val sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        sectionsPagerAdapter.setFragments(list)
        // With three pages, a limit of 3 keeps every fragment alive across tab switches.
        binding?.viewPager?.offscreenPageLimit = 3
        binding?.viewPager?.adapter = sectionsPagerAdapter
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Wraps the colored title so a badge can be attached over it below.
                val commonPagerTitleView = BadgePagerTitleView(context)
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = tabTitles?.get(index)
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_909090)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_323232)
                colorTransitionPagerTitleView.setOnClickListener { binding?.viewPager?.currentItem = index }
                commonPagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView)

                //设置Badge以及角标的相对位置
                if (badgeCounts != null && !TextUtils.isEmpty(badgeCounts!![index]) && !TextUtils.equals("0", badgeCounts!![index])) {
                    // Reached only when this tab's slot holds a non-empty value other than "0",
                    // such as "4".
                    val badgeTextView = LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null) as TextView
                    badgeTextView.text = badgeCounts!![index]
                    badgeTextView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                    commonPagerTitleView.setBadgeView(badgeTextView)
                    // The badge sits 1dp past the content's right edge and, through the negative
                    // offset, 5dp above its top.
                    commonPagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 1.0)))
                    commonPagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0)))
                    // Keeps the badge when its tab is selected, so only an event with total 0
                    // hides it.
                    commonPagerTitleView.setAutoCancelBadge(false)
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                // MODE_EXACTLY draws a fixed 20dp line, 3dp tall, instead of matching the title
                // width.
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }

        // Spreads the titles evenly across the width instead of letting them scroll.
        commonNavigator?.isAdjustMode = true

        binding?.magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initActionBar, so the destroyed activity no longer
        // receives ReceiveEvent posts.
        EventBus.getDefault().unregister(this)//反注册
    }
}
