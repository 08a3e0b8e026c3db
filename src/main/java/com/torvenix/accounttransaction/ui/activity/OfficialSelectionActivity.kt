/*
 * Shows a pull-to-refresh, paged list of official selection items fetched through
 * BmTransactionViewModel, and opens a detail screen for a tapped item. Pull-to-refresh and
 * load-more both go through loadPage, which requests the current pageNum and sends the result to
 * renderList, showNoData, showListEnd or one of the two failure handlers. The shared isLoadFailed
 * flag is set by failures and cleared by results, and it decides whether the next load-more moves
 * pageNum forward. Loading, empty and error states clear the list and show an adapter empty view
 * instead.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.usercenter.BindingVariables
import app.common.GlideImageLoader
import app.common.RequestParams
import app.core.common.base.binding.DataBindingConfig
import app.download.util.SystemUserCache
import app.ui.CustomLoadMoreView
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityOfficialSelectionBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/transaction/OfficialSelectionActivity")
class OfficialSelectionActivity : BmBaseActivity<ActivityOfficialSelectionBinding>(),
    OnRefreshListener {

    private var viewModel: BmTransactionViewModel? = null
    private var adapter: AtHomeAdapter? = null
    /**
     * Set by either failure handler and cleared by renderList, showListEnd and showNoData; while
     * true, loadNextPage asks for the same page again instead of the next one.
     */
    private var isLoadFailed = false
    /**
     * One-based page sent with each request; refresh resets it to 1 and only loadNextPage moves it
     * forward.
     */
    private var pageNum = 1

    override fun initParams() {
        viewModel = getViewModel(BmTransactionViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_official_selection

    override fun createBindingVariables(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingVariables.VIEW_MODEL, viewModel)
        config.addBindingParam(BindingVariables.ACTIVITY, this)
        return config
    }

    override fun initData() {
        initActionBar()
        binding?.recyclerView?.apply {
            // The adapter is also kept in the field so load-more, click and empty-view code can
            // reach it; it starts empty and renderList fills it.
            adapter = AtHomeAdapter(arrayListOf()).also { this@OfficialSelectionActivity.adapter = it }
            layoutManager = LinearLayoutManager(this@OfficialSelectionActivity)
        }
        binding?.refreshLayout?.apply {
            // The refresh layout only handles pull-to-refresh; paging is driven by the adapter's
            // load-more module.
            setEnableLoadMore(false)
            setOnRefreshListener(this@OfficialSelectionActivity)
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // The loading view goes up before the first request, so the screen is not blank while page
        // 1 is fetched.
        showLoading()
        loadPage()
        // Picks the target screen by the item's role for the signed-in user: the userId check
        // comes first, so it wins over a buyUserId match, and any other item opens the commodity
        // detail screen.
        adapter?.setOnItemChildClickListener { _, _, position ->
            val id = adapter?.getItem(position)?.id
            val gameId = adapter?.getItem(position)?.gameId
            val goodId = adapter?.getItem(position)?.goodsId
            val buyUserId = adapter?.getItem(position)?.buyUserId
            val clinchTime = adapter?.getItem(position)?.clinchTime
            val orderNo = adapter?.getItem(position)?.orderNo
            val userId = adapter?.getItem(position)?.userId
            when {
                userId == SystemUserCache.getSystemUser()?.id -> {
                    val intent = Intent(baseContext, TransactionDetailsActivity::class.java)
                    intent.putExtra("id", "$id")
                    // For the seller, a null or empty clinchTime sends status "2" with no orderNo;
                    // a non-empty one sends status "4" plus the orderNo.
                    if (TextUtils.isEmpty(clinchTime)) intent.putExtra(
                        "status",
                        "2"
                    ) else {
                        intent.putExtra("orderNo", orderNo)
                        intent.putExtra("status", "4")
                    }
                    intent.putExtra("transactionIn", true)
                    startActivity(intent)
                }
                // The buyer branch always sends status "1" together with the orderNo.
                buyUserId == SystemUserCache.getSystemUser()?.id -> {
                    val intent = Intent(baseContext, TransactionDetailsActivity::class.java)
                    intent.putExtra("id", "$id")
                    intent.putExtra("orderNo", orderNo)
                    intent.putExtra("status", "1")
                    intent.putExtra("transactionIn", true)
                    startActivity(intent)
                }
                else -> {
                    val intent = Intent(baseContext, CommodityDetailsActivity::class.java)
                    intent.putExtra("game_id", gameId)
                    // goodsId is read through safe calls, so a null value reaches the extra as the
                    // text "null".
                    intent.putExtra("id", goodId.toString() + "")
                    // is_clinch is true exactly when clinchTime is non-empty.
                    intent.putExtra("is_clinch", !TextUtils.isEmpty(clinchTime))
                    startActivity(intent)
                }
            }
        }
    }

    override fun getPageName(): String = getString(R.string.official_selection)

    override fun initView() = Unit

    private fun initActionBar() {
        binding?.apply {
            actionBar?.apply {
                setMiddleTitle(getString(R.string.official_selection))
                setBackBtnResource(R.drawable.back_black)
                backBtn?.setOnClickListener { finish() }
            }
        }
    }

    /**
     * Refresh always restarts from page 1, so the answer replaces the list or shows the no-data
     * view.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadPage()
    }

    private fun loadPage() {
        // The page number is copied into the params map at request time, so the handler below
        // checks the page it asked for even if pageNum changes before the answer comes back.
        val paramsMap =
            RequestParams.buildBasicObjectParams(this)
                .apply { put("pageNum", pageNum.toString() + "") }
        // Each call observes the LiveData returned for this request, with this activity as the
        // lifecycle owner.
        viewModel?.loadOfficialSelectionListData(paramsMap)?.observe(this) { data ->
            data?.let {
                // Page 1 with items replaces the list; page 1 with zero items shows the no-data
                // view.
                if (TextUtils.equals("1", paramsMap["pageNum"].toString() + "")) {
                    if (data.size > 0) {
                        renderList(true, data)
                    } else {
                        showNoData()
                    }
                } else {
                    // A later page with zero items marks the end of the list.
                    if (data.size > 0) {
                        renderList(false, data)
                    } else {
                        showListEnd()
                    }
                }
            } ?: run {
                // A null result counts as a failure: on page 1 the whole list becomes an error
                // view, while on later pages only the load-more footer shows the failure.
                if (TextUtils.equals(1.toString() + "", paramsMap["pageNum"].toString() + "")) {
                    showLoadFailure()
                } else {
                    showLoadMoreFailed()
                }
            }
        }
    }

    private fun loadNextPage() {
        // Example: page 2 fails and isLoadFailed stays true, so the next load-more asks for page 2
        // again rather than page 3.
        if (!isLoadFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        loadPage()
    }

    fun showLoadMoreFailed() {
        isLoadFailed = true
        // Also ends any running pull-to-refresh animation as unsuccessful.
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun renderList(isRefresh: Boolean, orderList: List<AtHomeBean>?) {
        isLoadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.also {
            // A refresh swaps in a fresh mutable copy of the list; a later page appends its items,
            // and a null or empty list is skipped.
            if (isRefresh) it.setNewInstance(orderList?.toMutableList()) else {
                if ((orderList?.size ?: 0) > 0 && orderList != null) {
                    adapter?.addData(orderList)
                }
            }
            val size = orderList?.size ?: 0
            // Example: a first page of 7 items ends load-more at once, while 10 or more items, or
            // any later page, completes it so another load can follow; later pages only reach the
            // end through an empty page and showListEnd.
            if (isRefresh && size < 10) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    private fun showLoadFailure() {
        // the first page failed, so retrying must not advance the page number
        isLoadFailed = true
        if (GlideImageLoader.isContextDestroyed(this)) {
            //context已被销毁，此时不需要更新
            return
        }
        binding?.refreshLayout?.finishRefresh(false)
        // With no network the network-error layout is used, otherwise the generic failure layout;
        // both set up their retry text the same way.
        val isNet: Boolean = BmNetWorkUtils.isNetworkAvailable()
        val parent = header
        var emptyView: View?
        if (!isNet) {
            emptyView = layoutInflater.inflate(R.layout.view_default_page_net_work_error, parent, false)
            //点击再试一次
            val textView = emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            textView?.setOnClickListener(View.OnClickListener {
                // Shows the loading view first, which also clears the list, then retries through
                // loadNextPage with pageNum held at the failed page.
                showLoading()
                loadNextPage()
            })
        } else {
            emptyView = layoutInflater.inflate(R.layout.view_default_page_load_failure, parent, false)
            //点击再试一次
            val textView = emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            textView?.setOnClickListener(View.OnClickListener {
                showLoading()
                loadNextPage()
            })
        }
        showEmptyView(emptyView!!)
    }

    private fun showLoading() {
        val parent = header
        val emptyView =
            layoutInflater.inflate(R.layout.view_default_page_loading, parent, false)
        showEmptyView(emptyView)
    }

    //显示列表的footer：已经到底了
    fun showListEnd() {
        isLoadFailed = false
        // Called without the true flag that renderList passes for a short first page.
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun showNoData() {
        // An empty first page is a successful load, so the failure flag is cleared.
        isLoadFailed = false
        if (GlideImageLoader.isContextDestroyed(this)) {
            //context已被销毁，此时不需要更新
            return
        }
        binding?.refreshLayout?.finishRefresh(true)
        val parent = header
        val emptyView =
            layoutInflater.inflate(R.layout.view_default_page_no_data, parent, false)
        showEmptyView(emptyView)
    }

    //替换EmptyView，同时设置为允许再次自动加载数据
    private fun showEmptyView(loadLayout: View) {
        // Clearing the rows and notifying before setEmptyView makes sure the state layout is what
        // shows, even when earlier pages had rows.
        adapter?.apply {
            if (data != null) {
                data.clear()
            }
            notifyDataSetChanged()
            setEmptyView(loadLayout)

            //设置为允许再次自动加载数据
            adapter?.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * Parent of the recycler view, used only as the parent for inflating state layouts, which are
     * not attached to it; binding and its recycler view must exist when it is read.
     */
    private val header: ViewGroup
        get() = binding?.recyclerView?.parent as ViewGroup
}
