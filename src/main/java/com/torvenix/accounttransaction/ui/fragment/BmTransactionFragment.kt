/*
 * Trading home tab. lazyInit wires the horizontal selection list, pull-to-refresh and a three-page
 * pager, then observes the shared view model and loads every section. Page and tab stay in step
 * through the view model's tabIndex: each page change reports to it, and its observer moves the
 * pager and the indicator. Tab labels live in titles, which holds fewer entries than there are
 * pages, so the last page has no tab. A static weak reference to the live instance lets other code
 * switch pull-to-refresh and header collapsing.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.core.common.base.binding.DataBindingConfig
import app.core.lib.common.event.RefreshEvent
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.accounttransaction.ui.activity.OfficialSelectionActivity
import com.torvenix.accounttransaction.ui.rvadapter.OfficialSelectionAdapter
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentTransactionHomeBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

/**
 * 交易中心（主页的交易 tab）：我要卖号、小号回收、我的小号、交易记录，官方精选，以及
 * 账号交易列表 / 夺宝两页（夺宝开关打开时显示）和我的夺宝记录页。
 */
class BmTransactionFragment : LazyVmFragment<FragmentTransactionHomeBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance and
     * data.
     */
    private val viewModel by activityViewModels<BmTransactionViewModel>()
    private var officialAdapter: OfficialSelectionAdapter? = null
    private var navigator: CommonNavigator? = null
    /**
     * Tab labels: the trading label is added in setupPages, and the treasure label is added or
     * removed by treasureShow.
     */
    private val titles = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.fragment_transaction_home

    override fun createBindingVariables(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_transaction_home, viewModel)
            .addBindingParam(BindingVariables.viewModel, viewModel)

    override fun lazyInit() {
        // Set first so the companion helpers target this instance.
        current = WeakReference(this)
        binding?.let { b ->
            officialAdapter = OfficialSelectionAdapter(mutableListOf())
            b.listRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            b.listRecyclerView.adapter = officialAdapter
            b.thirdActionText.setOnClickListener {
                startActivity(Intent(it.context, OfficialSelectionActivity::class.java))
            }
            // Only pull-to-refresh is used; load-more is off.
            b.refreshLayout.setEnableLoadMore(false)
            b.refreshLayout.setOnRefreshListener {
                loadData()
                // Re-sends the shown page index after reloading so the tab indicator is
                // re-aligned.
                viewModel.setTabIndex(b.viewPager.currentItem)
                // Ends the spinner at once, without waiting for the requests started above.
                it.finishRefresh()
            }
            setupPages(b)
        }
        observeData()
        loadData()
        EventBus.getDefault().register(this)
    }

    private fun setupPages(b: FragmentTransactionHomeBinding) {
        val fragments = mutableListOf<Fragment>(
            SmallAccountTransactionListFragment(),
            SmallAccountTakeTreasureListFragment(),
            TreasureRecordFragment()
        )
        titles.add(getString(R.string.str_account_transaction))
        val pagerAdapter = SectionsPagerAdapter(childFragmentManager)
        pagerAdapter.setFragments(fragments)
        // Swiping is off, so pages change only through tab taps or tabIndex.
        b.viewPager.canScrollHorizontal = false
        // A limit equal to the page count keeps all three pages alive once they are created.
        b.viewPager.offscreenPageLimit = fragments.size
        b.viewPager.adapter = pagerAdapter
        b.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Feeds the index back into tabIndex; its observer skips setCurrentItem when the
                // pager is already on that page, so the two do not loop.
                viewModel.setTabIndex(position)
            }
        })
        navigator = CommonNavigator(context).apply { adapter = TabAdapter() }
        b.root.findViewById<MagicIndicator>(R.id.transaction_tab_indicator)?.navigator = navigator
    }

    private fun observeData() {
        // Example: index 2 with two titles moves the pager to the record page but leaves the
        // indicator unchanged, since it has no tab for that page.
        viewModel.tabIndex.observe(this) { index ->
            binding?.viewPager?.let { if (it.currentItem != index) it.setCurrentItem(index, false) }
            // 我的夺宝记录页（第 3 页）不在标签里
            if (index < titles.size) navigator?.onPageSelected(index)
        }
        // The selection area is hidden for a null or empty list.
        viewModel.officialSelectionList.observe(this) { list ->
            binding?.rightContainer?.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            officialAdapter?.setNewInstance(list?.toMutableList())
        }
        viewModel.treasureUnReadCount.observe(this) { count ->
            binding?.countText?.apply {
                // A count of 0 or less hides the badge.
                visibility = if (count > 0) View.VISIBLE else View.GONE
                text = count.toString()
            }
        }
        viewModel.treasureShow.observe(this) { show ->
            val tab = getString(R.string.str_take_treasure)
            // The contains check stops a repeated true from adding a second treasure tab.
            if (show && !titles.contains(tab)) titles.add(tab)
            if (!show) titles.remove(tab)
            // Rebuilds the tab views from titles.
            navigator?.notifyDataSetChanged()
        }
        viewModel.initParams.observe(this) {
            // The delivered value is ignored; visibility comes from the cached user's
            // accountRecycle, and the area is hidden when that is not 1 or the cache is null.
            binding?.contentContainer?.visibility =
                if (SystemUserCache.getSystemUserCache()?.accountRecycle == 1) View.VISIBLE else View.GONE
        }
        viewModel.anniversaryConfig.observe(this) { config ->
            val image = config?.get("activity_image")
            // The header shows only when activity_image is non-empty, while activity_image_2 is
            // loaded whenever present, even with the header hidden.
            binding?.headerLayout?.visibility = if (image.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.secondActionText?.text = config?.get("activity_content")
            if (!image.isNullOrEmpty()) ImageLoaderUtils.loadImage(context, image, binding?.settingsImage)
            config?.get("activity_image_2")?.let { ImageLoaderUtils.loadImage(context, it, binding?.messageImage) }
        }
    }

    /** 交易中心首页数据：参数、开关、文案、官方精选、夺宝未读 */
    private fun loadData() {
        viewModel.refreshCanSell()
        viewModel.loadInitParameters()
        viewModel.loadIsShowTreasure()
        viewModel.loadRefundSwitch()
        viewModel.loadCopyWrite()
        viewModel.loadGuaranteedTransactions()
        viewModel.loadTreasureUnReadCount()
        val params = RequestParams.buildBasicObjectParams(context)
        // First page of ten items for the selection list.
        params["pageNum"] = 1
        params["pageSize"] = 10
        viewModel.loadOfficialSelectionList(params)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked each time the tab returns to the foreground.
        viewModel.refreshCanSell()
    }

    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        // A bus RefreshEvent reloads everything, like a pull, and re-sends the page index.
        loadData()
        binding?.viewPager?.let { viewModel.setTabIndex(it.currentItem) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Cleared only if it still points here, so a newer instance that has already taken over is
        // kept.
        if (current?.get() === this) current = null
    }

    private inner class TabAdapter : CommonNavigatorAdapter() {
        /**
         * Reads titles live, so notifyDataSetChanged picks up added or removed tabs.
         */
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            SimplePagerTitleView(context).apply {
                text = titles[index]
                textSize = 16f
                normalColor = ContextCompat.getColor(context, R.color.color_909090)
                selectedColor = ContextCompat.getColor(context, R.color.black_000000)
                // Tapping a tab sets the pager page, which then reports through onPageSelected.
                setOnClickListener { binding?.viewPager?.currentItem = index }
            }

        override fun getIndicator(context: Context): IPagerIndicator =
            LinePagerIndicator(context).apply {
                // MODE_EXACTLY draws the underline at the fixed 20dp width rather than the title
                // width.
                mode = LinePagerIndicator.MODE_EXACTLY
                lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                setColors(ContextCompat.getColor(context, R.color.main_color))
            }
    }

    companion object {
        /** 当前显示的交易中心，列表页据此开关下拉刷新和头部折叠 */
        private var current: WeakReference<BmTransactionFragment>? = null

        /** 列表有数据时头部随列表滚动折叠，空页和错误页时固定 */
        @JvmStatic
        fun setAppBarScrollFlags(scroll: Boolean) {
            // Each step returns quietly when there is no live fragment, no header child, or params
            // that are not AppBarLayout params.
            val appBar = current?.get()?.binding?.appBarLayout ?: return
            val header = appBar.getChildAt(0) ?: return
            val params = header.layoutParams as? AppBarLayout.LayoutParams ?: return
            // true lets the header scroll away until collapsed, while 0 clears every scroll flag
            // and pins it.
            params.scrollFlags = if (scroll) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else 0
            // Reassigning the params is what makes the layout apply the new flags.
            header.layoutParams = params
        }

        @JvmStatic
        fun enableRefresh(enable: Boolean) {
            // Does nothing when no fragment or binding is present.
            current?.get()?.binding?.refreshLayout?.setEnableRefresh(enable)
        }
    }
}
