/*
 * A lazily initialised list page that pages through games from AppCommonVM. lazyInit builds the
 * adapter and makes the first request. request turns the arguments, the current page and the size
 * range into params and calls either the search or the common-list method. The view model's
 * LiveData feeds each answer into onList. onList reads pageNum to decide between replacing and
 * appending, so each answer must belong to the page last requested. Download messages from the
 * base fragment are handed to the adapter to refresh the matching rows.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.RequestParams
import app.ui.CustomLoadMoreView
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppCommonBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.bamenshenqi.appcenter.vm.AppCommonVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment

/**
 * 游戏列表 of a tab, a "more" page or a search: the games of a data id (narrowed by a filter), or,
 * when jump_common_ohter_list_http is "search" / "search_h5_game", the games of a keyword; ten a
 * page, more as the list is scrolled, with the download buttons kept up to date.
 */
class AppCommonListFragment : BaseObserverLazyFragment<FragmentAppCommonBinding>() {

    private var viewModel: AppCommonVM? = null
    private var adapter: AppCommonAdapter? = null
    /**
     * Pages start at 1; refresh resets to 1 and load-more moves forward.
     */
    private var pageNum = 1
    /**
     * Set when a later page fails, so the next load-more asks for the same page again instead of
     * skipping it.
     */
    private var loadMoreFailed = false

    /** The package size range of the tab's size filter (0 and 0: none). */
    private var minSize = 0L
    /**
     * maxSize above 0 is what turns the size filter on in request.
     */
    private var maxSize = 0L

    override fun getLayoutId(): Int = R.layout.fragment_app_common

    override fun onAttached() {
        viewModel = getViewModel(AppCommonVM::class.java)
    }

    /**
     * Relies on viewModel from onAttached; if it is null, the safe calls skip both the observing
     * and the requests.
     */
    override fun lazyInit() {
        binding?.vm = viewModel
        adapter = AppCommonAdapter(arrayListOf())
        adapter?.setEventPrefix(arguments?.getString(KEY_TD_CODE_NAME))
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // The adapter's load-more footer drives paging by calling loadNextPage when the list nears
        // its end.
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        // The refresh layout's own load-more is off because the adapter's load-more module does
        // the paging. Pull-to-refresh stays on unless KEY_NO_REFRESH is true.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setEnableRefresh(!(arguments?.getBoolean(KEY_NO_REFRESH) ?: false))
        binding?.refreshLayout?.setOnRefreshListener { refresh() }
        viewModel?.getAppList()?.observe(viewLifecycleOwner) { onList(it) }
        // The loading page stays up as the adapter's empty view until the first answer replaces
        // it.
        showState(R.layout.view_default_page_loading)
        refresh()
    }

    private fun refresh() {
        pageNum = 1
        request()
    }

    private fun loadNextPage() {
        // After a failure pageNum is not advanced. For example, if page 3 fails, the next
        // load-more asks for page 3 again.
        if (!loadMoreFailed) pageNum++
        request()
    }

    private fun request() {
        val args = arguments
        val http = args?.getString(KEY_HTTP)
        val params = RequestParams.buildBasicObjectParams(context)
        params["pageNum"] = pageNum
        params["pageSize"] = PAGE_SIZE
        val keyword = args?.getString(KEY_KEYWORD)
        // The keyword is sent only when it is non-empty.
        if (!TextUtils.isEmpty(keyword)) params["keyword"] = keyword!!
        // Both the H5 list and the H5 search are limited to the h5 terminal.
        if (http == "h5_game" || http == "search_h5_game") params["terminal"] = "h5"
        // The size range is sent only when maxSize is above 0, so 0 and 0 mean no filter; minSize
        // is then sent as is, even 0.
        if (maxSize > 0) {
            params["packageSizeStart"] = minSize
            params["packageSizeEnd"] = maxSize
        }
        viewModel?.setPageNum(pageNum)
        viewModel?.setCommonParams(params)
        // Searches send no dataId or filter. Every other http value, including none, goes to the
        // common list, with dataId defaulting to 0.
        if (http == "search" || http == "search_h5_game") {
            viewModel?.getAppSearchList(params)
        } else {
            params["dataId"] = args?.getInt(KEY_DATA_ID) ?: 0
            val filter = args?.getString(KEY_FILTER)
            if (!TextUtils.isEmpty(filter)) params["filter"] = filter!!
            viewModel?.getCommonList(params)
        }
    }

    /** A null list is a failed request; an empty first page shows the empty page. */
    private fun onList(list: List<AppInfoEntity>?) {
        // Any answer ends a running pull-to-refresh, whether it succeeded or not.
        binding?.refreshLayout?.finishRefresh()
        // Page 1 replaces the list or shows a full-page state; later pages append or end
        // load-more.
        val first = pageNum == 1
        when {
            list == null && first -> showError()
            list == null -> {
                // Remembered so that loadNextPage retries this same page.
                loadMoreFailed = true
                adapter?.loadMoreModule?.loadMoreFail()
            }
            list.isEmpty() && first -> showState(R.layout.view_default_page_no_data)
            list.isEmpty() -> {
                // An empty later page means the end, so the failure mark is cleared and the footer
                // shows no more.
                loadMoreFailed = false
                adapter?.loadMoreModule?.loadMoreEnd()
            }
            else -> {
                loadMoreFailed = false
                if (first) adapter?.setList(list) else adapter?.addData(list)
                // A page shorter than PAGE_SIZE ends paging: with 10 a page, 7 items mean no more.
                // Exactly 10 allows one more request, which may come back empty and end paging
                // then.
                if (list.size < PAGE_SIZE) adapter?.loadMoreModule?.loadMoreEnd()
                else adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /** The tab's size filter changed: the list starts again from its first page. */
    fun updateTabSelected(minSize: Long, maxSize: Long) {
        this.minSize = minSize
        this.maxSize = maxSize
        // Before lazyInit the new range is only stored and is used by the first request.
        if (adapter != null) refresh()
    }

    /**
     * Shows the load-failure page, or the network-error page when not connected, as the adapter's
     * empty view. Its retry button shows loading again and reloads from page 1.
     */
    private fun showError() {
        val recycler = binding?.recyclerView ?: return
        val view = layoutInflater.inflate(
            if (BmNetWorkUtils.isNetworkConnected()) R.layout.view_default_page_load_failure
            else R.layout.view_default_page_net_work_error,
            recycler.parent as ViewGroup, false
        )
        view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
            showState(R.layout.view_default_page_loading)
            refresh()
        }
        // The rows are cleared so the empty view is what shows.
        adapter?.setList(null)
        adapter?.setEmptyView(view)
    }

    /**
     * Replaces all rows with the given state layout shown as the empty view.
     */
    private fun showState(layout: Int) {
        adapter?.setList(null)
        adapter?.setEmptyView(layout)
    }

    /**
     * The first and third messages refresh a game's download row, and the second its progress. A
     * message that is not an AppInfo is passed on as null.
     */
    override fun onMessageOne(msg: Any?): Int {
        adapter?.refreshDownloadItem(msg as? AppInfo)
        return 0
    }

    override fun onMessageTwo(msg: Any?) {
        adapter?.refreshProgress(msg as? AppInfo)
    }

    override fun onMessageThree(msg: Any?) {
        adapter?.refreshDownloadItem(msg as? AppInfo)
    }

    companion object {
        /**
         * Also the threshold onList uses to spot the last page.
         */
        const val PAGE_SIZE = 10
        /**
         * The argument keys are plain strings that callers must use exactly as written.
         */
        const val KEY_DATA_ID = "manage_dataid"
        const val KEY_FILTER = "jump_common_list_filter"
        const val KEY_HTTP = "jump_common_ohter_list_http"
        const val KEY_KEYWORD = "jump_common_list_keyword"
        const val KEY_TD_CODE_NAME = "tdCodeName"
        const val KEY_NO_REFRESH = "jump_common_no_refresh"

        @JvmStatic
        fun newInstance(bundle: Bundle?): AppCommonListFragment =
            AppCommonListFragment().apply { arguments = bundle }

        /**
         * Same as newInstance.
         */
        @JvmStatic
        fun getInstance(bundle: Bundle?): AppCommonListFragment = newInstance(bundle)
    }
}
