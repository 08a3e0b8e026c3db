/*
 * Base screen for a paged list, in which a SmartRefreshLayout wraps a RecyclerView whose
 * BaseQuickAdapter is filled from a BasePageLoadViewModel. Pull-to-refresh and the first load call
 * refresh, and the adapter's load-more callback calls loadNextPage. The view model's LiveData
 * events then choose what is shown: data, end of list, a load-more failure, an empty page or an
 * error. Loading, empty and error states go to the LoadService when one is set, and otherwise an
 * inflated default page becomes the adapter's empty view. Until initData has found the views and
 * built the adapter, the null checks skip every call on them.
 */
package com.torvenix.bamenshenqi.basecommons.base.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.GlideImageLoader
import app.tabs.view.PageLoadView
import app.ui.CustomLoadMoreView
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

/**
 * 此类封装了列表界面的公共属性和方法，使用者只需要定义好数据类型和ViewModel及必要的属性值，就能实现功能。
 * 需要实现的方法：
 *              getRecyclerViewId()
 *              getRefreshLayoutId()
 *              createAdapter()
 *              getViewModel()
 * 如需特殊处理可以重写：
 *              showData(isRefresh,data)
 */

abstract class BasePageLoadActivity<T, Y : ViewDataBinding> : BmBaseActivity<Y>(), PageLoadView {
    companion object {
        /**
         * This is the page length used to spot a short first page: a refresh that returns fewer
         * items ends load-more at once.
         */
        const val PAGE_SIZE = 10
    }
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    var loadService: LoadService<*>? = null
    /**
     * This is invoked with true after the data from each refresh has replaced the list.
     */
    var loadCallback:((Boolean)->Unit)? = null
    var pageIndex:Int = 1
    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun initView() {
        showLoading()
        refreshData()
    }
    override fun initData() {
        refreshLayout = findViewById(getRefreshLayoutId())
        recyclerView = findViewById(getRecyclerViewId())
        recyclerView?.layoutManager = createLayoutManager()
       adapter = createAdapter()

        // Scrolling to the end of the list triggers onLoadMore, and CustomLoadMoreView serves as
        // the list footer.
        adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshListener {
            refreshData()
        }
        // The refresh layout's own load-more is off, so paging runs only through the adapter's
        // load-more module.
        refreshLayout?.setEnableLoadMore(false)
    }

    override fun initObservers() {
         getViewModel()?.listData?.observe(this) {
            // Page 1 marks the data as a refresh, so it replaces the list instead of being
            // appended.
            showData(getViewModel()?.page == 1, it)
         }
        getViewModel()?.noMoreEvent?.observe(this) {
            showLoadMoreEnd()
        }
        getViewModel()?.loadFailedEvent?.observe(this) {
            showLoadMoreFailed()
        }
        getViewModel()?.emptyEvent?.observe(this) {
            showEmpty()
        }
        getViewModel()?.errorMsg?.observe(this) {
            showError(it)
        }
    }

    /**
     * This sets the load-more module back on, since refreshData turns it off, and then requests
     * the next page.
     */
    fun onLoadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        getViewModel()?.loadNextPage()
    }

    open fun refreshData(){
        // Load-more stays off during a reload so that scrolling cannot request a next page;
        // setEmptyView turns it back on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        getViewModel()?.refresh()
    }

    override fun showError(s: String?) {
        // The refresh spinner is stopped as failed even when the activity is already destroyed.
        refreshLayout?.finishRefresh(false)
        if (GlideImageLoader.isContextDestroyed(this)) {
            return
        }
        val showCallback:Class<out Callback>
        if (loadService != null){
            // With no network the timeout page is shown, and otherwise the generic error page.
            showCallback =  if(!BmNetWorkUtils.isNetworkAvailable()){
                TimeoutCallback::class.java
            }else{
                ErrorCallback::class.java
            }
            loadService?.showCallback(showCallback)
        } else if (recyclerView != null ){
            val view = if(!BmNetWorkUtils.isNetworkAvailable()){
                LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_net_work_error,
                    recyclerView?.parent as ViewGroup, false)
            }else{
                LayoutInflater.from(this)
                    .inflate(
                        R.layout.view_default_page_load_failure,
                        recyclerView?.parent as ViewGroup, false
                    )
            }
            setEmptyView(view)

            // Retry shows the loading state again and then refreshes.
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoading()
               refreshData()
            }
        }

    }

    override fun showEmpty() {
        refreshLayout?.finishRefresh(true)

        if (GlideImageLoader.isContextDestroyed(this)) {
            return
        }
        // An empty result uses the LoadService's empty callback when one is set; otherwise a
        // no-data page becomes the empty view, but only if a refresh layout was found.
        if (loadService != null){
            loadService?.showCallback(EmptyCallback::class.java)
        }else{
            if(refreshLayout != null ){
                val view = LayoutInflater.from(this)
                    .inflate(
                        R.layout.view_default_page_no_data,
                        recyclerView?.parent as ViewGroup, false
                    )
                setEmptyView(view)
            }
        }
    }

    override fun showLoadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun showLoadMoreFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * This uses the same routing as showError: a LoadService callback when one is set, otherwise a
     * loading page as the empty view.
     */
    override fun showLoading() {
        if (loadService != null)
            loadService?.showCallback(LoadingCallback::class.java)
        else {
            if (recyclerView != null){
                val view = layoutInflater.inflate(R.layout.view_default_page_loading, recyclerView?.parent as ViewGroup, false)
                setEmptyView(view)
            }
        }
    }

    open fun showData(isRefresh: Boolean, data: List<T>?) {
        refreshLayout?.finishRefresh(true)
        // Nothing is shown without an adapter, though the refresh spinner has already been
        // stopped.
        adapter ?: return
        if (isRefresh) {
            loadService?.showSuccess()
            // A refresh replaces all rows, while a later page is appended only when it is not
            // empty.
            adapter?.setNewInstance(data as MutableList<T>?)
            loadCallback?.invoke(true)
        } else if (!data.isNullOrEmpty()) {
            adapter?.addData(data)
        }
        val size = data?.size ?: 0
        // For example, a refresh with 7 items ends load-more because 7 < 10, while 10 items marks
        // the page complete. Later pages always mark it complete, and the end of the list then
        // comes from noMoreEvent.
        if (isRefresh && size < PAGE_SIZE) {
            adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun setEmptyView(view: View) {
        // Rows are cleared first so that the placeholder page is what remains visible.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    abstract fun getRefreshLayoutId(): Int
    abstract fun getRecyclerViewId(): Int
    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>?
    abstract fun getViewModel(): BasePageLoadViewModel<T>?

    fun setRefreshEnabled(b: Boolean) {
        // This has no effect before initData has found the refresh layout.
        refreshLayout?.setEnableRefresh(b)
    }
}
