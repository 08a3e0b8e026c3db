/*
 * Shows a paged list of apps for one classification tab, fetched through ThreeClassificationVM
 * using the filter, dataId and package size range from the fragment arguments. Lazy initialisation
 * wires up the adapter and pull-to-refresh, shows a loading placeholder and requests page 1.
 * Load-more asks for the following page, while pull-to-refresh or retry goes back to page 1. Each
 * request observes a fresh LiveData and drops answers whose page no longer matches pageNum. The
 * isLoading flag decides whether the next load-more moves on to a new page or repeats the current
 * one, and download events are forwarded to the adapter.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentClassificationCommentBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.bamenshenqi.appcenter.vm.ThreeClassificationVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.GlideImageLoader
import app.common.RequestParams
import app.ui.CustomLoadMoreView

class ClassificationCommentFragment : BaseObserverLazyFragment<FragmentClassificationCommentBinding>(),
    OnRefreshListener {

    /**
     * Keys for the Bundle read in initData; newInstance only attaches the given bundle, which may
     * be null, leaving every field at its default.
     */
    companion object{
        const val ARG_DATA_ID = "dataId"
        const val ARG_TAB_NAME = "tabName"
        const val ARG_TITLE = "title"
        const val ARG_FILTER = "filter"
        const val ARG_PACKAGE_SIZE_START = "packageSizeStart"
        const val ARG_PACKAGE_SIZE_END = "packageSizeEnd"
        fun newInstance(args:Bundle?):ClassificationCommentFragment{
            return ClassificationCommentFragment().also {
                it.arguments = args
            }
        }
    }

    private var viewModel: ThreeClassificationVM? = null

    /**
     * Set to true only by the two failure paths and cleared by success, no data or end of data;
     * while true, loadNextPage re-requests the current page instead of advancing.
     */
    private var isLoading = false
    /**
     * Starts at 0 so the first loadNextPage turns it into page 1, the number the observer in
     * loadData treats as a full refresh.
     */
    private var pageNum = 0
    private var adapter: GameClassificationAdapter?= null
    private var title: String? = null
    private var dataId: String? = null
    private var tabName: String? = null
    private var filter: String? = null
    private var packageSizeStart: Long? = 0
    private var packageSizeEnd: Long? = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_classification_comment
    }

    override fun lazyInit() {
        initData()
    }

    fun initData() {
        viewModel = getViewModel(ThreeClassificationVM::class.java)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            filter = it.getString(ARG_FILTER)
            dataId = it.getString(ARG_DATA_ID)
            tabName = it.getString(ARG_TAB_NAME)
            packageSizeStart = it.getLong(ARG_PACKAGE_SIZE_START,0)
            // A missing end bound becomes Long.MAX_VALUE, so with no size arguments the range is 0
            // to Long.MAX_VALUE, the only range the tag order check below accepts.
            packageSizeEnd = it.getLong(ARG_PACKAGE_SIZE_END, Long.MAX_VALUE)
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = GameClassificationAdapter(null)
        // Tag order is shown only for a tab whose name contains the marker text and whose size
        // range is unrestricted.
        tabName?.let { tab ->
            if(tab.contains("最热") && packageSizeStart == 0L && packageSizeEnd == Long.MAX_VALUE){
                adapter?.showTagOrder = true
            }
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.title = title
        binding?.recyclerView?.adapter = adapter
        // Load-more is driven by the adapter's load-more module, so the refresh layout only
        // handles pull-to-refresh.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        showLoadingView()
        loadNextPage()
    }

    /**
     * 下一页
     */
    private fun loadNextPage() {
        /** 正在loading 的时候不触发下一页  */
        if (!isLoading) {
            // Example: if page 2 failed, isLoading is true, so the retry keeps pageNum at 2; after
            // a success the next call makes it 3.
            pageNum++
        }
        loadData()
    }

    /**
     * 请求服务拿数据
     */
    fun loadData() {
        val params = RequestParams.buildBasicObjectParams(context)
        // filter is sent only when non-empty, while dataId is always sent, as an empty string when
        // absent.
        if (!TextUtils.isEmpty(filter)) {
            params["filter"] = filter ?: ""
        }
        params["dataId"] = dataId ?: ""
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        params["packageSizeStart"] = packageSizeStart ?: 0L
        params["packageSizeEnd"] = packageSizeEnd ?: 0L
        // Captured so the observer can tell whether pageNum has moved on, through a refresh or a
        // later page, before this answer arrives.
        val requestPage = pageNum
        viewModel?.getInfiniteAppList(params)?.observe(viewLifecycleOwner, Observer { appInfoEntities ->
            if (requestPage != pageNum) {
                return@Observer
            }
            // A null list means the request failed; an empty list shows the no-data view on page 1
            // and ends load-more on later pages.
            if (appInfoEntities != null) {
                if (pageNum == 1) {
                    if(appInfoEntities.size > 0) {
                        setData(true, appInfoEntities.toMutableList())
                    }else{
                        showNoData()
                    }
                } else {
                    if (appInfoEntities.size <= 0) {
                        finishLoadMore()
                    } else {
                        setData(false, appInfoEntities.toMutableList())
                    }
                }
            } else {
                if (pageNum == 1) {
                    showLoadFailure()
                } else {
                    showLoadMoreFailure()
                }
            }
        })
    }

    private fun finishLoadMore() {
        isLoading = false
        // Passing false keeps the end-of-list footer visible, unlike a short first page in
        // setData, which hides it.
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    private fun showLoadMoreFailure() {
        // Marks the failure so that the next load-more retries this page rather than skipping it.
        isLoading = true
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun showLoadFailure() {
        isLoading = true
        binding?.refreshLayout?.finishRefresh(false)
        // Uses the network error layout when there is no connection and the generic failure layout
        // otherwise; its retry button restarts from page 1.
        binding?.recyclerView?.let { recyclerView ->
            val headerView = layoutInflater.inflate((if(!BmNetWorkUtils.isNetworkConnected()) R.layout.view_default_page_net_work_error else R.layout.view_default_page_load_failure), recyclerView.parent as ViewGroup, false)
            val tvReTry = headerView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvReTry?.setOnClickListener {
                showLoadingView()
                pageNum = 1
                loadData()
            }
            setEmptyView(headerView)
        }
    }

    private fun showLoadingView() {
        val headerView = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            binding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(headerView)
    }

    fun showNoData() {
        isLoading = false
        // Skips updating views once the hosting activity is gone.
        if (GlideImageLoader.isContextDestroyed(activity)) {
            return
        }
        binding?.refreshLayout?.finishRefresh(true)
        binding?.recyclerView?.let { recyclerView ->
            val headerView = layoutInflater.inflate(R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false)
            setEmptyView(headerView)
        }
    }

    /**
     * 刷新或追加列表数据
     */
    fun setData(isRefresh: Boolean, list: MutableList<AppInfoEntity>?) {
        isLoading = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.let { adp ->
            if (isRefresh) {
                adp.setList(list)
            } else {
                list?.let {
                    adp.addData(it)
                }
            }
            // Fewer than 10 items on a refresh means the first page already holds everything, so
            // load-more ends with its footer hidden; 10 matches the pageSize sent in loadData.
            val size = list?.size ?: 0
            if (isRefresh && size < 10) {
                adp.loadMoreModule?.loadMoreEnd(true)
            } else {
                adp.loadMoreModule?.loadMoreComplete()
            }
        }


    }

    /**
     * Placeholders replace the list: existing items are cleared first so the empty view shows, and
     * load-more is turned back on for the next successful page.
     */
    private fun setEmptyView(headerView: View) {
        adapter?.let {
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(headerView)
            it.loadMoreModule?.isEnableLoadMore=true
        }
    }

    /**
     * Sets page 1 directly and calls loadData, which bypasses the isLoading check in loadNextPage.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadData()
    }

    /**
     * The event is cast to AppInfo, which may be null, and handed to the adapter; the returned 0
     * goes back to the base class.
     */
    override fun onMessageOne(event: Any?): Int {
        adapter?.notifyDownloadChanged(event as AppInfo?)
        return 0
    }
}
