/*
 * Shows a tabbed page: a MagicIndicator title strip bound to a ViewPager, whose tabs and child
 * fragments are built from indicator data loaded through AppCommonIndicatorVM for the current
 * pageCode. lazyInit must run first, because it creates the view model and the adapters; loadData
 * then makes the one request, and showIndicatorData turns the result into pages or a LoadSir state
 * page. The fragments list, selectedIndex and tabPrefix are shared state between
 * showIndicatorData, addTabFragments and the pager adapter. Separately, EventBus download events
 * refresh the action bar's download badge from BMDownloadService.
 */
package com.torvenix.bamenshenqi.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.download.task.ListUtils
import app.common.DisplayUtils
import app.common.EventTracker
import app.tabs.ViewClickListener
import app.core.base.event.bus.AppDeletedEvent
import account.local.StatusBarUtils
import app.core.download.data.event.DownloadStateEvent
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppCommonInsicatorTwoFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.bamenshenqi.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.databinding.FragmentHomeCommonIndicatorBinding
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random

class AppCommonIndicatorFragment : LazyVmFragment<FragmentHomeCommonIndicatorBinding>() {
    private var indicatorAdapter: IndicatorAdapter? = null
    private var pagerAdapter: SectionsPagerAdapter? = null
    private var navigator: CommonNavigator? = null
    private var loadService: LoadService<*>? = null
    /**
     * Tab to open after data arrives; addTabFragments sets it to the position whose name equals
     * selectSelling, otherwise it stays 0.
     */
    private var selectedIndex = 0
    /**
     * Tab name passed in arguments that should be preselected; empty or null means no
     * preselection.
     */
    private var selectSelling: String? = null
    /**
     * Copied from title once data arrives, then used to build the tdCodeName and tab_name
     * arguments of each child page.
     */
    private var tabPrefix: String? = null
    private var viewModel: AppCommonIndicatorVM? = null
    /**
     * Guards loadData so the request is sent once per fragment instance, even when loadData is
     * called again.
     */
    private var dataRequested: Boolean = false
    /**
     * Child pages in tab order, handed to the pager adapter; addTabFragments only appends to it.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * Default values, used only when no arguments Bundle is set; with a Bundle they are replaced
     * by its values, which are null for missing keys.
     */
    private var title: String? = "MOD"

    private var pageCode: String? = "multi-tab-mod"

    private val sampleNames =
        arrayOf("僵尸", "奥特曼", "火柴人", "三国", "西游", "神奇宝贝")

    private fun randomName(): String {
        val rand = Random().nextInt(6)
        return sampleNames[rand]
    }

    companion object {
        fun newInstance(bundle: Bundle?): AppCommonIndicatorFragment {
            val fragment = AppCommonIndicatorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scans every download task and turns the action bar download badge on if at least one task
     * counts as active. A task counts when state is in 0..4 or appstatus is 3, unless its package
     * is GMS or the Play Store. Example: a single Play Store task with state 2 leaves the badge
     * off.
     */
    private fun updateDownloadState() {
        if (activity == null) return
        val mainThreads = BMDownloadService.getInstance(activity?.applicationContext).appInfoList
        var isVisibleDown = false
        if (mainThreads != null) {
            var i = 0
            val size = mainThreads.size
            while (i < size) {
                if (mainThreads[i].state in 0..4 || mainThreads[i].appstatus == 3) {
                    // 排除GMS和谷歌商店应用进行的下载
                    if (!TextUtils.equals(
                            "com.google.android.gms",
                            mainThreads[i].apppackagename
                        )
                        && !TextUtils.equals(
                            "com.android.vending",
                            mainThreads[i].apppackagename
                        )
                    ) {
                        isVisibleDown = true
                    }
                }
                i++
            }
        }

        if (isVisibleDown) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }

    }

    /**
     * 注册加载失败重新加载事件
     */
    private fun registerLoadSir() {
        val loadSir = LoadSir.getDefault()
        // The reload callback runs when the user taps a LoadSir failure page: it shows the loading
        // page and requests the data again, sending the result into the same showIndicatorData
        // path.
        loadService = loadSir.register<Any>(binding?.viewPager) {
            loadService?.showCallback(LoadingCallback::class.java)
            pageCode?.let { code ->
                viewModel?.getIndicatorData(code)?.observe(this, Observer { entity -> showIndicatorData(entity) })
            }
        }
    }

    /**
     * Called once from lazyInit; it reads the arguments, wires the navigator and the pager, and
     * sets up the action bar, so it must run before loadData can do anything.
     */
    private fun initPageViews() {
        activity?.let { binding?.secondView?.setBackgroundColor(ContextCompat.getColor(it, R.color.main_color)) }
        // Sizes the spacer view to the status bar height so the content starts below it.
        binding?.secondView?.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            StatusBarUtils.getStatusBarHeight(activity)
        )
        // Registered here and unregistered in onDestroy, so the event handlers only receive events
        // after lazyInit has run.
        EventBus.getDefault().register(this)


        if (arguments != null) {
            pageCode = arguments?.getString("pageCode")
            title = arguments?.getString("title")
            selectSelling = arguments?.getString("selectSelling")
        }

        navigator = CommonNavigator(activity)
        indicatorAdapter = IndicatorAdapter().also { navigator?.adapter = it }

        binding?.magicIndicator?.navigator = navigator

        val titleContainer = navigator?.titleContainer
        // Draws dividers between the tab titles, inset 15dp from the top and bottom.
        titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        activity?.let { ctx ->
            titleContainer?.dividerPadding = DisplayUtils.dip2pxRounded(ctx, 15F)
        }

        pagerAdapter = SectionsPagerAdapter(childFragmentManager)

        binding?.viewPager?.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current page alive while swiping.
        binding?.viewPager?.offscreenPageLimit = 3
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager) // magicIndicator bind to viewPager

        registerLoadSir()
        // Shows the real content at once; a later result can swap it for a loading, empty, error
        // or timeout page.
        loadService?.showSuccess()

        run {
            binding?.actionBar?.backBtn?.visibility = View.GONE
            binding?.actionBar?.setMiddleTitleAndColorRes(title, R.color.black_000000)
            // With no title, the download button and its badge are skipped; the title is still set
            // first.
            if (TextUtils.isEmpty(title)) return@run
            binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    startActivity(Intent(context, DownloadManagerActivity::class.java))
                }
            })
            updateDownloadState()
        }
    }

    override fun getLayoutId(): Int {
        return 	R.layout.fragment_home_common_indicator
    }

    override fun lazyInit() {
        viewModel = ViewModelProvider(this).get(AppCommonIndicatorVM::class.java)
        initPageViews()
    }

    /**
     * Does nothing until lazyInit has created pagerAdapter. A call made before that does not set
     * dataRequested, so a later call can still send the request.
     */
    fun loadData() {
        if (pagerAdapter != null) {
            if (!dataRequested) {  // 请求接口数据,恢复此fragment的时候不重复请求数据
                dataRequested = true
                pageCode?.let {
                    viewModel?.getIndicatorData(it)?.observe(this, Observer { entity -> showIndicatorData(entity) })
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStateEvent?) {
        updateDownloadState()
    }

    @Subscribe
    fun onEvent(event: AppDeletedEvent?) {
        updateDownloadState()
    }



    /**
     * Chooses the state page when there are no templates. With a network, an empty templates list
     * shows EmptyCallback, while a null entity or null templates shows ErrorCallback, because size
     * is then null and not 0. Without a network, TimeoutCallback is shown. Only templates[0] is
     * used to build tabs.
     */
    private fun showIndicatorData(bmIndicatorEntity: BmIndicatorEntity?) {
        if (loadService == null) return

        if (bmIndicatorEntity == null || ListUtils.isEmpty(bmIndicatorEntity.templates)) {
            if (BmNetWorkUtils.isNetworkAvailable()) {  // 有网络时，templates为空显示空页面，否则显示加载异常
                if (bmIndicatorEntity?.templates?.size == 0) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
            return
        }else {
            loadService?.showSuccess()
        }

        // 埋点模块名称
        tabPrefix = title

        binding?.magicIndicator?.visibility = View.VISIBLE
        // 当templates第一项的data个数为1时，获取其SubTab子标题；
        // 其他的按照对应的标题顺序赋值进去
        if (bmIndicatorEntity.templates?.get(0)?.data != null && bmIndicatorEntity.templates?.get(
                0
            )?.data?.size == 1
        ) {
            val subTabs: List<BmIndicatorChildEntity>? =
                bmIndicatorEntity.templates?.get(0)?.data?.get(0)?.subTab
            addTabFragments(
                subTabs,
                bmIndicatorEntity
            )
            pagerAdapter?.setFragments(fragments)
            indicatorAdapter?.updateItems(bmIndicatorEntity.templates?.get(0)?.data?.get(0)?.subTab)
            // Set after addTabFragments, because that call is what updates selectedIndex from
            // selectSelling.
            binding?.viewPager?.currentItem = selectedIndex
        } else if (ListUtils.isNotEmpty(bmIndicatorEntity.templates?.get(0)?.data)) {
            val data: List<BmIndicatorChildEntity>? = bmIndicatorEntity.templates?.get(0)?.data
            addTabFragments(data, bmIndicatorEntity)
            pagerAdapter?.setFragments(fragments)
            indicatorAdapter?.updateItems(bmIndicatorEntity.templates?.get(0)?.data)
            binding?.viewPager?.currentItem = selectedIndex
        }
    }

    /**
     * Builds one child fragment per entry, in list order. An entry with its own subTab list gets a
     * second-level indicator fragment, with its own code and the subTab list as a parcelable
     * ArrayList. Any other entry gets a list fragment, with templates[0].code as its code. Both
     * receive tab_name in the form prefix-name, for example "MOD-Games".
     */
    private fun addTabFragments(
        list: List<BmIndicatorChildEntity>?,
        bmIndicatorEntity: BmIndicatorEntity?
    ) {
        val size = list?.size ?: 0
        for (i in 0 until size) {
            val bundle = Bundle()
            if (ListUtils.isNotEmpty(list?.get(i)?.subTab)) {
                bundle.putString("tdCodeName", tabPrefix)
                bundle.putString("tab_name", tabPrefix + "-" + list?.get(i)?.name)
                bundle.putString("code", list?.get(i)?.code)
                bundle.putParcelableArrayList(
                    "jump_tab_commoninsicator",
                    list?.get(i)?.subTab as java.util.ArrayList<out Parcelable>?
                )
                fragments.add(AppCommonInsicatorTwoFragment.newInstance(bundle))
            } else {
                // Made visible whenever at least one plain list page is created.
                binding?.firstView?.visibility = View.VISIBLE
                //如果是  开服   传数据
                if (pageCode == "kaifu") {
                    bundle.putString("jump_common_list_keyword", list?.get(i)?.targetId)
                    bundle.putString("jump_common_ohter_list_http", "kaifu")
                } else if (pageCode == "share") {
                    bundle.putInt("manage_dataid", list?.get(i)?.dataId ?: 0)
                    bundle.putString("jump_common_list_filter", list?.get(i)?.filter)
                    bundle.putString("jump_common_ohter_list_http", "shareapp")
                } else {
                    bundle.putInt("manage_dataid", list?.get(i)?.dataId ?: 0)
                    bundle.putString("jump_common_list_filter", list?.get(i)?.filter)
                }
                bundle.putString("tdCodeName", tabPrefix)
                bundle.putString("tab_name", tabPrefix + "-" + list?.get(i)?.name)
                if (bmIndicatorEntity != null) {
                    bundle.putString("code", bmIndicatorEntity.templates?.get(0)?.code)
                }
                if (!TextUtils.isEmpty(selectSelling)) {
                    // When several names match, the last match wins.
                    if (selectSelling == list?.get(i)?.name) selectedIndex =
                        i
                }
                fragments.add(AppCommonListFragment.newInstance(bundle))
            }
        }
    }

    /**
     * Inner class, so it can reach the fragment's navigator, binding, title and activity.
     */
    inner class IndicatorAdapter() : CommonNavigatorAdapter() {
        private var items: List<BmIndicatorChildEntity>? = null

        fun setItems(items: List<BmIndicatorChildEntity>?) {
            this.items = items
        }

        fun updateItems(items: List<BmIndicatorChildEntity>?) {
            this.items = items
            // Uses adjust mode, which spreads titles across the width, only for four or fewer
            // tabs; for example five tabs turns it off. The mode is set before
            // notifyDataSetChanged so the rebuild uses it.
            navigator?.setAdjustMode(count <= 4)
            notifyDataSetChanged()
        }

        fun getItems(): List<BmIndicatorChildEntity>? {
            return items
        }

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Without an attached activity or items, this returns a blank title view. A click switches
         * the pager to this index and logs a tab-click event whose value is title_tabName.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            activity?.let { act->
                val datas = items
                if (datas == null) return@let

                val entity = datas[index]
                colorTransitionPagerTitleView.text = entity?.name
                colorTransitionPagerTitleView.textSize = 14F
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(act, R.color.color_909090)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(act, R.color.black)
                colorTransitionPagerTitleView.setOnClickListener { view ->
                    binding?.viewPager?.currentItem = index
                    this@AppCommonIndicatorFragment.activity?.let {
                        EventTracker.trackEventWithParam(
                            it,
                            "Tab栏目点击",
                            "${this@AppCommonIndicatorFragment.title}_${items?.get(index)?.name}"
                        )
                    }
                }
            }
            return colorTransitionPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).also {
                it.roundRadius = 10F
                // In MODE_EXACTLY the underline is a fixed 20dp wide and does not follow the title
                // width.
                it.mode = LinePagerIndicator.MODE_EXACTLY
                it.setLineWidth(DisplayUtils.dip2pxRounded(context, 20F).toFloat())
                it.setColors(activity?.let { act -> ContextCompat.getColor(act, R.color.main_color) })
            }
        }
    }

}
