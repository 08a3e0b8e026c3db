/*
 * Runs a paged keyword search and shows its results in a GameSearchAdapter list. lazyInit sets up
 * the adapter from the arguments, observes the AppCommonVM app list and sends the first request.
 * Each load-more raises pageNum and requests again. Every reply comes back through onList, which
 * uses pageNum to decide whether to replace the list, append to it, or show an empty or error
 * page. The three onMessage callbacks pass download updates on to the adapter so that rows redraw
 * their buttons.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.RequestParams
import app.ui.CustomLoadMoreView
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppSearchBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.search.GameSearchAdapter
import com.torvenix.bamenshenqi.appcenter.vm.AppCommonVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment

/**
 * 搜索结果: the games of the keyword that the search page hands on (jump_common_list_keyword), ten a
 * page, in the search rows (GameSearchAdapter: "searchH5Game" rows play online, the others
 * download), with the download buttons kept up to date.
 */
class AppSearchListFragment : BaseObserverLazyFragment<FragmentAppSearchBinding>() {

    private var viewModel: AppCommonVM? = null
    private var adapter: GameSearchAdapter? = null
    /**
     * The page asked for last; onList steps it back when a later page fails, so the next load-more
     * asks for the same page again.
     */
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.fragment_app_search

    override fun onAttached() {
        viewModel = getViewModel(AppCommonVM::class.java)
    }

    override fun lazyInit() {
        adapter = GameSearchAdapter(arrayListOf())
        // Without a "code" argument the adapter gets "tabSearch" as its search code.
        adapter?.setSearchCode(arguments?.getString("code") ?: "tabSearch")
        adapter?.setPageTag(arguments?.getString("tdCodeName"))
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            pageNum++
            request()
        }
        binding?.root?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // Replies for the first page and for later pages all arrive here, and onList tells them
        // apart only by pageNum.
        viewModel?.getAppList()?.observe(viewLifecycleOwner) { onList(it) }
        request()
    }

    private fun request() {
        val params = RequestParams.buildBasicObjectParams(context)
        params["pageNum"] = pageNum
        params["pageSize"] = PAGE_SIZE
        // An absent keyword is sent as an empty string rather than left out.
        params["keyword"] = arguments?.getString("jump_common_list_keyword") ?: ""
        // Only the "search_h5_game" source adds terminal=h5 to the request.
        if (arguments?.getString("jump_common_ohter_list_http") == "search_h5_game") params["terminal"] = "h5"
        viewModel?.getAppSearchList(params)
    }

    /** A null list is a failed request: the first page's shows the error page with a retry; nothing found shows the empty page. */
    private fun onList(list: List<AppInfoEntity>?) {
        when {
            // A failed later page: if page 3 fails, pageNum goes back to 2 and the load-more
            // footer offers a retry that asks for 3 again.
            list == null && pageNum > 1 -> {
                pageNum--
                adapter?.loadMoreModule?.loadMoreFail()
            }
            list == null -> {
                adapter?.setList(null)
                // The load-failure page is shown when the network is up, the network-error page
                // when it is down.
                adapter?.setEmptyView(if (BmNetWorkUtils.isNetworkConnected()) R.layout.view_default_page_load_failure else R.layout.view_default_page_net_work_error)
                // The retry shows the loading page and requests again with pageNum still 1.
                adapter?.emptyLayout?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener { adapter?.setEmptyView(R.layout.view_default_page_loading); request() }
            }
            list.isNullOrEmpty() && pageNum == 1 -> {
                adapter?.setList(null)
                adapter?.setEmptyView(R.layout.view_default_page_no_data)
            }
            // A later page that comes back empty ends loading and leaves the list as it is.
            list.isNullOrEmpty() -> adapter?.loadMoreModule?.loadMoreEnd()
            else -> {
                if (pageNum == 1) adapter?.setList(list) else adapter?.addData(list)
                // A short page is taken as the last one: 7 results under PAGE_SIZE 10 end loading,
                // while exactly 10 leave load-more open even if nothing follows.
                if (list.size < PAGE_SIZE) adapter?.loadMoreModule?.loadMoreEnd()
                else adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    override fun onMessageOne(msg: Any?): Int {
        // This callback and onMessageThree both go to onAppInfoUpdate; a message that is not an
        // AppInfo reaches the adapter as null.
        adapter?.onAppInfoUpdate(msg as? AppInfo)
        return 0
    }

    override fun onMessageTwo(msg: Any?) {
        adapter?.refreshProgress(msg as? AppInfo)
    }

    override fun onMessageThree(msg: Any?) {
        adapter?.onAppInfoUpdate(msg as? AppInfo)
    }

    companion object {
        const val PAGE_SIZE = 10

        @JvmStatic
        fun newInstance(bundle: Bundle?): AppSearchListFragment =
            AppSearchListFragment().apply { arguments = bundle }
    }
}
