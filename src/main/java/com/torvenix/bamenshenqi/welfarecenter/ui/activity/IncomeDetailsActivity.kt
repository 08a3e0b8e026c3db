/*
 * Shows the user's income records as a paged list with pull-to-refresh and a load-more footer.
 * initData wires the RecyclerView and the adapter's load-more module, wraps the refresh layout in
 * a LoadSir status container, shows the loading page and asks the view model for page one through
 * initView. Results come back only through the LiveData observers: listData either replaces or
 * appends rows depending on viewModel.page, and the other events switch the status page or the
 * load-more footer. A pull-to-refresh turns load-more off, and the next listData delivery turns it
 * back on.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.mvp.ui.adapter.IncomeDetailsAdapter
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityIncomeDetailsBinding
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.IncomeDetailsViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import account.local.LoadSirHelper
import app.ui.CustomLoadMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 收入明细
 */
class IncomeDetailsActivity : BmBaseActivity<ActivityIncomeDetailsBinding>(), OnRefreshListener {

    /**
     * Paging runs through this adapter's load-more module rather than through the refresh layout.
     */
    var adapter = IncomeDetailsAdapter()
    var loadService: LoadService<*>? = null
    private val viewModel: IncomeDetailsViewModel by viewModels()

    override fun initData() {
        initActionBar()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.recyclerView?.adapter = adapter
        // The refresh layout's own load-more is off, so the adapter's footer is the only way the
        // next page is requested.
        binding?.refreshLayout?.setEnableLoadMore(false)

        binding?.refreshLayout?.setOnRefreshListener(this)//刷新监听
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // The lambda is LoadSir's reload listener, which runs when the user taps a status page
        // such as error or timeout; it shows loading again and re-requests page one. It reads
        // loadService only when it fires, which is after this assignment has completed.
        loadService =
            LoadSir.getDefault().register<Any>(binding?.refreshLayout) {
                loadService?.showCallback(LoadingCallback::class.java)
                initView()
            }
        loadService?.showCallback(LoadingCallback::class.java)
        initView()
    }

    override fun initView() {
        viewModel.refresh()
    }

    override fun initObservers() {
        viewModel.apply {
            errorMsg.observe(this@IncomeDetailsActivity){
                // The content of errorMsg is ignored. Being offline shows the timeout page, and
                // any other failure shows the generic error page.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
            listData.observe(this@IncomeDetailsActivity) { list ->
                adapter.loadMoreModule.isEnableLoadMore = true
                binding?.refreshLayout?.finishRefresh()
                list?.apply {
                    // Page 1 means a first load or a refresh, so the status page is cleared and
                    // the rows are replaced; any later page is appended and its footer is
                    // completed.
                    if (viewModel.page == 1) {
                        loadService?.showSuccess()
                        adapter.setNewInstance(list.toMutableList())
                    } else {
                        adapter.addData(list)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // A batch under 10 rows is taken as the last page. With fewer than 6 rows in
                    // total, for example a first page of 4, the end footer is hidden
                    // (loadMoreEnd(true)); with 10 + 3 = 13 rows it is shown.
                    if (size < 10) {
                        if (adapter.data.size < 6) {
                            adapter.loadMoreModule.loadMoreEnd(true)
                        } else {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        }
                    } else if (size == 10) {
                        // On a full page of 10, the next page starts loading once the list scrolls
                        // within 6 rows of its end.
                        adapter.loadMoreModule.preLoadNumber = 6
                    }
                }
            }
            noMoreEvent.observe(this@IncomeDetailsActivity) {
                // No more data ends paging with the end footer hidden.
                adapter.loadMoreModule.loadMoreEnd(true)
            }
            loadFailedEvent.observe(this@IncomeDetailsActivity) {
                adapter.loadMoreModule.loadMoreFail()
            }
            emptyEvent.observe(this@IncomeDetailsActivity) {
                // An empty result replaces the whole list area with the empty page, its text and
                // its image.
                LoadSirHelper.showEmpty(
                    loadService,
                    "暂无收入明细",
                    R.drawable.default_page_app_list_empty
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_income_details
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.income_details, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
    }

    override fun getPageName(): String {
        return getString(R.string.income_details)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {//刷新时不允许加载更多
        adapter.loadMoreModule.isEnableLoadMore = false
        viewModel.refresh()
    }

}
