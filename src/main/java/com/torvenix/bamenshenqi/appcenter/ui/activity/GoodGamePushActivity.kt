/*
 * Shows the "好游速递" page: a text header loaded by GoodGamePushVM and a paged app list loaded by
 * NewGameTopVM. initData starts with the notice request only. Once the notice arrives, its dataId
 * is handed to NewGameTopVM, which then refreshes page 1. LiveData observers send list pages to
 * bindData and the no-more, failure, empty and error signals to the load-more module or to the
 * LoadSir pages that wrap the RecyclerView. Download events arriving through the base class
 * refresh the status or progress of matching rows in the adapter.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.NoticeDetails
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGoodGamePushBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.bamenshenqi.appcenter.vm.GoodGamePushVM
import com.torvenix.bamenshenqi.appcenter.vm.newgame.NewGameTopVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.shared.common.view.callback.listener.TabsCallbacks
import app.ui.CustomLoadMoreView
import app.download.util.ConvertUtils
import account.local.LoadSirHelper
import download.cache.AppCache

@Route(path = "/appCenter/GoodGamePushActivity")
class GoodGamePushActivity : BaseObserverFragmentActivity<ActivityGoodGamePushBinding>(),
    TabsCallbacks.LoadCallback {
    /**
     * 适配列表的适配器
     */
    private var adapter: AppColumnListAdapter? = null

    /**
     * Intent extra key for the page code, which is also the code passed to the notice request.
     */
    private val idExtraKey = "id"

    /**
     * 网络状态管理
     */
    private var loadService: LoadService<*>? = null


    /**
     * GoodGamePushVM supplies the notice header; NewGameTopVM supplies the paged app list, and its
     * page counter decides in onDataLoaded whether a batch replaces or extends the list.
     */
    private val goodGamePushViewModel by viewModels<GoodGamePushVM>()
    private val newGameTopViewModel by viewModels<NewGameTopVM>()

    private var pageCode: String? = null

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        // Turns load-more on again before asking for the next page, since refreshPage turns it
        // off.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        newGameTopViewModel.loadNextPage()
    }

    /**
     * 刷新
     */
    private fun refreshPage() {
        // Load-more is off during a refresh so scrolling cannot request the next page while page 1
        // reloads. bindData turns it back on when page 1 arrives.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        newGameTopViewModel.refresh()
    }

    /**
     * 请求二级页面的文本数据
     */
    private fun requestGoodGamePush() {
        // A missing page code is sent as an empty string, not null.
        goodGamePushViewModel.getNoticeDetails(pageCode ?: "")
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_good_game_push
    }

    override fun getPageName(): String {
        return getString(R.string.bm_good_game_push_page)
    }

    override fun initView() {

    }

    override fun initData() {

        //网络管理
        loadService = LoadSir.getDefault().register<Any>(binding?.recyclerView) {
            onRetryClick(it)
        }
        //标题栏
        binding?.actionBar?.apply {
            this.setBackBtnResource(R.drawable.back_black)
            this.setMiddleTitle("好游速递")
            this.backBtn?.setOnClickListener { onBackClick(it) }
        }
        // Read after the action bar is set up but before requestGoodGamePush, which is the only
        // reader of pageCode.
        pageCode = intent?.getStringExtra(idExtraKey)


        //创建适配器
        adapter = AppColumnListAdapter(this, null, "好游速递").apply {
            //加载更多
            loadMoreModule.setOnLoadMoreListener { onLoadMore() }
            //加载样式
            loadMoreModule.loadMoreView = CustomLoadMoreView()

        }
        //RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        requestGoodGamePush()
    }

    override fun initObservers() {
        // Each signal from NewGameTopVM goes to the matching TabsCallbacks.LoadCallback method:
        // lists to bindData, no-more and failure to the load-more module, empty and error to
        // LoadSir pages.
        newGameTopViewModel.listData.observe(this, Observer { onDataLoaded(it) })
        newGameTopViewModel.noMoreEvent
            ?.observe(this, Observer { onLoadMoreEndEvent(it) })
        newGameTopViewModel.loadFailedEvent
            ?.observe(this, Observer { onLoadMoreFailEvent(it) })
        newGameTopViewModel.emptyEvent.observe(this, Observer { onEmptySignal(it) })

        newGameTopViewModel.errorMsg.observe(this, Observer { onNetworkError(it) })

        goodGamePushViewModel.noticeDetails.observe(this, Observer { onDetailsLoaded(it) })

    }

    override fun showLoading() {
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun showNetworkError(errorMessage: String?) {
        // The errorMessage text is never shown; without a connection the timeout page appears, and
        // with one the empty page is shown.
        if (! BmNetWorkUtils.isNetworkConnected()) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(EmptyCallback::class.java)
        }
    }

    override fun onLoadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun onLoadMoreFail() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun showEmpty() {
        loadService?.showCallback(EmptyCallback::class.java)
    }

    fun onRetryClick(view: View?) {
        loadService?.showCallback(LoadingCallback::class.java)
        requestGoodGamePush()
    }

    fun onBackClick(view: View?) {
        onBackPressed()
    }

    override fun handleAuthEvent(o: Any?) {
        // Anything other than an AppInfo becomes null before it reaches the adapter.
        val appInfo = o as? AppInfo
        adapter?.refreshItemStatus(appInfo)
    }

    override fun handleResultEvent(obj: Any): Int {
        val appInfo = obj as AppInfo
        // Only apps present in AppCache refresh their row; the base class result is returned in
        // every case.
        if (AppCache.contains(appInfo.appid)) {
            adapter?.refreshItemStatus(appInfo)
        }
        return super.handleResultEvent(obj)
    }

    override fun handleRefreshEvent(obj: Any) {
        val appInfo = obj as? AppInfo
        // A null or non-AppInfo event is checked with id 0L.
        if (AppCache.contains(appInfo?.appid ?: 0L)) {
            adapter?.notifyItemProgress(appInfo)
        }
    }

    private fun onLoadMore() {
        loadNextPage()

    }

    private fun onDataLoaded(list: List<AppInfoEntity>?) {
        if (list != null) {
            // page == 1 marks the first page, which replaces the list; toList() passes a copy, not
            // the LiveData's own list.
            bindData(newGameTopViewModel.page == 1, list.toList())
        }
    }

    private fun onLoadMoreFailEvent(unit: Unit) = onLoadMoreFail()

    private fun onLoadMoreEndEvent(unit: Unit) = onLoadMoreEnd()

    private fun onEmptySignal(unit: Unit) {
        showEmpty()
    }

    private fun onNetworkError(msg: String?) = showNetworkError(msg)

    private fun onDetailsLoaded(details: NoticeDetails?) {
        if (details != null) {
            // dataId is set before refreshPage below, because the list request relies on it; a
            // blank title or content keeps the values already shown.
            newGameTopViewModel.dataId = details.dataId.toString()
            binding?.actionBar?.apply {
                if (!TextUtils.isEmpty(details.title)) {
                    setMiddleTitle(details.title)
                }
            }
            binding?.contentText?.apply {
                if (!TextUtils.isEmpty(details.content)) {
                    text = ConvertUtils.htmlToSpanned(details.content)
                }

            }
            showLoading()
            refreshPage()
        } else {
            // A null notice shows the error page, and the list is never requested.
            loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    /**
     * 首页替换列表数据，后续页追加数据；首页不足10条时结束加载更多
     * @param list List<AppInfoEntity>?
     */
    private fun bindData(isFirstPage: Boolean, list: List<AppInfoEntity>?) {
        // Returns early if initData has not yet created the adapter.
        adapter ?: return
        if (isFirstPage) {
            loadService?.showSuccess()
            // setNewInstance receives a mutable copy; later pages are appended only when they have
            // items.
            adapter?.setNewInstance(list?.toMutableList())
        } else {
            if (list?.isNotEmpty() == true) {
                adapter?.addData(list)
            }
        }
        val size = list?.size ?: 0


        // Example: a first page of 7 items ends load-more at once, while a first page of 10
        // completes it and allows the next page to load. Later pages always complete here, and
        // their end comes through noMoreEvent.
        if (isFirstPage && size < 10) {
            adapter?.loadMoreModule?.loadMoreEnd(isFirstPage)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }
}
