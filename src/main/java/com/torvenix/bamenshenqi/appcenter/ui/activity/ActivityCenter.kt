package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ActivityEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCenteractivityBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ActivityCenterAdapter
import com.torvenix.bamenshenqi.appcenter.vm.ActivityCenterVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import account.local.LoadSirHelper
import app.common.JumpRouter
import app.common.RedPointStore
import app.common.RequestParams
import app.settings.AppSettings
import app.ui.CustomLoadMoreView

/*
 * 活动中心 页面
 * */
@Route(path = "/appCenter/ActivityCenter")
class ActivityCenter : BmBaseActivity<ActivityCenteractivityBinding>(),
    OnRefreshListener, OnItemClickListener {

    private var adapter: ActivityCenterAdapter? = null
    private var loadService: LoadService<*>? = null
    private var loadFailed = false
    private var viewModel: ActivityCenterVM? = null
    private var pageNum = 1
    private val pageSize = 10

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.activity, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    private fun initLoadService() {
        val iLoadSir = LoadSir.getDefault()
        loadService = iLoadSir.register<Any>(binding?.refreshLayout) {
            // Retry from the error or empty page shows loading and restarts from page 1.
            loadService?.showCallback(LoadingCallback::class.java)
            reload()
        }
    }

    private fun reload() {
        // Every full reload starts again at page 1.
        pageNum = 1
        requestActivities()
    }

    private fun requestActivities() {
        val params = RequestParams.buildDeviceParams(this).apply {
            put("pageNum", "$pageNum")
            put("pgeSize", "$pageSize")
        }
        viewModel?.activityList(params)?.observe(this) { renderList(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_centeractivity

    override fun initData() {
        initActionBar()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = ActivityCenterAdapter(null)
        binding?.recyclerView?.adapter = adapter


        initLoadService()
        loadService?.showCallback(LoadingCallback::class.java)
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.setOnItemClickListener(this)

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun initParams() {
        super.initParams()
        viewModel = getViewModel(ActivityCenterVM::class.java)
    }

    override fun initView() {
        reload()
    }

    fun loadNextPage() {
        // The page number only advances after a successful load, so a failed page is requested
        // again with the same number when load-more is retried.
        if (!loadFailed) pageNum++
        requestActivities()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads from the field, because the adapter parameter hides it.
        val activityEntity = this.adapter?.data?.get(position) ?: return
        val bundle = Bundle()
        bundle.putString("url", activityEntity.jumpUrl)
        bundle.putString("activityCode", activityEntity.name)
        JumpRouter.openWebPage(this, bundle)
        // The red point is cleared locally first, then on the server, and the row is redrawn. The
        // activity name is the child key, and a null name is sent as an empty code.
        if (AppSettings.getAccountInfo() != null) {
            if (AppSettings.getAccountInfo()
                    ?.hasUnreadChild(RedPointStore.ACTIVITY_CODE, activityEntity.name) == true
            ) {
                AppSettings.getAccountInfo()
                    ?.markChildRead(RedPointStore.ACTIVITY_CODE, activityEntity.name)
                val params = RequestParams.buildBasicParams(this)
                params["code"] = activityEntity.name ?: ""
                viewModel?.redPointCancel(params)
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun getPageName(): String {
        return getString(R.string.activity)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reload()
    }

    private fun renderList(list: List<ActivityEntity>?) {
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        // A null list means the request failed. On page 1 it replaces the whole view with a
        // timeout page when there is no network, or an error page otherwise. On later pages only
        // the load-more footer shows the failure.
        if (list == null) {
            loadFailed = true
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else adapter?.loadMoreModule?.loadMoreFail()
        } else {
            loadFailed = false
            // Page 1 replaces the list, so a refresh drops earlier pages. An empty later page adds
            // nothing and is then handled as the last page.
            if (pageNum == 1) {
                if (list.isEmpty()) {
                    LoadSirHelper.showEmpty(
                        loadService, "暂无活动",
                        R.drawable.default_page_app_list_empty
                    )
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(list)
                }
            } else {
                if (list.isNotEmpty()) adapter?.addData(list)
            }
        }

        // A page shorter than pageSize is the last one. With pageSize 10 the threshold is 6: a
        // list of at most 5 items hides the end footer, while 6 or more shows it.
        list?.let {
            if (it.size < pageSize) {
                if (adapter?.data?.size ?: 0 < pageSize - 4) {
                    adapter?.loadMoreModule?.loadMoreEnd(gone = true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(gone = false)
                }
            } else if (it.size == pageSize) {
                // A full page means more may follow, so the next load is set to start while 6
                // items remain.
                adapter?.loadMoreModule?.preLoadNumber = pageSize - 4
            }
        }
    }
}
