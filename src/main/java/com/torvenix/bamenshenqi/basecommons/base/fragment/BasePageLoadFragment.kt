/*
 * A base fragment for a paged list with pull-to-refresh. initView subscribes to the page view
 * model's list data and its no-more, load-failed, empty and error events. lazyInit finds the
 * refresh layout and RecyclerView, attaches the adapter's load-more module and, if autoLoad is on,
 * shows loading and starts a refresh. Each result arrives in handleData: when the view model's
 * page is 1 the list is replaced, otherwise it is appended. Loading, empty and error states go
 * through a LoadService if one was set; if not, they are shown as the adapter's empty view
 * inflated from default layouts.
 */
package com.torvenix.bamenshenqi.basecommons.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.common.GlideImageLoader
import app.ui.CustomLoadMoreView
import app.core.lib.commons.base.page.state.PageLoadStateView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import androidx.databinding.ViewDataBinding

/**
 * T is the list item type and Y is the binding type. The PageLoadStateView methods below are
 * driven by the view model events observed in initView.
 */
abstract class BasePageLoadFragment<T, Y : ViewDataBinding> : LazyVmFragment<Y>(), PageLoadStateView {
    companion object {
        /**
         * If the first page brings fewer than this many items, load-more is ended at once.
         */
        const val PAGE_SIZE = 10
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * Once set through setLoadService, every state view uses its callbacks instead of adapter
     * empty views.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Called with true after each result that replaces the list.
     */
    private var loadCallback: ((Boolean) -> Unit)? = null
    /**
     * Only stored and exposed here. handleData decides refresh from the view model's page, not
     * from this value.
     */
    private var pageIndex = 1
    /**
     * Must be set before lazyInit runs; after that the first load has already been decided.
     */
    private var autoLoad = true //是否自动加载

    abstract fun getRefreshLayoutId(): Int

    abstract fun getRecyclerViewId(): Int

    /**
     * Old items are cleared first so the empty view, which the adapter shows only for an empty
     * list, becomes visible.
     */
    private fun showEmptyView(view: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * These observers are registered before lazyInit creates the adapter. A result that arrives
     * earlier only finishes the refresh, because handleData then returns early.
     */
    override fun initView() {
        getPageViewModel()?.listData?.observe(this, this::onDataChanged)
        getPageViewModel()?.noMoreEvent?.observe(this, Observer { onLoadMoreEnd() })
        getPageViewModel()?.loadFailedEvent?.observe(this, Observer { onLoadMoreFailed() })
        getPageViewModel()?.emptyEvent?.observe(this, Observer { onEmpty() })
        getPageViewModel()?.errorMsg?.observe(this, this::onError)
    }


    override fun lazyInit() {
        refreshLayout = rootView?.findViewById(getRefreshLayoutId())
        recyclerView = rootView?.findViewById(getRecyclerViewId())
        recyclerView?.layoutManager = createLayoutManager()
        adapter = createAdapter()
        adapter?.loadMoreModule?.setOnLoadMoreListener(this::onLoadMore)
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener(OnRefreshListener { onRefresh(it) })
        // Paging runs through the adapter's load-more module, so the refresh layout's own
        // load-more is turned off.
        refreshLayout?.setEnableLoadMore(false)
        initExtra()
        if (autoLoad) {
            showLoadingView()
            refreshData()
        }
    }


    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    abstract fun getPageViewModel(): BasePageLoadViewModel<T>?

    open fun initExtra() {}

    private fun onLoadMore() {
        loadNextPage()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    private fun onLoadMoreFailed() {
        showLoadMoreFailed()
    }

    private fun onLoadMoreEnd() {
        showLoadMoreEnd()
    }

    private fun onEmpty() {
        showNoDataView()
    }

    private fun onDataChanged(data: List<T>?) {
        // If there is no view model, page is null and null == 1 is false, so the data is appended
        // rather than replacing the list.
        handleData(getPageViewModel()?.page == 1, data)

    }

    open fun handleData(isRefresh: Boolean, data: List<T>?) {
        // This is called before the adapter check, so the refresh spinner stops even when there is
        // no adapter yet.
        refreshLayout?.finishRefresh(true)

        if (null == adapter) {
            return
        }

        if (isRefresh) {
            loadService?.showSuccess()
            // The list is cast to MutableList and handed to the adapter as its new list.
            adapter?.setNewInstance(data as MutableList<T>?)
            if (null != loadCallback) {
                loadCallback?.invoke(true)
            }
        } else {
            if (!data.isNullOrEmpty()) {
                adapter?.addData(data)
            }
        }
        val dataSize = data?.size ?: 0

        // For example, a refresh with 7 items calls loadMoreEnd(true), which hides the end footer.
        // A refresh with 10 items calls loadMoreComplete, so scrolling can ask for page 2. For
        // appended pages the end only comes from noMoreEvent.
        if (isRefresh && dataSize < PAGE_SIZE) {
            //首页数据不足一页时结束加载更多
            adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        onDataLoaded(data)
    }

    private fun onError(msg: String?) {
        showErrorView(msg)
    }


    open fun onDataLoaded(data: List<T>?) {}

    open fun refreshData() {
        // Load-more is turned off while the first page is requested.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        getPageViewModel()?.refresh()
    }

    fun loadNextPage() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        getPageViewModel()?.loadNextPage()
    }

    fun setRefreshEnabled(enable: Boolean) {
        refreshLayout?.setEnableRefresh(enable)
    }

    /**
     * The refresh is finished as failed first. Nothing is shown if the host is already destroyed.
     * With no network, LoadService gets TimeoutCallback and ErrorCallback otherwise; without a
     * LoadService, the network-error or load-failure layout is used in the same way.
     */
    override fun showErrorView(msg: String?) {
        refreshLayout?.finishRefresh(false)
        if (GlideImageLoader.isContextDestroyed(hostActivity)) {
            return
        }
        if (loadService != null) {
            var callbackClass: Class<out Callback?> = ErrorCallback::class.java
            if (!(BmNetWorkUtils.isNetworkAvailable())) {
                callbackClass = TimeoutCallback::class.java
            }
            loadService?.showCallback(callbackClass)
        } else if (recyclerView != null) {

            val needError = !(BmNetWorkUtils.isNetworkAvailable())
            val loadFailView: View

            if (needError) {
                // Inflated against the RecyclerView's parent for layout params but not attached,
                // because the adapter shows it as its empty view.
                loadFailView = LayoutInflater.from(hostActivity)
                    .inflate(
                        R.layout.view_default_page_net_work_error,
                        recyclerView?.parent as ViewGroup,
                        false
                    )
            } else {
                loadFailView = LayoutInflater.from(hostActivity)
                    .inflate(
                        R.layout.view_default_page_load_failure,
                        recyclerView?.parent as ViewGroup,
                        false
                    )
            }
            showEmptyView(loadFailView)

            // Both failure layouts must contain this retry view; findViewById fails if it is
            // missing.
            loadFailView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener(this::onRetryClick)
        }
    }

    /**
     * Retry shows the loading state again, then refreshes from the first page.
     */
    private fun onRetryClick(view: View) {
        showLoadingView()
        refreshData()
    }

    override fun showLoadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }


    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)

        if (GlideImageLoader.isContextDestroyed(hostActivity)) {
            return
        }

        // This branch checks refreshLayout but inflates against the RecyclerView's parent, the
        // same way the error view does.
        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else if (refreshLayout != null) {
            val emptyView: View = LayoutInflater.from(hostActivity)
                .inflate(
                    R.layout.view_default_page_no_data,
                    recyclerView?.parent as ViewGroup,
                    false
                )
            showEmptyView(emptyView)
        }
    }

    override fun showLoadMoreFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Unlike the error and empty views, this does not check whether the host is destroyed.
     */
    override fun showLoadingView() {
        if (loadService != null) {
            loadService?.showCallback(LoadingCallback::class.java)
        } else if (recyclerView != null) {
            val emptyView: View = layoutInflater.inflate(
                R.layout.view_default_page_loading,
                recyclerView?.parent as ViewGroup,
                false
            )
            showEmptyView(emptyView)
        }
    }

    fun setLoadService(loadService: LoadService<*>?) {
        this.loadService = loadService
    }

    fun getLoadService(): LoadService<*>? {
        return loadService
    }

    fun setLoadCallback(loadCallback: ((Boolean) -> Unit)?) {
        this.loadCallback = loadCallback
    }

    /** Paging starts again from the first page. */
    fun resetPageIndex() {
        pageIndex = 1
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun setAutoLoad(autoLoad: Boolean) {
        this.autoLoad = autoLoad
    }

    fun getLoadCallback(): ((Boolean) -> Unit)? {
        return loadCallback
    }

    fun isAutoLoad(): Boolean {
        return autoLoad
    }
}
