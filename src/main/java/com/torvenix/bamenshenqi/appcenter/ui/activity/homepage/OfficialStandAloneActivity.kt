/*
 * Shows a paged list of home-style templates with pull-to-refresh and load-more, plus an action
 * bar whose download badge follows the download service's app list. initData registers for
 * EventBus, builds the action bar and list, shows a loading view and requests page 1.
 * reloadFirstPage and loadNextPage set the shared pageNum and loadFailed state and then call
 * requestData. Its result reaches onDataLoaded, which picks a display method by page number and
 * outcome. The EventBus registration in initData is paired with the unregister in onDestroy.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.homepage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppInfoUtils
import app.common.EventTracker
import app.common.GlideImageLoader
import app.common.RequestParams
import app.tabs.ViewClickListener
import app.ui.CustomLoadMoreView
import app.core.base.event.bus.AppDeletedEvent
import app.core.download.data.event.DownloadStateEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityOfficialStandAloneBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.BmSearchActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.vm.homepage.OfficialStandAloneVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 官方单机页
 */
@Route(path = "/appCenter/OfficialStandAloneActivity")
class OfficialStandAloneActivity : BmBaseActivity<ActivityOfficialStandAloneBinding>() {

    override fun getLayoutId() = R.layout.activity_official_stand_alone

    /**
     * Page 1 is the first page; reloadFirstPage resets to it and loadNextPage advances from it.
     */
    private var pageNum = 1
    private var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Set in initParams; while it is null, requestData's call is skipped and the current view
     * stays as it is.
     */
    private var viewModel: OfficialStandAloneVM? = null

    // Set when a load-more request failed, so the next load-more retries the same page
    private var loadFailed=false

    override fun initView() {

    }

    /**
     * initRecyclerView must run before showLoading, because showEmptyView works through the
     * adapter and does nothing while it is null.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        setupActionBar()
        binding?.idRv?.layoutManager = LinearLayoutManager(this)
        binding?.idRefresh?.setOnRefreshListener(OnRefreshListener(::onRefresh))
        initRecyclerView()
        showLoading()
        reloadFirstPage()
    }

    override fun initParams() {
        viewModel = getViewModel(OfficialStandAloneVM::class.java)
    }

    /**
     * Streams converted with this are disposed when the activity reaches ON_DESTROY.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )

    override fun getPageName(): String = getString(R.string.official_stand)

    private fun setupActionBar() {
        binding?.customActionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.customActionBar?.backBtn?.setOnClickListener(::onBackClick)
        binding?.customActionBar?.setMiddleTitleAndColorRes(getString(R.string.official_stand), R.color.black_000000)
        binding?.customActionBar?.setRightBtnResource(R.drawable.ic_download_black)
        binding?.customActionBar?.rightBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                startActivity(Intent(this@OfficialStandAloneActivity, DownloadManagerActivity::class.java))
            }
        })
        // Sets the badge once at startup; the two onEvent handlers keep it current afterwards.
        refreshDownloadState()
        binding?.customActionBar?.setRightBtn2Resource(R.drawable.search_black)
        binding?.customActionBar?.rightBtn2?.setOnClickListener(::onSearchClick)
    }

    private fun initRecyclerView() {
        adapter = HomeMultipleItemRvAdapter(500, null)
        // Scrolling to the end triggers onLoadMore, which leads to loadNextPage.
        adapter?.loadMoreModule?.setOnLoadMoreListener(::onLoadMore)
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        binding?.idRv?.adapter = adapter
    }

    /**
     * Download state changes and app deletions both only recompute the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStateEvent?) {
        refreshDownloadState()
    }

    @Subscribe
    fun onEvent(event: AppDeletedEvent?) {
        refreshDownloadState()
    }

    private fun refreshDownloadState() {
        var hasDownload = false

        //遍历下载列表时进行判断
        BMDownloadService.getInstance(applicationContext).appInfoList?.run {
            for (i in indices) { //对每一个条目进行状态检查
                // An entry counts when its state is in 0..4 inclusive or its appstatus is 3,
                // unless it is one of the two excluded packages. For example, state 2 for any
                // other package sets the badge, and so does state 5 with appstatus 3, but
                // com.android.vending with state 1 does not.
                if ((this[i].state in 0..4 || this[i].appstatus == 3) && !TextUtils.equals("com.google.android.gms", this[i].apppackagename) && !TextUtils.equals("com.android.vending", this[i].apppackagename)) {
                    hasDownload = true
                }
            }
        }

        if (hasDownload) {
            binding?.customActionBar?.setHasDownload(true)
        } else {
            binding?.customActionBar?.setHasDownload(false)
        }
    }

    private fun onRefresh(it: RefreshLayout?) {
        reloadFirstPage()
    }

    private fun onLoadMore() {
        loadNextPage()
    }

    private fun loadNextPage() {
        // A failed load-more leaves pageNum on the page that failed, so the retry asks for it
        // again. For example, after pages 1 and 2 load, the request for page 3 fails with pageNum
        // at 3. The next load-more keeps 3 instead of skipping to 4.
        if (!loadFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    /**
     * Reached when a later page comes back with no templates. This marks the list as ended and
     * clears the retry flag.
     */
    private fun showLoadMoreEnd() {
        loadFailed=false
        binding?.idRefresh?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun showLoadMoreFailed() {
        loadFailed=true
        binding?.idRefresh?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }


    /**
     * Load-more is switched off while page 1 is requested. showEmptyView switches it back on, and
     * the adapter reset in showTemplates follows the first page.
     */
    private fun reloadFirstPage() {
        pageNum = 1
        loadFailed=false
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    private fun requestData() {
        // The params map goes to onDataLoaded with the reply, so each reply is judged by the page
        // it requested rather than by pageNum when it arrives.
        val params = RequestParams.buildBasicParams(this)
        params["appVersion"] = AppInfoUtils.getVersionCode(this).toString()
        params["pageNum"] = pageNum.toString()
        viewModel?.getStandAloneData(params)?.observe(this, Observer {
            onDataLoaded(params, it)
        })
    }

    /**
     * A null bean counts as a failure: on page 1 it shows the full-page error, on later pages the
     * load-more error. A bean with no templates shows the no-data view on page 1 and the list end
     * on later pages. Otherwise the templates replace the list on page 1 and are appended on later
     * pages.
     */
    private fun onDataLoaded(params: MutableMap<String, String>, dataBean: DataHomeContentBean?) {
        dataBean?.run {
            // This is a string comparison of "1" with the requested pageNum, so only the
            // first-page request takes this branch.
            if (TextUtils.equals(1.toString(), params["pageNum"].toString())) {
                if ((templates?.size ?: 0) > 0) {
                    templates?.run { showTemplates(true, this) }
                } else {
                    showNoData()
                }
            } else {
                if ((templates?.size ?: 0) > 0) {
                    templates?.run { showTemplates(false, this) }
                } else {
                   showLoadMoreEnd()
                }
            }
        } ?: run {
            if (TextUtils.equals(1.toString(), params["pageNum"].toString())) {
                showLoadFailure()
            } else {
                showLoadMoreFailed()
            }
        }
    }

    private fun showLoading() {
        binding?.idRv?.run {
            val emptyView = layoutInflater.inflate(R.layout.view_default_page_loading, parent as ViewGroup, false)
            showEmptyView(emptyView)
        }
    }

    private fun showLoadFailure() {
        binding?.idRefresh?.finishRefresh(false)
        // finishRefresh has already run; the views are left alone once the activity's context is
        // destroyed.
        if (GlideImageLoader.isContextDestroyed(this)) {
            return
        }
        binding?.idRv?.run {
            // The layout depends on whether the network is reachable. Both retry handlers show the
            // loading view and reload page 1.
            val emptyView = if (BmNetWorkUtils.isNetworkAvailable()) {
                layoutInflater.inflate(R.layout.view_default_page_load_failure, parent as ViewGroup, false).apply {
                    findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener(::onLoadRetryClick)
                }
            } else {
                layoutInflater.inflate(R.layout.view_default_page_net_work_error, parent as ViewGroup, false).apply {
                    findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener(::onNetworkRetryClick)
                }
            }
            showEmptyView(emptyView)
        }
    }

    private fun showNoData() {
        loadFailed=false
        binding?.idRefresh?.finishRefresh(true)
        binding?.idRv?.run {
            val emptyView = layoutInflater.inflate(R.layout.view_default_page_no_data, parent as ViewGroup, false)
            showEmptyView(emptyView)
        }
    }

    /**
     * Clears the current items before showing the placeholder, so the loading, error and no-data
     * views never sit beside stale rows.
     */
    private fun showEmptyView(view: View) {
        adapter?.run {
            data.clear()
            notifyDataSetChanged()
            setEmptyView(view)
            loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * The retry flag is cleared and the refresh finishes as successful. Page 1 replaces the
     * adapter's list, later pages append the converted items, and the load-more footer is then
     * reset for the next scroll.
     */
    private fun showTemplates(isInit: Boolean, templates: List<BmHomeNewTemplates>) {
        loadFailed=false
        binding?.idRefresh?.finishRefresh(true)
        adapter?.run {
            if (isInit) {
                setNewInstance(HomeMultipleTypeModel.transformTemplatesDatas(this@OfficialStandAloneActivity, templates).toMutableList())
            } else {
                // Appending is skipped for an empty list, so no conversion or change notification
                // runs for it.
                if (templates.isNotEmpty()) {
                    addData(
                        HomeMultipleTypeModel.transformTemplatesDatas(this@OfficialStandAloneActivity, templates)
                    )
                }
            }
            loadMoreModule?.loadMoreComplete()
        }
    }

    private fun onSearchClick(view: View) {
        EventTracker.trackEventWithLabel(this, "精品单机-搜索", "搜索框搜索")
        startActivity(Intent(this, BmSearchActivity::class.java))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Same recovery as onLoadRetryClick; each is attached to a different failure layout in
     * showLoadFailure.
     */
    private fun onNetworkRetryClick(view: View?) {
        showLoading()
        reloadFirstPage()
    }

    private fun onLoadRetryClick(view: View?) {
        showLoading()
        reloadFirstPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so the destroyed activity no longer receives
        // download and deletion events.
        EventBus.getDefault().unregister(this)
    }
}
