/*
 * Shows a paginated list of topics with pull-to-refresh, load-more paging and LoadSir loading,
 * error and empty views, and opens a detail screen when a topic is tapped. initData runs
 * initActionBar before initRecyclerView, so the title from the intent is set before it is handed
 * to the adapter. initRecyclerView then wires the adapter, LoadSir and listeners, reads dataSetId
 * and starts the first load. loadTopics, loadMore and showTopics share pageNum: a first-page load
 * resets it to 1, load-more increments it, and showTopics uses it to choose between replacing and
 * appending the list.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.bamenshenqi.appcenter.databinding.AllTopicsActivityBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.AllTopicsAdapter
import com.torvenix.bamenshenqi.appcenter.vm.thematic.AllTopicsVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.RequestParams
import app.common.AppInfoUtils
import app.common.EventTracker
import app.download.util.ConvertUtils
import app.ui.CustomLoadMoreView
import account.local.LoadSirHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(
    path = "/appCenter/AllTopicsActivity"
)
class AllTopicsActivity : BmBaseActivity<AllTopicsActivityBinding>(),
    OnRefreshListener, OnItemClickListener {

    private var adapter: AllTopicsAdapter? = null
    private var viewModel: AllTopicsVM? = null
    private var loadService: LoadService<*>? = null
    /**
     * Page number sent with each request. A value of 1 means the result replaces the list, and any
     * higher value means it is appended.
     */
    private var pageNum = 1
    /**
     * A value of -1 is the sentinel that makes genericParams leave the dataSetId key out.
     */
    private var dataSetId = -1
    private var title: String? = "全部专题"

    override fun getLayoutId(): Int = R.layout.all_topics_activity

    override fun initParams() {
        viewModel = getViewModel(AllTopicsVM::class.java)
    }

    override fun initView() {

    }

    override fun initData() {
        initActionBar()
        initRecyclerView()
    }

    private fun initActionBar() {
        // This replaces the default even when the extra is absent, so title can become null.
        // getPageName and the action bar then fall back to the string resource.
        title = intent.getStringExtra("title")
        binding?.apply {
            actionBar?.setMiddleTitleAndColor(
                if (TextUtils.isEmpty(title)) resources.getString(R.string.all_topics) else title,
                "#000000"
            )
            actionBar?.setActionBarBackgroundColor("#ffffff")
            actionBar?.setBackBtnResource(R.drawable.back_black)
            actionBar?.backBtn?.setOnClickListener(this@AllTopicsActivity::onBackClick)
        }
    }

    private fun initRecyclerView() {
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = mLayoutManager
        adapter = AllTopicsAdapter(null)
        // This relies on initActionBar having already read the intent title.
        adapter?.setPageName(title)
        binding?.recyclerView?.adapter = adapter
        initLoadSir()
        loadService?.showCallback(LoadingCallback::class.java)
        // Paging goes through the adapter's load-more module instead of the refresh layout, which
        // only handles pull-to-refresh.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.loadMoreModule?.apply {
            setOnLoadMoreListener(this@AllTopicsActivity::onLoadMoreRequested)
            loadMoreView = CustomLoadMoreView()
        }
        adapter?.setOnItemClickListener(this)
        // -1 is passed as the fallback, which matches the sentinel that genericParams checks.
        dataSetId = ConvertUtils.toInt(intent.getStringExtra("dataSetId"), -1)
        loadTopics()
    }

    private fun initLoadSir() {
        val loadSir = LoadSir.getDefault()
        // LoadSir wraps the refresh layout so its status views replace the list. Tapping retry on
        // one of them reloads from the first page.
        loadService = loadSir.register<Any>(binding?.refreshLayout, Callback.OnReloadListener { v ->
            this@AllTopicsActivity.onRetryClick(
               v
            )
        })
    }

    /**
     * pageNum must be reset before genericParams runs, so the request asks for page 1. A null
     * result from this path shows the timeout or error view.
     */
    private fun loadTopics() {
        pageNum = 1
        val params = genericParams()
        viewModel?.fetchTopic("special-topic", params)?.observe(this) {
            onTopicsRetried(it)
        }
    }

    /**
     * Incrementing before building the params makes the request ask for the next page, for example
     * page 2 after the first load. A null result here is dropped without changing any view.
     */
    private fun loadMore() {
        ++pageNum
        val params = genericParams()
        viewModel?.fetchTopic("special-topic", params)?.observe(this) {
            onTopicsLoaded(it)
        }
    }

    /**
     * Adds appVersion and pageNum to the basic params, plus dataSetId only when it is not -1. For
     * example, pageNum 2 and dataSetId 5 give "2" and "5".
     */
    private fun genericParams(): MutableMap<String, String> {
        val params = RequestParams.buildBasicParams(this)
        params["appVersion"] = AppInfoUtils.getVersionCode(this).toString()
        params["pageNum"] = pageNum.toString()
        if (dataSetId != -1) {
            params["dataSetId"] = dataSetId.toString()
        }
        return params
    }

    private fun onRetryClick(v: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        loadTopics()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onLoadMoreRequested() {
        loadMore()
    }

    /**
     * A null result ends the refresh and shows the timeout view when offline and the error view
     * otherwise.
     */
    private fun onTopicsRetried(result: TopicEntity?) {
        if (result != null) {
            showTopics(result)
        } else {
            binding?.refreshLayout?.finishRefresh()
            if (!BmNetWorkUtils.isNetworkConnected()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    private fun onTopicsLoaded(result: TopicEntity?) {
        if (result != null) {
            showTopics(result)
        }
    }

    /**
     * Finishes both the refresh and the load-more spinners first, so every non-null result stops
     * the loading indicators.
     */
    private fun showTopics(result: TopicEntity) {
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        val isTopicsEmpty: Boolean =
            result.templates.isNullOrEmpty()
        // With no templates, the first page shows the timeout view when offline and the error view
        // otherwise. A later page marks load-more as failed instead.
        if (isTopicsEmpty) {
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            if (pageNum == 1) {
                // Only the first template's data is shown. If it is empty on the first page, the
                // empty view is shown instead of the list.
                if ((result.templates?.get(0)?.data?.size ?: 0) == 0) {
                    LoadSirHelper.showEmpty(
                        loadService,
                        "暂无专题",
                        R.drawable.default_page_app_list_empty
                    )
                } else {
                    loadService?.showSuccess()
                    adapter?.setNewData(result.templates?.get(0)?.data)
                }
            } else {
                // On later pages, the first template's data is appended to the existing items.
                if (!(result.templates != null && result.templates?.size == 0)) {
                    result.templates?.get(0)?.data?.let { adapter?.addData(it) }
                }
            }
        }
        if ((result.templates?.size ?: 0) != 0) {
            if (result.templates?.get(0)?.data != null) {
                val dataSize = result.templates?.get(0)?.data?.size ?: 0
                // Fewer than 10 items in a page is treated as the last page. loadMoreEnd hides the
                // end footer when the list holds fewer than 6 items. For example, 4 items in total
                // gives loadMoreEnd(true).
                if (dataSize < 10) {
                    val totalCount = adapter?.data?.size ?: 0
                    adapter?.loadMoreModule?.loadMoreEnd(totalCount < 2 * 3)
                } else {
                    if (result.templates != null && result.templates?.size == 10) {
                        adapter?.loadMoreModule?.preLoadNumber = 2 * 3
                    }
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 1, and showTopics then replaces the adapter data.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        loadTopics()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a TopicDetailsEntity.
        val entity = adapter.data[position] as TopicDetailsEntity

        // The event is tracked only when the topic has a name. Its label is built from the current
        // title.
        entity.name?.let {
            EventTracker.trackEventWithLabel(
            this,
            "${title}_进专题详情",
            it
        )
        }

        val intent = Intent(this, ThematicDetailsActivity::class.java)
        // dataId is converted to an Int with 0 as the fallback, while id is passed on as a string.
        intent.putExtra("manage_dataid", ConvertUtils.toInt(entity.dataId, 0))
        intent.putExtra("jump_common_list_filter", entity.filter)
        intent.putExtra(
            "specialId",
            entity.id.toString()
        )
        intent.putExtra("title", entity.name)
        intent.putExtra("tdCodeName", entity.describe)

        intent.putExtra(
            "imageurl",
            entity.backgroundUrl
        )
        startActivity(intent)
    }

    fun getTopicTitle(): String? {
        return title
    }

    /**
     * This changes only the stored title, which getPageName and tracking labels read. The action
     * bar and the adapter page name were set during init and keep their values.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    override fun getPageName(): String? {
        // A null or empty title falls back to the string resource.
        return if (TextUtils.isEmpty(title)) resources.getString(R.string.all_topics) else title
    }


}
