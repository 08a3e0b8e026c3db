/*
 * Shows a paged list of games in a RecyclerView, asking PlayOnlineVm for ten items per page using
 * the filter, dataId and package-size range from the fragment arguments. lazyInit connects the
 * adapter's load-more listener to loadPage, so the first page is requested there and each later
 * page is requested as the list scrolls near its end. Each response goes to one of the show or
 * update methods, and these share the loadFailed flag. A failed page sets that flag, so the next
 * loadPage call asks for the same page number again instead of moving on. Full-page states
 * (loading, failure, no data) replace the list contents through showEmptyView.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.GlideImageLoader
import app.common.RequestParams
import app.ui.CustomLoadMoreView
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineCommentBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameListAdapter
import com.torvenix.bamenshenqi.appcenter.vm.PlayOnlineVm
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils

class PlayOnlineCommentFragment : LazyVmFragment<FragmentPlayOnlineCommentBinding>(){

    /**
     * 显示页数，从0开始
     */
    private var pageNum = 0

    private var adapter: GameListAdapter? = null

    private var filter: String? = null
    private var dataId: String? = null

    private var packageSizeStart = 0L
    private var packageSizeEnd = 0L

    /**
     * Set by both failure paths and cleared by every other outcome; while it is true, loadPage
     * reuses the current pageNum.
     */
    private var loadFailed: Boolean = false

    private var viewModel: PlayOnlineVm? = null

    companion object {

        const val ARG_FILTER = "filter"

        const val ARG_DATA_ID = "dataId"

        const val ARG_PACKAGE_SIZE_START = "packageSizeStart"

        const val ARG_PACKAGE_SIZE_END = "packageSizeEnd"

        fun newInstance(bundle:Bundle?): PlayOnlineCommentFragment {
            return PlayOnlineCommentFragment().apply { arguments = bundle }
        }
    }

    override fun getLayoutId() = R.layout.fragment_play_online_comment


    override fun lazyInit() {

        viewModel = getViewModel(PlayOnlineVm::class.java)

        // Missing keys give a null filter and dataId, a start of 0 and an end of Long.MAX_VALUE,
        // so an unset range is sent as 0 to Long.MAX_VALUE.
        arguments?.run {
            filter = arguments?.getString(ARG_FILTER)
            dataId = arguments?.getString(ARG_DATA_ID)
            packageSizeStart = arguments?.getLong(ARG_PACKAGE_SIZE_START,0L)?:0L
            packageSizeEnd = arguments?.getLong(ARG_PACKAGE_SIZE_END,Long.MAX_VALUE)?:0L
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = GameListAdapter(null).apply {
            loadMoreModule.setOnLoadMoreListener {
                loadPage()
            }
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            // Fires the load-more listener once the list is within six items of its end.
            loadMoreModule.preLoadNumber = 6
        }
        binding?.recyclerView?.adapter = adapter
        // The loading page stays until updateList, showNoData or showLoadFailure handles the first
        // response.
        showLoading()
        loadPage()
    }

    private fun loadPage(){
        
        // After a failure the page number stays the same, so retrying page 3 sends pageNum 3 again
        // rather than 4.
        if (!loadFailed) {
            pageNum+=1
        }
        
        val params = RequestParams.buildBasicObjectParams(context).also {
            if (!TextUtils.isEmpty(filter)) it.put("filter", filter ?:"")
            it.put("terminal", "h5")
            it.put("pageNum", pageNum)
            it.put("pageSize", 10)
            it.put("dataId",dataId?:"")
            it.put("packageSizeStart",packageSizeStart)
            it.put("packageSizeEnd",packageSizeEnd)
        }

        viewModel?.run {
            // A null list is treated as a failed request; any other list holds that page's items.
            getCommonList(params)?.observe(this@PlayOnlineCommentFragment){ list->
                if (list == null) {
                    // pageNum is read back from params as text to tell the first page from later
                    // ones. A failure on page 1 replaces the whole list with an error page, while
                    // a failure on page 2 or later only marks the load-more footer as failed.
                    if(TextUtils.equals("${1}","${params["pageNum"]}")){
                        showLoadFailure()
                    }else{
                        showLoadMoreFail()
                    }
                    return@observe
                }

                // An empty first page shows the no-data view, and an empty later page means there
                // is nothing more to load.
                if(TextUtils.equals("1","${params["pageNum"]}")){
                    if (list.isNotEmpty()) {
                        updateList(true, list.toMutableList())
                    } else {
                        showNoData()
                    }
                }else{
                    if (list.isEmpty()) {
                        showLoadMoreEnd()
                    } else {
                        updateList(false, list.toMutableList())
                    }
                }
            }
        }
        
        
    }


    /**
     * 显示loadMore完成了，不会有下次的更新
     */
    private fun showLoadMoreEnd() {
        loadFailed = false
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 显示loadMore失败
     */
    private fun showLoadMoreFail() {
        loadFailed = true
        adapter?.loadMoreModule?.loadMoreFail()
    }


    /**
     * Only reached when page 1 fails. Both retry buttons show loading and call loadPage, which
     * asks for page 1 again because loadFailed is set.
     */
    private fun showLoadFailure() {
        // 重试时重新请求同一页
        loadFailed = true
        // loadFailed is set before this early return, so a later retry still repeats the same
        // page.
        if (GlideImageLoader.isContextDestroyed(context))   return
        binding?.recyclerView?.let { recyclerView ->
            val isNetWorkError = !BmNetWorkUtils.isNetworkAvailable()
            val layoutId = if (isNetWorkError) {
                R.layout.view_default_page_net_work_error
            } else {
                R.layout.view_default_page_load_failure
            }
            val reTryClickListener = if (isNetWorkError) View.OnClickListener { v ->
                onRetryClick(v)
            } else View.OnClickListener { v ->
                onLoadFailureRetryClick(v)
            }
            val view = layoutInflater.inflate(
                layoutId, recyclerView.parent as ViewGroup, false
            )
            // The retry button is looked up by id; if it is absent, no listener is attached.
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                ?.setOnClickListener(reTryClickListener)
            showEmptyView(view)
        }

    }

    /**
     * 更新列表
     */
    private fun updateList(isFirstLoad:Boolean, list:MutableList<AppInfoEntity>) {
        loadFailed = false

        val currentAdapter = adapter?:return

        if (isFirstLoad) {
            currentAdapter.setNewInstance(list)
        } else {
            if (list.isNotEmpty()) {
                currentAdapter.addData(list)
            }
        }
        //小于每页数量即是到最后一页了
        val loadComplete = list.size
        // Only a short first page ends loading at once. For example, 7 items on page 1 call
        // loadMoreEnd(true). 7 items on page 2 call loadMoreComplete instead, so the next scroll
        // asks for page 3, and its empty result then reaches showLoadMoreEnd.
        if(isFirstLoad && loadComplete < 10){
            currentAdapter.loadMoreModule.loadMoreEnd(true)
        }else{
            currentAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun showNoData() {
        loadFailed = false
        if (GlideImageLoader.isContextDestroyed(activity))   return
        binding?.recyclerView?.let {recyclerView->
            val view = layoutInflater.inflate(
                R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup,false)
            showEmptyView(view)
        }
    }

    private fun showLoading() {
        binding?.recyclerView?.let { recyclerView ->
            val view = layoutInflater.inflate(
                R.layout.view_default_page_loading, recyclerView.parent as ViewGroup,false
            )
            showEmptyView(view)
        }
    }


    private fun showEmptyView(view: View) {
        val currentAdapter = adapter?:return
        // Clears the adapter data so the given view shows as the empty view. Load more is turned
        // back on so paging can resume after the next successful page.
        currentAdapter.data.clear()
        currentAdapter.notifyDataSetChanged()
        currentAdapter.setEmptyView(view)
        currentAdapter.loadMoreModule.isEnableLoadMore = true
    }


    private fun onRetryClick(v: View) {
        showLoading()
        loadPage()
    }

    private fun onLoadFailureRetryClick(v: View) {
        showLoading()
        loadPage()
    }
}
