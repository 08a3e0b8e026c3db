/*
 * Shows a paged recommendation list fed by two kinds of pages: template pages from getHomeData
 * and, once the last shown model has hasEndModule == 1, data pages from getCommonList keyed by a
 * dataId. lazyInit sets up the list and calls resetPaging, which requests template page 1. After
 * that, the adapter's load-more callback picks the next page kind in loadNextPage. Response
 * handlers route to the show* methods, which set the failure flags, the refresh layout's load-more
 * switch and the adapter's load-more state. A set failure flag makes the next load re-request the
 * same page number instead of advancing.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineRecommendBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.vm.PlayOnlineRecommendVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import app.common.AppInfoUtils
import app.common.GlideImageLoader
import app.common.RequestParams
import app.ui.CustomLoadMoreView

/**
 * 游戏推荐
 */
class PlayOnlineRecommendFragment : LazyVmFragment<FragmentPlayOnlineRecommendBinding>() {

    /**
     * Null until lazyInit runs initAdapter; every use is null-safe, so show* calls made earlier
     * only change the flags.
     */
    private var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Page 1 is the only template page treated as first, which replaces the list instead of
     * appending.
     */
    private var templatePageNum = 1
    /**
     * Incremented before each data request, so the first data request sends pageNum 1.
     */
    private var dataPageNum = 0

    /** 模板是否加载失败 */
    private var pageLoadFailed = false

    /** H5 是否加载失败 */
    private var dataLoadFailed = false

    /** H5 数据 id */
    private var lastDataId = -1

    /**
     * Assigned in onAttached; if still null, requests are skipped and no observer is registered.
     */
    private var viewModel: PlayOnlineRecommendVM? = null

    companion object {
        fun create(): PlayOnlineRecommendFragment {
            return PlayOnlineRecommendFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_play_online_recommend

    override fun onAttached() {
        viewModel = getViewModel(PlayOnlineRecommendVM::class.java)
    }

    /**
     * The adapter must exist before showLoading, because showStateView shows its view through the
     * adapter.
     */
    override fun lazyInit() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh restarts both page counters and reloads from template page 1.
        binding?.refreshLayout?.setOnRefreshListener { _ -> resetPaging() }
        initAdapter()
        showLoading()
        resetPaging()
    }

    private fun initAdapter() {
        adapter = HomeMultipleItemRvAdapter(0x190, null)
        // The load-more callback is the only caller of loadNextPage.
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * Chooses the next request from the adapter's last item. Example: the last model has
     * hasEndModule 1 and its first app info has dataId 7, so lastDataId becomes 7 and data paging
     * starts. If that model has no app infos, the remembered id is reused, and nothing loads while
     * it is still -1. An empty adapter loads nothing.
     */
    private fun loadNextPage() {
        val data = adapter?.data
        if ((data?.size ?: 0) > 0) {
            val model = data?.get(data.size - 1)
            if (model != null) {
                if (1 == model.hasEndModule) {
                    if (model.homeAppInfoDatas != null && (model.homeAppInfoDatas?.size ?: 0) > 0) {
                        lastDataId = model.homeAppInfoDatas?.get(0)?.dataId ?: -1
                        loadDataPage(lastDataId)
                    } else if (lastDataId != -1) {
                        loadDataPage(lastDataId)
                    }
                } else {
                    loadNextTemplatePage()
                }
            }
        }
    }

    private fun loadNextTemplatePage() {
        // After a failed page the counter is not advanced. If page 3 fails, the next call requests
        // page 3 again.
        if (!pageLoadFailed) {
            templatePageNum += 1
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestTemplates()
    }

    /**
     * Clears every counter, flag and remembered id, and turns load-more off while the first page
     * is fetched.
     */
    private fun resetPaging() {
        templatePageNum = 1
        dataPageNum = 0
        pageLoadFailed = false
        dataLoadFailed = false
        lastDataId = -1
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestTemplates()
    }

    /**
     * Clears the data failure flag so the next data load advances the page number.
     */
    fun showNoMoreData() {
        dataLoadFailed = false
        binding?.refreshLayout?.setEnableLoadMore(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * Keeps dataPageNum unchanged for the retry and turns off the refresh layout's load-more.
     */
    fun showDataLoadFailed() {
        dataLoadFailed = true
        binding?.refreshLayout?.setEnableLoadMore(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun showNoMoreTemplates() {
        pageLoadFailed = false
        binding?.refreshLayout?.setEnableLoadMore(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    fun showTemplateLoadFailed() {
        pageLoadFailed = true
        binding?.refreshLayout?.setEnableLoadMore(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Used only when template page 1 returns null. The shown layout depends on network
     * connectivity, and both retry buttons show loading and restart paging.
     */
    fun showLoadError() {
        binding?.refreshLayout?.setEnableLoadMore(false)
        // Load-more is already disabled before this early return, so a destroyed context still
        // leaves paging stopped.
        if (GlideImageLoader.isContextDestroyed(context)) {
            return
        }
        binding?.recyclerView?.let {
            var addView: View? = null
            if (BmNetWorkUtils.isNetworkConnected()) {
                var inflate = layoutInflater.inflate(
                    R.layout.view_default_page_load_failure,
                    it.parent as ViewGroup, false
                )
                var reload = inflate?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                reload?.setOnClickListener {
                    showLoading()
                    resetPaging()
                }
                addView = inflate
            } else {
                var inflate = layoutInflater.inflate(
                    R.layout.view_default_page_net_work_error,
                    it.parent as ViewGroup, false
                )
                var reload = inflate?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                reload?.setOnClickListener {
                    showLoading()
                    resetPaging()
                }
                addView = inflate
            }
            if (addView != null) {
                showStateView(addView)
            }
        }
    }

    fun showNoData() {
        pageLoadFailed = false
        dataLoadFailed = false
        binding?.refreshLayout?.setEnableLoadMore(true)
        binding?.recyclerView?.let {
            showStateView(
                layoutInflater.inflate(
                    R.layout.view_default_page_no_data,
                    it.parent as ViewGroup, false
                )
            )
        }
    }

    fun showLoading() {
        binding?.recyclerView?.let {
            showStateView(
                layoutInflater.inflate(
                    R.layout.view_default_page_loading,
                    it.parent as ViewGroup, false
                )
            )
        }
    }

    /**
     * Same retry rule as loadNextTemplatePage: after a data failure the same dataPageNum is sent
     * again.
     */
    private fun loadDataPage(dataId: Int) {
        if (!dataLoadFailed) {
            dataPageNum += 1
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData(dataId)
    }

    /**
     * Each call observes a fresh LiveData. The page number is read from the built params, so the
     * first-page check matches the page actually requested, even if the counter changes later.
     */
    private fun requestTemplates() {
        val buildBasicParams = RequestParams.buildBasicParams(context)
        context?.let {
            buildBasicParams["appVersion"] = AppInfoUtils.getVersionCode(it).toString()
        }
        buildBasicParams["terminal"] = "h5"
        buildBasicParams["pageNum"] = templatePageNum.toString()

        viewModel?.getHomeData(buildBasicParams)?.observe(this) { responseData ->
            binding?.refreshLayout?.finishRefresh()
            // A null response counts as failure: on page 1 it replaces the list with an error
            // view, and on later pages only load-more shows a failure.
            if (responseData != null) {
                val firstPage = TextUtils.equals("1", buildBasicParams["pageNum"].toString())
                if (firstPage) {
                    if ((responseData.templates?.size ?: 0) > 0) {
                        showTemplates(
                            isFirstPage = true,
                            pageSizeTemplate = responseData.pageSize,
                            templates = responseData.templates
                        )
                    } else {
                        showNoData()
                    }
                } else {
                    // An empty template page on page 2 or later ends template paging; on page 1 it
                    // shows the no-data view instead.
                    if (responseData.templates != null && responseData.templates?.size ?: 0 > 0) {
                        showTemplates(
                            false,
                            responseData.pageSize,
                            responseData.templates
                        )
                    } else {
                        showNoMoreTemplates()
                    }
                }
            } else {
                if (TextUtils.equals("1", buildBasicParams["pageNum"].toString())) {
                    showLoadError()
                } else {
                    showTemplateLoadFailed()
                }
            }
        }
    }

    private fun requestData(dataId: Int) {
        val buildParams = RequestParams.buildBasicObjectParams(context)
        buildParams["pageNum"] = dataPageNum
        // Data pages are always requested ten items at a time.
        buildParams["pageSize"] = 0xA
        buildParams["dataId"] = dataId
        // Null means failure, empty means the data pages have ended, and anything else is
        // appended.
        viewModel?.getCommonList(buildParams)?.observe(this) { list ->
            if (list != null) {
                if (list.size > 0) {
                    appendAppInfos(list)
                } else {
                    showNoMoreData()
                }
            } else {
                showDataLoadFailed()
            }
        }
    }

    /**
     * The first page replaces the list; later pages are appended after conversion by
     * transformTemplatesDatas. Without a context nothing is added, but load-more is still marked
     * complete.
     */
    fun showTemplates(
        isFirstPage: Boolean,
        pageSizeTemplate: Int,
        templates: List<BmHomeNewTemplates>?
    ) {
        pageLoadFailed = false
        binding?.refreshLayout?.setEnableLoadMore(true)
        context?.let { ctx ->
            if (isFirstPage) {
                adapter?.setList(HomeMultipleTypeModel.transformTemplatesDatas(ctx, templates))
            } else {
                adapter?.addData(HomeMultipleTypeModel.transformTemplatesDatas(ctx, templates))
            }
        }
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    fun appendAppInfos(list: List<AppInfoEntity>?) {
        // The flag is cleared before the null and empty checks, so even an empty list lets the
        // next request advance.
        dataLoadFailed = false
        if (adapter == null) return
        if (list == null || list.isEmpty()) return
        adapter?.addData(HomeMultipleTypeModel.transformH5AppInfoDatas(context, list))
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * Clearing the data lets the adapter show the given view. With the list empty, loadNextPage
     * finds no last item and loads nothing until new data is set.
     */
    private fun showStateView(emptyView: View) {
        adapter?.let {
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(emptyView)
            it.loadMoreModule?.isEnableLoadMore = true
        }
    }

}
