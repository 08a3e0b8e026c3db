/*
 * Shows the signed-in user's bills as a paged list with pull-to-refresh, load-more, a date-range
 * filter and a tap-through to a detail screen. The shared state is pageNum, hasError, startDate
 * and endDate. The first load, a LoadSir retry, a refresh, a load-more and a date event each
 * change that state and then call requestBills. requestBills sends a signed request through the
 * view model, and showBills reacts to the result by picking the loading, error, timeout, empty or
 * content view and by replacing or extending the list. viewModel is set in initParams, and
 * requestBills skips the request while it is null; the EventBus registration made in initData is
 * released in onDestroy.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.BillBean
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityMybillBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyBillAdapter
import com.torvenix.bamenshenqi.appcenter.vm.MyBillVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.DateBean
import com.torvenix.bamenshenqi.basecommons.bean.ModelPageInfo
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.RequestParams
import app.common.RouterHelper
import app.ui.CustomLoadMoreView
import com.torvenix.bamenshenqi.common.widget.popup.FilterPopup
import app.download.util.SystemUserCache
import account.local.LoadSirHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 我的账单页面
 */
@Route(path = "/appCenter/MyBillActivity")
class MyBillActivity : BmBaseActivity<ActivityMybillBinding>(), OnRefreshListener,
    OnItemClickListener {
    private var loadService: LoadService<*>? = null
    private var viewModel: MyBillVM? = null
    private var adapter: MyBillAdapter? = null
    /**
     * Set when the last response came back without content; it stops loadNextPage from moving past
     * a page that failed.
     */
    private var hasError = false

    /**
     * 页码
     */
    private var pageNum = 1


    /**
     * Until a date event arrives, the request carries "startDate=" and "endDate=" with nothing
     * after them; these two fields are written only in selectTime.
     */
    private var startDate: String? = ""
    private var endDate: String? = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_mybill
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        setupActionBar()
        // 设置分页加载
        adapter = MyBillAdapter(null)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding()?.recyclerView?.layoutManager = layoutManager
        getBinding()?.recyclerView?.adapter = adapter
        //加载视图
        initLoadSir()
        loadService?.showCallback(LoadingCallback::class.java)
        // Pull-up is turned off on the refresh layout because paging is done by the adapter's
        // load-more module.
        getBinding()?.refreshLayout?.setEnableLoadMore(false)
        getBinding()?.refreshLayout?.setOnRefreshListener(this)
        adapter?.setOnItemClickListener(this@MyBillActivity)
        //加载事件
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        // 设置加载更多视图
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

        // 筛选
        getBinding()?.filterLayout?.setOnClickListener { view ->
            val filterView = FilterPopup(this, getBinding()?.filterAnchor)
            filterView.setTitle(getString(R.string.screen_data))
            filterView.show()
        }
    }

    override fun initParams() {
        super.initParams()
        viewModel = getViewModel(MyBillVM::class.java)
    }

    override fun initView() {
        requestBills()
    }

    /**
     * 顶部actionBar
     */
    private fun setupActionBar() {
        getBinding()?.actionBar?.setMiddleTitleResAndColor(R.string.my_bill, "#000000")
        getBinding()?.actionBar?.setActionBarBackgroundColor("#ffffff")
        getBinding()?.actionBar?.setBackBtnResource(R.drawable.back_black)
        getBinding()?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    /**
     * 加载视图
     */
    private fun initLoadSir() {
        val loadSir = LoadSir.getDefault()
        // The reload callback of the registered layout shows loading again and repeats the request
        // for the current pageNum.
        loadService = loadSir.register<Any>(getBinding()?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestBills()
        }
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        // Example: page 2 fails, so hasError is true and the next load-more asks for page 2 again
        // rather than page 3.
        if (!hasError) {
            pageNum++
        }
        requestBills()
    }

    /**
     * 获取列表
     */
    private fun requestBills() {
        val user: SystemUserCache? = SystemUserCache.getCurrentUser()
        // With no current user nothing is requested, and whatever view is showing (at first the
        // loading view) stays on screen.
        if (null != user) {
            val params: Map<String, String> = RequestParams.buildSignedParams(
                this,
                user,
                "pageNum=$pageNum",
                "pageSize=10",
                "startDate=$startDate",
                "endDate=$endDate"
            )
            val billBeans: LiveData<ModelPageInfo<BillBean>?>? = viewModel?.billList(params)
            // The observer is tied to this activity's lifecycle, and every response goes through
            // showBills.
            billBeans?.observe(this, { info: ModelPageInfo<BillBean>? ->
                showBills(
                    info
                )
            })
        }
    }

    /**
     * 列表项
     */
    private fun showBills(info: ModelPageInfo<BillBean>?) {
        // Both the refresh spinner and the load-more footer are stopped whatever the outcome.
        getBinding()?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        val billBeans = info?.content
        // Only a missing content list counts as a failure; an empty list is a valid answer.
        if (null == billBeans) {
            hasError = true
            // A failure on the first page covers the whole list with the timeout view when there
            // is no network, or with the error view otherwise; a failure on a later page only
            // marks load-more as failed and keeps the rows already shown.
            if (pageNum == 1) {
                //网络请求超时
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            hasError = false
            if (pageNum == 1) {
                // An empty first page shows the empty state with the no-bill text and image.
                if (billBeans.size == 0) {
                    LoadSirHelper.showEmpty(
                        loadService, getString(R.string.no_bill),
                        R.drawable.default_page_app_list_empty
                    )
                } else {
                    loadService?.showSuccess()
                    // setList replaces all rows, so a refresh or date change drops any pages
                    // loaded earlier.
                    adapter?.setList(billBeans)
                }
            } else {
                if (billBeans.size != 0) {
                    adapter?.addData(billBeans)
                }
            }
        }
        // A page shorter than the pageSize of 10 is taken as the last one. Example: a first page
        // of 4 rows gives a total under 6, so loadMoreEnd(true) hides the end footer. After 10
        // rows, a second page of 3 gives 13 rows, so the end footer is shown.
        billBeans?.let {
            if (it.size < 10) {
                if (adapter?.data?.size?:0 < 6) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else if (it.size == 10) {
                // For a full page of 10, the next load starts once the list is scrolled to within
                // 6 items of the end.
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }

    }


    /**
     * 订单详情页面传参
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // The row is read from this activity's adapter by position. The lowercase keys below must
        // match the ones the detail screen reads.
        val billBean = this.adapter?.data?.get(position) as BillBean?
        bundle.putString("transname", billBean?.transName)
        bundle.putString("createtime", billBean?.createTime)
        bundle.putString("orderno", billBean?.orderNo)
        bundle.putString("transamountstr", billBean?.transAmountStr)
        bundle.putString("bmbamountstr", billBean?.bmbAmountStr)
        bundle.putString("bmbcardamountstr", billBean?.bmbCardAmountStr)
        bundle.putString("voucheramountstr", billBean?.voucherAmountStr)
        bundle.putString("combination", billBean?.combination)
        // If billBean is null, toString on the null result gives the text "null" instead of a
        // missing value.
        bundle.putString("payprocess", billBean?.payProcess.toString())
        RouterHelper.navigate(bundle, "/appCenter/BillDetailsActivity")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData; without it the bus would keep delivering
        // DateBean events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The request goes back to page 1, and showBills then replaces the list with setList.
        pageNum = 1
        requestBills()
    }

    /**
     *接收时间控件选择过来的时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTime(dateBean: DateBean) {
        startDate = dateBean.starttime
        endDate = dateBean.endtime
        pageNum = 1
        requestBills()
    }

    override fun getPageName(): String {
        return getString(R.string.my_bill)
    }

}
