/*
 * Shows a tabbed list screen: a MagicIndicator title bar bound to a ViewPager of list fragments,
 * with a download badge in the action bar. initData reads the launch extras and picks one of three
 * tab sources: a parcelable entity passed in the intent, a tag list for the "tagname" page code,
 * or an indicator entity fetched by page code through the view model. Each source appends
 * fragments to the shared fragments list in the same order as the title list it hands to
 * TabAdapter, so page i sits under title i. LoadSir wraps the pager to show loading, empty, error
 * and timeout views, and its reload repeats the same view model requests. EventBus download and
 * deletion events refresh the badge between registration in initData and unregistration in
 * onDestroy.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.download.task.ListUtils
import app.core.base.event.bus.AppDeletedEvent
import app.core.base.event.bus.TabClickEvent
import app.common.DisplayUtils
import app.common.EventTracker
import app.tabs.ViewClickListener
import app.core.download.data.event.DownloadStateEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommonIndicatorBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppCommonInsicatorTwoFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.bamenshenqi.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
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
import java.util.Random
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

/**
 * Screen reached through the ARouter path below. Callers pass pageCode, title, selectSelling,
 * jump_ismode_page and, depending on pageCode, listarry with code, or manage_dataid.
 */
@Route(path = "/appCenter/AppCommonIndicatorActivity")
class AppCommonIndicatorActivity : BmBaseActivity<ActivityCommonIndicatorBinding>() {

    /**
     * Set in initParams. If it is still null, the ?. calls in initData and in the reload listener
     * skip the request, and the page keeps whatever view LoadSir shows.
     */
    var viewModel: AppCommonIndicatorVM? = null
    private var tabAdapter: TabAdapter? = null
    var pagerAdapter: SectionsPagerAdapter? = null
    private var navigator: CommonNavigator? = null
    private var title: String? = null
    var jumpIsModePage: Boolean? = null
    /**
     * Created in registerLoadSir around the ViewPager. The show* methods return early or do
     * nothing until it exists.
     */
    var loadService: LoadService<*>? = null
    /**
     * Page opened after the tabs are built. It starts from the "code" extra on the intent path and
     * is overwritten by buildTabs when a tab name equals selectSelling.
     */
    var selectedIndex = 0
    /**
     * Tab name to preselect. When several tabs share that name, the last match wins, because
     * buildTabs keeps assigning selectedIndex as it walks the list.
     */
    var selectSelling: String? = null
    /**
     * Copied from title before tabs are built. It prefixes each fragment's "tab_name", for example
     * title "Games" and tab "Hot" give "Games-Hot".
     */
    var tdCodeName: String? = null
    /**
     * Pager pages, appended by buildTabs and showTagList and handed whole to pagerAdapter. Nothing
     * here clears it, so every call appends to the pages already in the list.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Replaced in initData by the "pageCode" extra, or by an empty string when that extra is
     * absent. It chooses the data source and, in buildTabs, which bundle keys each leaf fragment
     * receives.
     */
    var pageCode: String = "pageCode"
    /**
     * A title containing this text hides the download badge even while downloads are active.
     */
    private val shareLabel = "分享"
    private val gameNames = arrayOf("僵尸", "奥特曼", "火柴人", "三国", "西游", "神奇宝贝")

    /**
     * 随机展示一个游戏的名字
     */
    private fun randomGameName(): String {
        // The bound 6 equals the size of gameNames, so the index runs from 0 to 5. Resizing the
        // array requires changing this bound to match.
        val nextInt = Random().nextInt(6)
        return gameNames[nextInt]
    }

    /**
     * Recomputes the action bar download badge from the download service's app list. initData and
     * both EventBus handlers call it.
     */
    private fun updateDownloadState() {
        var hasDownloadTask = false

        val downloadService = BMDownloadService.getInstance(this.applicationContext)
        val appinfolists = downloadService.appInfoList

        if (appinfolists != null) {
            // One matching entry is enough to set the flag. The loop does not stop early, so later
            // entries cannot clear it again.
            for (j in appinfolists.indices) {
                // An entry counts when its state is in 0..4 or its appstatus is 3, and its package
                // is neither of the two names excluded below.
                if ((appinfolists[j].state in 0..4 || appinfolists[j].appstatus == 3) && !TextUtils.equals(
                        "com.google.android.gms",
                        appinfolists[j].apppackagename
                    ) && !TextUtils.equals(
                        "com.android.vending",
                        appinfolists[j].apppackagename
                    )
                ) {
                    hasDownloadTask = true
                }
            }
            // 有下载任务且标题不含“分享”时显示下载提示
            if (hasDownloadTask && !TextUtils.isEmpty(title) && !title.orEmpty().contains(shareLabel)) {
                binding?.actionBar?.setHasDownload(true)
            } else {
                binding?.actionBar?.setHasDownload(false)
            }
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

    private fun registerLoadSir() {
        // Runs when the user taps a callback view such as error or empty. It reloads by the
        // current pageCode, and shows the error view again when pageCode is empty.
        loadService = LoadSir.getDefault().register<Any>(binding?.viewPager) {
            // Shows loading first, so the tapped error or empty view is replaced while the new
            // request runs.
            loadService?.showCallback(LoadingCallback::class.java)
            when {
                TextUtils.isEmpty(pageCode) -> {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
                "tagname" == pageCode -> {
                    // Repeats the tag request from initData. A missing extra falls back to id 0.
                    val manage_dataid = intent.getIntExtra("manage_dataid", 0)
                    viewModel?.getTagsList(this@AppCommonIndicatorActivity, manage_dataid)
                        ?.observe(this@AppCommonIndicatorActivity, Observer {
                            it?.run { showTagList(it) }
                        })
                }

                else -> {
                    // Each reload adds another observer to the LiveData that the view model
                    // returns for this page code.
                    viewModel?.getIndicatorList(pageCode)
                        ?.observe(this@AppCommonIndicatorActivity, Observer {
                            showIndicatorEntity(it)
                        })
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_common_indicator

    override fun initData() {
        // Must be paired with the unregister call in onDestroy. Without the register call, the
        // DownloadStateEvent and AppDeletedEvent handlers never run.
        EventBus.getDefault().register(this)
        intent.extras
        // A missing extra becomes an empty string. The branches below treat an empty code as the
        // signal to read tabs from the intent.
        pageCode = intent?.getStringExtra("pageCode") ?: ""
        title = intent?.getStringExtra("title")
        jumpIsModePage = intent?.getBooleanExtra("jump_ismode_page", false)
        selectSelling = intent?.getStringExtra("selectSelling")
        this.navigator = CommonNavigator(this)
        this.tabAdapter = TabAdapter()
        navigator?.adapter = tabAdapter
        binding?.magicIndicator?.navigator = navigator
        navigator?.titleContainer?.run {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerPadding = DisplayUtils.dip2pxRounded(this@AppCommonIndicatorActivity, 15f)
        }
        // Built from supportFragmentManager before any fragments exist. The show methods later
        // push the complete fragments list through setFragments.
        pagerAdapter = SectionsPagerAdapter(this@AppCommonIndicatorActivity.supportFragmentManager)

        binding?.viewPager?.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        binding?.viewPager?.offscreenPageLimit = 3
        // Ties pager scrolling to the title bar and indicator line, so swiping and tab clicks stay
        // in step.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
        // Must run before the branches below, because they call showSuccess and showCallback on
        // loadService.
        registerLoadSir()
        if (TextUtils.isEmpty(pageCode)) {
            val listarry =
                intent?.getParcelableExtra<BmIndicatorChildEntity>("listarry")
            if (ListUtils.isNotEmpty(listarry)) {
                // After this, a reload tap skips the error branch in registerLoadSir and requests
                // getIndicatorList with the code "pageCode".
                pageCode = "pageCode"
                binding?.magicIndicator?.visibility = View.VISIBLE
                selectedIndex = intent?.getIntExtra("code",0)
                    ?: 0
                tdCodeName = title
                // Tabs come from the passed entity's subTab. Each child with its own subTab
                // becomes a nested indicator fragment, and every other child becomes a list
                // fragment.
                listarry.let {
                   listarry?.subTab?.let {
                        buildTabs(it, null)
                   }
                }
                loadService?.showSuccess()

                pagerAdapter?.setFragments(fragments)
                // Receives the same list that buildTabs walked, so the titles line up with the
                // fragments just added.
                tabAdapter?.updateData(listarry?.subTab)
                binding?.viewPager?.currentItem = selectedIndex

            } else {
                // A missing or empty listarry extra leaves the page on the error view. Tapping it
                // reloads with the empty code and shows the error view again.
                loadService?.showCallback(ErrorCallback::class.java)
            }
        } else if ("tagname" == pageCode) {
            val manage_dataid =
                intent?.getIntExtra("manage_dataid", 0)
            // getIntExtra never returns null, so the request runs whenever the intent exists,
            // using 0 when the extra is absent.
            if (manage_dataid != null) {
                viewModel?.getTagsList(this@AppCommonIndicatorActivity, manage_dataid)?.observe(
                    this@AppCommonIndicatorActivity,
                    Observer {
                        it?.run { showTagList(it) }
                    })
            }
        } else {
            viewModel?.getIndicatorList(pageCode)
                ?.observe(this@AppCommonIndicatorActivity, Observer { showIndicatorEntity(it) })
        }
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // Back closes this screen only. No result is set for the caller.
        binding?.actionBar?.backBtn?.setOnClickListener {
           finish()
        }
        binding?.actionBar?.setMiddleTitleAndColorRes(
            title,
            R.color.black_000000
        )

        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        // Opens the download manager from the right action bar button. The click goes through
        // ViewClickListener's onViewClick.
        binding?.actionBar?.rightBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                startActivity(
                    Intent(
                        this@AppCommonIndicatorActivity,
                        DownloadManagerActivity::class.java
                    )
                )
            }
        })
        // Sets the badge once at start-up. The EventBus handlers keep it current afterwards.
        updateDownloadState()
    }

    override fun initParams() {
        viewModel = getViewModel(AppCommonIndicatorVM::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register in initData, so the download and deletion events stop reaching this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, which the badge update needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(refreshList: DownloadStateEvent?) {
        updateDownloadState()
    }

    /**
     * A null title renders as the text "null" in the template, giving "null列表页".
     */
    override fun getPageName() = "$title" + "列表页"

    /**
     * Uses EventBus's default thread mode, so the badge update runs on whichever thread posts
     * AppDeletedEvent.
     */
    @Subscribe
    fun onEvent(event: AppDeletedEvent?) {
        updateDownloadState()
    }

    /**
     * Turns the indicator response into tabs, or into an empty, error or timeout view when it
     * carries no templates.
     */
    private fun showIndicatorEntity(bmIndicatorEntity: BmIndicatorEntity?) {
        // Returns early when LoadSir is not registered. In initData, registerLoadSir runs before
        // any request starts.
        if (loadService == null) {
            return
        }
        if (bmIndicatorEntity == null || ListUtils.isEmpty(bmIndicatorEntity.templates)) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                // A non-null but empty templates list counts as empty data. A null entity or null
                // templates shows the error view. Without a network, the timeout view is shown
                // instead of either.
                if (bmIndicatorEntity?.templates?.isEmpty() == true) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        } else {
            loadService?.showSuccess()
            val listbmtemplates = bmIndicatorEntity.templates
            tdCodeName = title
            binding?.magicIndicator?.visibility = View.VISIBLE
            // Only the first template is read. When it holds exactly one data item, that item's
            // subTab children become the tabs; for example, one item with three sub tabs gives
            // three pages.
            if (listbmtemplates?.get(0)?.data != null && listbmtemplates?.get(0)?.data?.size == 1) {
                // If that single item has no subTab, no fragments are added and updateData
                // receives null, leaving zero tabs.
                listbmtemplates?.get(0)?.data?.get(0)?.subTab?.let {
                    buildTabs(it, bmIndicatorEntity)
                }
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateData(listbmtemplates?.get(0)?.data?.get(0)?.subTab)
                binding?.viewPager?.currentItem = selectedIndex
            } else if (ListUtils.isNotEmpty(listbmtemplates?.get(0)?.data)) {
                listbmtemplates?.get(0)?.data?.also {
                    buildTabs(it, bmIndicatorEntity)
                }
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateData(listbmtemplates?.get(0)?.data)
                binding?.viewPager?.currentItem = selectedIndex
            }
        }
    }

    /**
     * Builds tabs from the tag list. Only the "new" and "hot" rules produce a tab, and each one
     * adds its title and its fragment together, so the two lists keep the same order.
     */
    private fun showTagList(taglist: List<TagListEntity>) {
        if (taglist.isNotEmpty()) {
            loadService?.showSuccess()
            binding?.magicIndicator?.visibility = View.VISIBLE
            // The divider line under the indicator is shown for tag pages.
            binding?.lineView?.visibility = View.VISIBLE
            val list: MutableList<BmIndicatorChildEntity> = ArrayList()
            for (i in taglist.indices) {
                // Rules other than "new" and "hot" are skipped and add neither a title nor a page.
                if ("new" == taglist[i].rule) {
                    val newestTab = BmIndicatorChildEntity()
                    newestTab.name = "最新"
                    newestTab.dataId = taglist[i].id
                    list.add(newestTab)
                    val bundle = Bundle()
                    // The tracking name joins the page title and the tab label, for example
                    // "列表标签-Games-最新".
                    bundle.putString("tdCodeName", "列表标签-" + title + "-最新")
                    bundle.putInt("manage_dataid", taglist[i].id)
                    fragments.add(AppCommonListFragment.newInstance(bundle))
                } else if ("hot" == taglist[i].rule) {
                    val hottestTab = BmIndicatorChildEntity()
                    hottestTab.name = "最热"
                    hottestTab.dataId = taglist[i].id
                    list.add(hottestTab)
                    val bundle = Bundle()
                    bundle.putString("tdCodeName", "列表标签-" + title + "-最热")
                    bundle.putInt("manage_dataid", taglist[i].id)
                    fragments.add(AppCommonListFragment.newInstance(bundle))
                }
            }
            pagerAdapter?.setFragments(fragments)
            tabAdapter?.updateData(list)
            binding?.viewPager?.currentItem = selectedIndex


        } else {
            // When the list is empty and a network is available, the empty view is shown. Without
            // a network, the timeout view is shown.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (taglist.isEmpty()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    /**
     * Appends exactly one fragment per entry of lists, in order, so index i in fragments matches
     * title i in the list later passed to updateData. It may also move selectedIndex.
     */
    private fun buildTabs(lists: List<BmIndicatorChildEntity?>, bmIndicatorEntity: BmIndicatorEntity?) {
        for (i in lists.indices) {
            val bundle = Bundle()
            // Entries with their own children open a second-level indicator fragment and receive
            // the children as a parcelable list.
            if (ListUtils.isNotEmpty(lists[i]?.subTab)) {
                bundle.putString("tdCodeName", tdCodeName)
                bundle.putString("tab_name", "$tdCodeName-${lists[i]?.name}")
                bundle.putString("code", lists[i]?.code)
                // The as cast throws at runtime if subTab is a non-null list that is not a
                // java.util.ArrayList.
                bundle.putParcelableArrayList(
                    "jump_tab_commoninsicator",
                    lists[i]?.subTab as java.util.ArrayList<out Parcelable>?
                )
                jumpIsModePage?.also { i ->
                    bundle.putBoolean("jump_ismode_page", i)
                }
                fragments.add(AppCommonInsicatorTwoFragment.newInstance(bundle))
                if (!TextUtils.isEmpty(selectSelling) && selectSelling == lists[i]?.name) {
                    selectedIndex = i
                }
            } else {
                // Leaf tabs reveal the divider line under the indicator.
                binding?.lineView?.visibility = View.VISIBLE
                // 开服
                if (pageCode == "kaifu") {
                    // Server-open pages pass the entry's targetId as a keyword instead of a dataId
                    // and filter.
                    bundle.putString("jump_common_list_keyword", lists[i]?.targetId)
                    bundle.putString("jump_common_ohter_list_http", "kaifu")
                }else if (pageCode == "share") {
                    lists[i]?.let { bundle.putInt("manage_dataid", it.dataId) }
                    bundle.putString("jump_common_list_filter", lists[i]?.filter)
                    bundle.putString("jump_common_ohter_list_http", "shareapp")
                } else  {
                    lists[i]?.let { bundle.putInt("manage_dataid", it.dataId) }
                    bundle.putString("jump_common_list_filter", lists[i]?.filter)
                }
                bundle.putString("tdCodeName", tdCodeName)
                bundle.putString("tab_name", "$tdCodeName-${lists[i]?.name}")
                // The template code is added only for the fetched indicator path. The intent path
                // passes null, and those fragments get no "code".
                if (bmIndicatorEntity != null) {
                    val code = bmIndicatorEntity.templates?.get(0)?.code
                    bundle.putString("code", code)
                }
                if (!TextUtils.isEmpty(selectSelling) && selectSelling == lists[i]?.name) {
                    selectedIndex = i
                }
                fragments.add(AppCommonListFragment.newInstance(bundle))
            }
        }
    }

    override fun initView() {

    }

    /**
     * Feeds tab titles and the underline indicator to the CommonNavigator from whatever list was
     * last set. It reads navigator, binding and title from the enclosing activity.
     */
    inner class TabAdapter : CommonNavigatorAdapter(){
        private var data: List<BmIndicatorChildEntity?>? = null

        fun setData(data: List<BmIndicatorChildEntity?>?) {
            this.data = data
        }

        fun getData(): List<BmIndicatorChildEntity?>? {
            return data
        }
        fun updateData(list: List<BmIndicatorChildEntity?>?) {

            this.data = list
            // 标题数不超过4个时启用 adjustMode
            navigator?.isAdjustMode = (count <= 4)
            // Makes the navigator rebuild its titles through getCount and getTitleView. With four
            // tabs they are spread to fill the bar, with five or more the bar scrolls.
            notifyDataSetChanged()
        }
        // 设置类型总数
        override fun getCount(): Int {
            return data?.size ?: 0

        }

        // 设置标题样式
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val customPagerTitleView = ColorTransitionPagerTitleView(context)
            // When no data is set, the title view is returned with no text and no click handler.
            if (data != null) {
                customPagerTitleView.text = data?.get(index)?.name
                customPagerTitleView.textSize = 14f
                customPagerTitleView.normalColor = ContextCompat.getColor(
                    this@AppCommonIndicatorActivity,
                    R.color.color_909090
                )
                customPagerTitleView.selectedColor = ContextCompat.getColor(
                    this@AppCommonIndicatorActivity,
                    R.color.black
                )
                // A click posts TabClickEvent for other subscribers, switches the pager to this
                // index, and records a tracking event named by the screen title and tab name, such
                // as "Games_Hot".
                customPagerTitleView.setOnClickListener { v: View? ->
                    EventBus.getDefault().post(TabClickEvent())
                    binding?.viewPager?.currentItem = index
                    EventTracker.trackEventWithParam(
                        this@AppCommonIndicatorActivity, "新版Tab栏目点击",
                        title + "_" + data?.get(index)?.name
                    )
                }
            }
            return customPagerTitleView
        }

        // 设置指示器样式
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.roundRadius = 10f
            // 固定线宽模式
            indicator.mode = 2
            // The 20dp width is converted to pixels for the current screen density.
            indicator.lineWidth =
                DisplayUtils.dip2pxRounded(context, 20f).toFloat()
            indicator.setColors(
                ContextCompat.getColor(
                    this@AppCommonIndicatorActivity,
                    R.color.main_color
                )
            )
            return indicator
        }
    }
}
