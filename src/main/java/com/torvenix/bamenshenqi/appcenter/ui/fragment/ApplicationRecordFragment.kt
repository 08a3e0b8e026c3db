/*
 * Shows the user's gift-bag application records as a paged list. reloadFirstPage and loadNextPage
 * set pageNum, then call loadRecords, which asks MyGiftVM for 10 records. The answer goes to
 * applyRecords, showNoData or finishWithNoMore, or on failure to a failure view or the load-more
 * failure footer. pageNum and loadFailed are shared between these steps: a failed next-page load
 * leaves pageNum unchanged, so the next load-more asks for the same page again. Pull-to-refresh
 * comes from the refresh layout and paging from the adapter's load-more module.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentApplicationRecordBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ApplicationRecordAdapter
import com.torvenix.bamenshenqi.appcenter.vm.MyGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import app.common.GlideImageLoader.isContextDestroyed
import app.common.JumpRouter
import app.common.RequestParams
import app.common.RouterHelper
import app.ui.CustomLoadMoreView
import app.ui.dialog.SeeGiftCodesDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ApplicationRecordFragment : LazyVmFragment<FragmentApplicationRecordBinding>(), OnItemChildClickListener, OnRefreshListener, OnItemClickListener {

    /**
     * Set only by onLoadMoreFailed; cleared by applyRecords, showNoData and finishWithNoMore.
     */
    private var loadFailed = false //是否正在加载失败的提示状态
    private var myGiftVM: MyGiftVM? = null
    private var adapter: ApplicationRecordAdapter? = null

    /**
     * 1-based page number sent with each request; 1 means the list is rebuilt rather than
     * appended.
     */
    private var pageNum = 1

    // 上次加载更多失败时重新请求同一页
    private fun loadNextPage() {
        if (!loadFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        loadRecords()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_application_record
    }

    override fun onAttached() {
        super.onAttached()
        myGiftVM = getViewModel(MyGiftVM::class.java)
    }

    fun reloadFirstPage() {
        pageNum = 1
        loadRecords()
    }

    fun loadRecords() {
        val params = RequestParams.buildBasicObjectParams(context)
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        // The callback reads the page back from params, not from the field, so each response is
        // handled as the page it requested even if pageNum has changed since.
        myGiftVM?.getCollectionRecords(params)?.observe(this, Observer { record ->
            record?.apply {
                /**
                 * Example: page 1 with 0 records shows the no-data view, while page 3 with 0
                 * records only ends paging and keeps the rows.
                 */
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    if ((this.userGiftBags?.size ?: 0) > 0) {
                        applyRecords(true, record.userGiftBags)
                    } else {
                        showNoData()
                    }

                } else {
                    if ((this.userGiftBags?.size ?: 0) <= 0) {
                        finishWithNoMore()
                    } else {
                        applyRecords(false, record.userGiftBags)
                    }
                }
            } ?: kotlin.run {
                // A null record is a failed request. On page 1 the whole list becomes the failure
                // view. On later pages the network-error view replaces the list when there is no
                // network; otherwise only the footer shows the failure.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showLoadFailure()
                } else {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        showNetworkError()
                    } else {
                        onLoadMoreFailed()
                    }
                }
            }
        })
    }

    fun showLoadFailure(){
        // The refresh indicator is stopped before the early returns, so it never keeps spinning.
        binding?.refreshLayout?.finishRefresh(false)
        if (isContextDestroyed(activity)) {
            return
        }
        if (binding?.recyclerView == null) {
            return
        }
        // The parent is passed only for layout params (attach false); showStateView installs the
        // view as the adapter's empty view.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, binding?.recyclerView?.parent as ViewGroup, false)
        showStateView(inflate)
        // Retry shows the loading view and starts again from page 1.
        inflate.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
            showLoading()
            reloadFirstPage()
        }
    }

    fun showNetworkError(){
        binding?.refreshLayout?.finishRefresh(false)
        if (isContextDestroyed(activity)) {
            return
        }
        if (binding?.recyclerView == null) {
            return
        }
        val inflate = LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, binding?.recyclerView?.parent as ViewGroup, false)
        showStateView(inflate)
        inflate.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
            showLoading()
            reloadFirstPage()
        }
    }

    fun finishWithNoMore() {
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        // loadMoreEnd(false) keeps the end-of-list footer visible below the existing rows.
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    fun showNoData() {
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        if (isContextDestroyed(activity)) {
            return
        }
        if (binding?.recyclerView == null) {
            return
        }
        val inflate = LayoutInflater.from(activity).inflate(R.layout.view_default_page_no_data, binding?.recyclerView?.parent as ViewGroup, false)
        showStateView(inflate)
    }

    fun onLoadMoreFailed() {
        // The next load-more goes through loadNextPage, which then does not advance pageNum.
        loadFailed = true
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_gift_result) {
            // Only tv_gift_result is registered as a child click view, so each click handled here
            // comes from the adapter's button.
            val item = adapter.data[position] as UserGiftBagInfo
            /**
             * 状态修改
             * 4申请失败  0审核中
             * @see getStatus
             */
            when (item.status) {
                4 -> {//编辑进来
                    // Opens the gift apply page for this record's application and app ids.
                    JumpRouter.openGiftApplyPage(view.context, 2, item.giftBagApplicationId, item.appId)
                }

                2 -> {//领取
                    val datas = mutableListOf<String>()
                    // A null cdk becomes an empty entry, though the adapter shows this button only
                    // when cdk is non-empty.
                    datas.add(item.cdk ?: "")
                    context?.let { SeeGiftCodesDialog(it, datas).show() }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as UserGiftBagInfo
        val bundle = Bundle()
        // The detail route receives appId as a string under the key "appId".
        bundle.putString("appId", "${item.appId}")
        RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
    }

    override fun lazyInit() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@ApplicationRecordFragment.context)
        }
        adapter = ApplicationRecordAdapter(null).apply {
            addChildClickViewIds(R.id.tv_gift_result)
            // Load-more fires once the list is scrolled within 6 items of its end.
            loadMoreModule?.preLoadNumber = 6
        }
        binding?.recyclerView?.run { this.adapter = this@ApplicationRecordFragment.adapter }
        binding?.refreshLayout?.run { setOnRefreshListener(this@ApplicationRecordFragment) }
        // Paging belongs to the adapter's load-more module, so the refresh layout only does
        // pull-to-refresh.
        binding?.refreshLayout?.run { setEnableLoadMore(false) }
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        adapter?.run { loadMoreModule?.loadMoreView = CustomLoadMoreView() }
        // Starts the first-page request and shows the loading view as the empty view while no rows
        // exist.
        reloadFirstPage()
        showLoading()
    }

    fun showLoading(){
        binding?.recyclerView?.let {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.view_default_page_loading, binding?.recyclerView?.parent as ViewGroup, false)
            showStateView(inflate)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh always restarts from page 1 and replaces the list.
        reloadFirstPage()
    }

    fun applyRecords(isRefresh: Boolean, mutableList: MutableList<UserGiftBagInfo>?) {
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        if (isRefresh) {
            // Page 1 replaces all rows; later pages are appended.
            adapter?.setList(mutableList)
        } else if (mutableList != null) {
            adapter?.addData(mutableList)
        }
        val size = mutableList?.size ?: 0
        // Example: a first page of 7 records is shorter than pageSize 10, so paging ends with the
        // footer hidden. A full first page, or any later page even if short, only completes, and a
        // later empty page ends paging through finishWithNoMore.
        if (isRefresh && size < 10) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }

    }

    private fun showStateView(emptyView: View) {
        // Rows are cleared because the adapter shows its empty view only when its data is empty.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        // Load-more is turned back on after a state view, so a rebuilt list can page again.
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }
}
