package com.torvenix.bamenshenqi.appcenter.ui.fragment.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.RequestParams
import app.common.ToastUtils
import app.download.util.CacheManager
import app.ui.CustomLoadMoreView
import account.local.StatusBarUtils
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.data.event.RecommendCategoryRockerEvent
import com.torvenix.bamenshenqi.appcenter.data.event.RecommendCategoryTitleChangeEvent
import com.torvenix.bamenshenqi.appcenter.databinding.BmNewhomeFragmentBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.bamenshenqi.appcenter.vm.homepage.HomePageVM
import com.torvenix.bamenshenqi.appcenter.vm.homepage.HomeRecommendVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 (the home tab): the search bar, then the "yyappHome2" layout page a page of templates at a
 * time (banners, menus, rankings, game blocks, topics); once its templates run out, a last block
 * that carries an end module goes on as an endless list of its games. The floating entries show
 * the new-user welfare, the platform activity and the customer service when the server has them.
 */
class BmNewHomeFragment : HomeBaseFragment<BmNewhomeFragmentBinding>() {

    private var adapter: HomeMultipleItemRvAdapter? = null
    private var viewModel: HomeRecommendVM? = null
    private var pageViewModel: HomePageVM? = null

    /** The template page asked for last. */
    private var pageNum = 1

    /** The page of the endless list asked for last, and the data id it lists (-1: none yet). */
    private var appPageNum = 0
    private var endDataId = -1

    override fun getLayoutId(): Int = R.layout.bm_newhome_fragment

    override fun onAttached() {
        viewModel = getViewModel(HomeRecommendVM::class.java)
        pageViewModel = getViewModel(HomePageVM::class.java)
    }

    override fun getDataId(): String = HOME_CACHE_KEY

    override fun getViewModel(): HomeBaseVM? = viewModel

    override fun getAdapter(): HomeMultipleItemRvAdapter? = adapter

    override fun getRefreshLayout(): SmartRefreshLayout? = binding?.refreshLayout

    override fun lazyInit() {
        binding?.statusBarFix?.layoutParams?.height = StatusBarUtils.getStatusBarHeight(activity)
        binding?.homePageSearch?.refreshHotWordHint()
        adapter = HomeMultipleItemRvAdapter(PAGE_TAG, null)
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener { refresh() }
        binding?.welfareCloseIcon?.setOnClickListener { binding?.welfareLayout?.visibility = View.GONE }
        binding?.customerServiceCloseIcon?.setOnClickListener { binding?.customerServiceLayout?.visibility = View.GONE }
        observeFloating()
        pageViewModel?.homeContent?.observe(viewLifecycleOwner) { handleHomeData(it, pageNum.toString()) }
        pageViewModel?.appColumns?.observe(viewLifecycleOwner) { onAppColumns(it) }
        refresh()
        val params = RequestParams.buildBasicParams(context)
        pageViewModel?.keyWord(params)
        pageViewModel?.getBallInfo(params)
        pageViewModel?.getCustomerService()
        context?.let { viewModel?.floatBall(it) }
    }

    private fun refresh() {
        pageNum = 1
        appPageNum = 0
        endDataId = -1
        pageViewModel?.getHomeData(pageNum)
    }

    private fun loadMore() {
        if (endDataId != -1) {
            loadAppColumns()
            return
        }
        pageNum += 1
        pageViewModel?.getHomeData(pageNum)
    }

    private fun loadAppColumns() {
        appPageNum += 1
        pageViewModel?.getAppColumnList("", endDataId.toString(), appPageNum)
    }

    private fun onAppColumns(list: List<AppInfoEntity>?) {
        val ctx = context ?: return
        when {
            list == null -> onLoadMoreFailed()
            list.isEmpty() -> adapter?.loadMoreModule?.loadMoreEnd()
            else -> {
                adapter?.addData(HomeMultipleTypeModel.transformAppInfoDatas(ctx, list))
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    override fun onLoadMoreFailed() {
        // The page is asked for again on the next try.
        if (endDataId != -1) appPageNum -= 1 else pageNum -= 1
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /** The templates ran out: a last block with an end module goes on as the endless list of its data id. */
    override fun onLoadMoreEmpty() {
        pageNum -= 1
        val last = adapter?.data?.lastOrNull()
        if (last != null && last.hasEndModule == 1 && last.dataId > 0) {
            endDataId = last.dataId
            loadAppColumns()
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    override fun showToast(error: String?) {
        setRefreshing(false)
        ToastUtils.show(context, error)
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (!refreshing) binding?.refreshLayout?.finishRefresh()
    }

    override fun showEmptyView() {
        setRefreshing(false)
        adapter?.setList(null)
        adapter?.setEmptyView(R.layout.view_default_page_no_data)
    }

    override fun requestData(
        position: Int,
        requestParams: MutableMap<String, String?>
    ): MutableLiveData<List<AppInfoEntity?>?>? {
        val ctx = context ?: return null
        viewModel?.getInfiniteAppList(requestParams["pageNum"] ?: "1", requestParams["dataId"] ?: "0", ctx)
        return viewModel?.appList
    }

    /** A block's "换一换": the next page of its games. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RecommendCategoryRockerEvent) {
        context?.let { loadHomeData(it, event.position, event.pageNum.toString(), event.pageSize.toString(), event.dataId.toString()) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RecommendCategoryTitleChangeEvent) {
        context?.let { loadHomeData(it, event.position, event.pageNum.toString(), event.pageSize.toString(), event.dataId.toString()) }
    }

    /** A game's download state changed: its row is drawn again. */
    override fun onMessageOne(msg: Any?): Int {
        (msg as? AppInfo)?.let { adapter?.updateAppState(it) }
        return 0
    }

    override fun onMessageTwo(msg: Any?) {
        (msg as? AppInfo)?.let { adapter?.refreshAppInfo(it) }
    }

    override fun onMessageThree(msg: Any?) {
        (msg as? AppInfo)?.let { adapter?.refreshAppInfo(it) }
    }

    private fun observeFloating() {
        pageViewModel?.hotWords?.observe(viewLifecycleOwner) { words ->
            if (!words.isNullOrEmpty()) {
                context?.let { CacheManager.getInstance(it).put(HOT_WORDS_KEY, Gson().toJson(words)) }
                binding?.homePageSearch?.refreshHotWordHint()
            }
        }
        pageViewModel?.ballInfo?.observe(viewLifecycleOwner) { info ->
            showBall(binding?.activityIcon, info, binding?.activityIcon)
        }
        viewModel?.floatBallInfo?.observe(viewLifecycleOwner) { info ->
            showBall(binding?.welfareIcon, info, binding?.welfareLayout)
        }
        pageViewModel?.customerService?.observe(viewLifecycleOwner) { info ->
            val qq = info?.customerServiceQQ
            binding?.customerServiceLayout?.visibility = if (TextUtils.isEmpty(qq)) View.GONE else View.VISIBLE
            binding?.customerServiceIcon?.setOnClickListener {
                EventTracker.trackEventWithLabel(context, "首页悬浮", "客服")
                JumpRouter.openJumpUrl(context, "bm://qq.customer.open?qq=$qq", null)
            }
        }
    }

    /** Shows a floating entry when the server gave one with an icon; a tap opens its link. */
    private fun showBall(icon: android.widget.ImageView?, info: SuspensionBallInfo?, layout: View?) {
        if (info == null || TextUtils.isEmpty(info.icon)) {
            layout?.visibility = View.GONE
            return
        }
        layout?.visibility = View.VISIBLE
        ImageLoaderUtils.loadImage(context, info.icon, icon)
        icon?.setOnClickListener {
            info.title?.let { EventTracker.trackEventWithLabel(context, "首页悬浮", it) }
            val bundle = Bundle()
            bundle.putString("title", info.title)
            JumpRouter.openJumpUrl(context, info.jumpUrl ?: info.linkUrl, bundle)
        }
    }

    companion object {
        /** The adapter's page tag: its blocks post the Recommend* events that this page answers. */
        const val PAGE_TAG = 100

        /** Where the first page of templates is kept (HomeBaseVM.saveCacheData, LoadingVM). */
        const val HOME_CACHE_KEY = "homeOneData"

        /** Where the search bar reads its hint words (BmHomepageSearchView). */
        const val HOT_WORDS_KEY = "hot_words"

        /**
         * Keeps the names of the games in the cached home templates as the search bar's hint
         * words, until the server's hot words come: the start screen calls this with the cache.
         */
        @JvmStatic
        fun saveHotWords(templates: List<BmHomeNewTemplates>?) {
            val context: Context = com.torvenix.bamenshenqi.basecommons.base.BaseApplication.appContext
            val cache = CacheManager.getInstance(context)
            if (!TextUtils.isEmpty(cache.getString(HOT_WORDS_KEY))) return
            val names = templates.orEmpty().flatMap { it.data.orEmpty() }
                .mapNotNull { it.app?.name }.distinct().take(10)
            if (names.isNotEmpty()) cache.put(HOT_WORDS_KEY, Gson().toJson(names.map { HotWordsInfo(it) }))
        }
    }
}
