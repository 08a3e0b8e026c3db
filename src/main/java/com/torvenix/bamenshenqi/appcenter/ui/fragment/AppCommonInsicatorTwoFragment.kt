/*
 * Shows one list fragment per tab entry passed in the arguments, with a row of tab titles above a
 * shared container and a size filter popup. initTabs builds the child fragments and the title
 * navigator, and lazyInit then sets up the filter and shows the first child. Tab taps and filter
 * choices share selectedIndex and the minSize/maxSize byte range, and push that range into the
 * selected AppCommonListFragment through updateTabSelected. Children are hidden and shown rather
 * than replaced, so each keeps its state. The popup is closed on tab taps, on losing visibility
 * and on any TabClickEvent.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentCommonIndicatorBinding
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import app.dialog.ItemSelectPopup
import app.common.EventTracker
import app.common.DisplayUtils
import app.download.task.ListUtils
import app.core.base.event.bus.TabClickEvent
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppCommonInsicatorTwoFragment : LazyVmFragment<FragmentCommonIndicatorBinding>() {

    private var indicatorAdapter: CommonNavigatorAdapter? = null
    private var pagerAdapter: SectionsPagerAdapter? = null

    /**
     * Read from the arguments in onCreate; when null, initTabs builds no children and the
     * navigator reports a count of 0.
     */
    private var tabEntities: ArrayList<BmIndicatorChildEntity>? = null
    private var tabName: String? = null
    private var fragments: MutableList<Fragment>? = null

    /**
     * Child shown in container_layout; switchFragment compares against it by identity to skip a
     * transaction when the same tab is picked again.
     */
    private var currentFragment: Fragment? = null


    /**
     * Only created when the binding has a magicIndicator; tab taps call it so the indicator
     * follows the tapped title.
     */
    private var indicatorHelper: FragmentContainerHelper? = null
    private var filterPopup: ItemSelectPopup? = null

    /**
     * Indexes fragments; starts at 0 to match the first child that lazyInit shows.
     */
    private var selectedIndex: Int = 0 //当前选择的FragmentIndex
    /**
     * Inclusive-looking byte bounds set by the filter popup; the defaults 0 and Long.MAX_VALUE
     * mean no size limit, and the same range is reapplied to every tab the user switches to.
     */
    private var minSize: Long = 0
    private var maxSize: Long = Long.MAX_VALUE

    companion object Factory {
        fun newInstance(bundle: Bundle?): AppCommonInsicatorTwoFragment {
            val fragment = AppCommonInsicatorTwoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_indicator
    }

    /**
     * initTabs must run first because it fills fragments, which both the filter listener and the
     * first switchFragment call read.
     */
    override fun lazyInit() {
        initTabs()
        initFilterPopup()
        binding?.titleView?.setOnClickListener(View.OnClickListener { v -> onFilterButtonClick(v) })
        // fragments has exactly one entry per tab entity, so index 0 exists whenever tabEntities
        // is not empty.
        if (ListUtils.isNotEmpty(tabEntities))
            fragments?.let { switchFragment(it[0]) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tabEntities = arguments!!.getParcelableArrayList("jump_tab_commoninsicator")
        }
        // Guarded so a repeated onCreate does not register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * TabClickEvent事件
     */
    @Subscribe
    fun onEvent(event: TabClickEvent?) {
        // Any tab click event elsewhere closes the filter popup so it does not stay over a page
        // the user left.
        if (filterPopup != null) {
            filterPopup!!.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    private fun initTabs() {
        // Always reset to a fresh list, even with no tab entities, so later null checks on it
        // pass.
        fragments = ArrayList()
        if (tabEntities != null) {
            val size = tabEntities!!.size
            for (i in 0 until size) {
                val bundle = Bundle()
                tabName = arguments?.getString("tab_name")
                bundle.putString("tdCodeName", arguments?.getString("tdCodeName"))
                // Each child gets a combined name, for example tab_name "Games" and entity "RPG"
                // give "Games-RPG".
                bundle.putString("tab_name", arguments?.getString("tab_name") + "-" + tabEntities?.get(i)?.name)
                bundle.putString("code", arguments?.getString("code"))
                // dataId is only written when the entity at this index is not null.
                tabEntities?.get(i)?.let { bundle.putInt("manage_dataid", it.dataId) }
                bundle.putString("jump_common_list_filter", tabEntities?.get(i)?.filter)
                arguments?.let { bundle.putBoolean("jump_ismode_page", it.getBoolean("jump_ismode_page")) }
                fragments?.add(AppCommonListFragment.newInstance(bundle))
            }
            // The indicator row is only made visible when tab entities were supplied.
            binding?.magicIndicator?.visibility = View.VISIBLE
        }
        pagerAdapter = SectionsPagerAdapter(childFragmentManager)
        if (fragments != null) {
            pagerAdapter!!.fragments = fragments!!
        }
        //适配器
        indicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Title count follows tabEntities, which matches the size of fragments.
                return if (tabEntities == null) 0 else tabEntities!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                commonPagerTitleView.text = tabEntities?.get(index)?.name
                commonPagerTitleView.textSize = 14f
                if (activity != null) {
                    commonPagerTitleView.setNormalColor(ContextCompat.getColor(activity!!, R.color.color_909090))
                    commonPagerTitleView.setSelectedColor(ContextCompat.getColor(activity!!, R.color.main_color))
                }
                commonPagerTitleView.setOnClickListener {
                    //切换Fragment
                    selectedIndex = index
                    // Cast to AppCommonListFragment below holds because initTabs only adds that
                    // type.
                    val fragment = fragments?.get(index)
                    if (fragment != null) {
                        // Shows the tapped child, then gives it the current size range so its list
                        // matches the filter label.
                        switchFragment(fragment)
                        (fragment as AppCommonListFragment).updateTabSelected(minSize, maxSize)
                    }
                    // Moves the indicator line to the tapped index.
                    indicatorHelper?.handlePageSelected(index)
                    EventTracker.trackEventWithParam(context, "新版Tab栏目点击", tabName + "-" + tabEntities?.get(index)?.name)
                    // A tab tap also closes an open filter popup.
                    if (null != filterPopup && filterPopup!!.isShowing) {
                        filterPopup!!.dismiss()
                    }
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setRoundRadius(10f)
                indicator.setMode(2)
                indicator.setLineWidth(DisplayUtils.dip2pxRounded(context, 0f).toFloat())
                indicator.setColors(if (activity != null) ContextCompat.getColor(activity!!, R.color.color_dfdfdf) else null)
                return indicator
            }
        }

        // Title views and the indicator line are supplied by indicatorAdapter through this
        // navigator.
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(indicatorAdapter)
        binding?.magicIndicator?.let {
            it.navigator = commonNavigator
            indicatorHelper = FragmentContainerHelper(it)
        }
    }

    /**
     * Popup entries are positional: index 0 is all sizes and 1 to 5 map to the byte ranges set in
     * the listener.
     */
    private fun initFilterPopup() {
        val items = ArrayList<String>()
        items.add("全部大小")
        items.add("20M以下")
        items.add("20-50M")
        items.add("50-100M")
        items.add("100-500M")
        items.add("500M以上")
        filterPopup = ItemSelectPopup(BaseApplication.baseApplication, items, object : ItemSelectPopup.OnItemSelectListener {
            override fun onItemSelected(index: Int, item: String?) {
                binding?.titleView?.text = item
                //执行筛选
                if (fragments != null && fragments!!.size > 0) {
                    val appCommonListFragment: Fragment = fragments!![selectedIndex]
                    if (appCommonListFragment is AppCommonListFragment) {
                        when (index) {
                            //全部大小
                            0 -> {
                                minSize = 0
                                maxSize = Long.MAX_VALUE
                            }
                            1 -> {
                                minSize = 0
                                // 20 * 1024 * 1024 = 20971520 bytes, computed as Int and then
                                // widened.
                                maxSize = (20 * 1024 * 1024).toLong()
                            }
                            2 -> {
                                minSize = (20 * 1024 * 1024).toLong()
                                maxSize = (50 * 1024 * 1024).toLong()
                            }
                            3 -> {
                                minSize = (50 * 1024 * 1024).toLong()
                                maxSize = (100 * 1024 * 1024).toLong()
                            }
                            4 -> {
                                minSize = (100 * 1024 * 1024).toLong()
                                // 500 * 1024 * 1024 = 524288000, still inside the Int range before
                                // toLong.
                                maxSize = (500 * 1024 * 1024).toLong()
                            }
                            5 -> {
                                minSize = (500 * 1024 * 1024).toLong()
                                maxSize = Long.MAX_VALUE
                            }
                        }
                        // An index outside 0 to 5 leaves the previous range in place and applies
                        // it again.
                        appCommonListFragment.updateTabSelected(minSize, maxSize)
                    }
                }
            }
        })
        // -0x69000000 as an ARGB Int is 0x97000000, black at alpha 151 of 255.
        val cw = ColorDrawable(-0x69000000)
        filterPopup!!.setBackgroundDrawable(cw)
        filterPopup!!.setAnimationStyle(R.style.pop_animation)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Closes the popup when this fragment stops being visible to the user.
        if (!isVisibleToUser)
            if (filterPopup != null && filterPopup!!.isShowing) {
                filterPopup!!.dismiss()
            }
    }

    private fun switchFragment(targetFragment: Fragment) {
        // Reselecting the current child does nothing.
        if (targetFragment === currentFragment) {
            return
        }

        val transaction = childFragmentManager.beginTransaction()
        //先判断是否被add过
        if (!targetFragment.isAdded) {
            //隐藏当前的fragment，add下一个到Activity中
            if (currentFragment == null) {
                // First child shown: nothing to hide, so the target is only added.
                transaction.add(R.id.container_layout, targetFragment).commitAllowingStateLoss()
            } else {
                // The previous child is hidden rather than removed, so its views and state remain.
                transaction.hide(currentFragment!!).add(R.id.container_layout, targetFragment).commitAllowingStateLoss()
            }
        } else {
            //隐藏当前的fragment，显示下一个
            if (currentFragment != null) {
                // An added target with no recorded current child commits nothing, but the target
                // is still recorded as current below.
                transaction.hide(currentFragment!!).show(targetFragment).commitAllowingStateLoss()
            }
        }
        // Recorded after the commit call so the next switch hides this child.
        currentFragment = targetFragment
    }

    protected fun onFilterButtonClick(view: View) {
        // The same button toggles the popup: a second tap closes it.
        if (filterPopup != null && filterPopup!!.isShowing) {
            filterPopup!!.dismiss()
        } else {
            val containerLayout = binding?.containerLayout
            if (containerLayout != null) {
                val height = containerLayout.height
                // The popup is anchored at dividerView and sized to the container's current
                // height, which is 0 before layout.
                filterPopup?.showWithHeight(binding?.dividerView, height)
            }
        }
    }
}
