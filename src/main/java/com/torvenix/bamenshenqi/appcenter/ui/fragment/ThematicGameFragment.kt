/*
 * Shows one topic's games as a paged list and keeps each row's download state up to date.
 * newInstance puts the topic id into the arguments, and onViewCreated reads it back, builds the
 * adapter, shows the loading page and calls loadData. loadData asks the view model for a page of
 * ten, then passes the result to updateList or to one of the status pages. Load-more goes through
 * loadNextPage, which moves pageNum forward unless the previous page failed. App events from
 * EventBus become Handler messages, which end in the adapter's refresh methods.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import app.common.RequestParams
import app.ui.CustomLoadMoreView
import app.core.base.event.bus.AppDeletedEvent
import app.event.AppInfoStickyEvent
import app.modules.base.bus.event.AppStateEvent
import app.download.task2.MessageDispatcher
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ThematicGameFragmentBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.bamenshenqi.appcenter.vm.thematic.ThematicDetailsVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThematicGameFragment : BaseVmFragment<ThematicGameFragmentBinding>() {

    /**
     * Next page to request. It starts at 1, reload sets it back to 1, and loadNextPage moves it
     * forward.
     */
    private var pageNum = 1

    /**
     * Topic id sent with each request. It stays 0 if the arguments have no "dataId" key.
     */
    private var dataId = 0

    var adapter: AppCommonAdapter? = null

    private var viewModel: ThematicDetailsVM? = null

    companion object {

        /**
         * Message codes for handler. Both MSG_DOWNLOAD_APP and MSG_INSTALL_APP end in
         * adapter.refreshProgress, and only MSG_UPDATE_APP uses refreshDownloadItem.
         */
        const val MSG_UPDATE_APP = 0x01

        const val MSG_DOWNLOAD_APP = 0x02

        const val MSG_INSTALL_APP = 0x03

        fun newInstance(dataId: Int) = ThematicGameFragment().apply {
            arguments = Bundle().apply {
                putInt("dataId", dataId)
            }
        }
    }

    /**
     * The subscribers below set no threadMode, so they run on whatever thread posts the event.
     * This Handler has no Looper argument, so it uses the looper of the thread that creates the
     * fragment, and that is where the adapter calls run. Messages whose obj is null are dropped.
     * Returning false lets the Handler's own handleMessage run afterwards.
     */
    private val handler = Handler(Handler.Callback { msg->
        when(msg.what) {
            MSG_UPDATE_APP -> msg.obj?.let { updateAppItem(it) }
            MSG_DOWNLOAD_APP -> msg.obj?.let { addAppItem(it) }
            MSG_INSTALL_APP -> msg.obj?.let { removeAppItem(it) }

        }
        false
    })

    /**
     * 刷新列表中对应应用的下载数据
     * @param obj
     */
    fun updateAppItem(obj: Any?): Int {
        // A null payload is allowed through. A payload that is not an AppInfo throws
        // ClassCastException at this cast.
        val info = obj as AppInfo?
        adapter?.refreshDownloadItem(info)
        return 0
    }

    fun addAppItem(obj: Any?) {
        val info = obj as AppInfo?
        adapter?.refreshProgress(info)
    }

    fun removeAppItem(obj: Any?) {
        val info = obj as AppInfo?
        adapter?.refreshProgress(info)
    }


    override fun getLayoutId(): Int = R.layout.thematic_game_fragment

    override fun onAttached() {
        // Until this runs, viewModel is null and loadData sends no request.
        viewModel = getViewModel(ThematicDetailsVM::class.java)

    }

    fun reload() {
        // pageNum is reset before the request is built, so the request carries page 1 and its
        // result replaces the whole list.
        pageNum = 1
        loadData()
    }

    fun loadData() {
        // A new map is built on each call and captured by the observer below. pageSize is fixed at
        // "10", and paging ends only when a later page comes back empty. For example, 23 games
        // arrive as pages of 10, 10 and 3, and then page 4 is empty and calls showLoadMoreEnd.
        val data = RequestParams.buildBasicParams(context).apply {
            put("dataId", dataId.toString())
            put("pageNum", pageNum.toString())
            put("pageSize", "10")
        }

        // Each call adds another observer bound to the view lifecycle, and it is removed when the
        // view is destroyed.
        viewModel?.specialGame(data)?.observe(viewLifecycleOwner,Observer{
            when(it) {
                null -> {
                    // Checks the page number inside this request's own params rather than the
                    // pageNum field, so each response is handled as the page it asked for. A null
                    // result counts as failure: on the first page the whole list shows the failure
                    // page, and on later pages the load-more footer shows an error, or, with no
                    // network, the network error page, as on the topic's comment tab.
                    if (TextUtils.equals("1", data["pageNum"].toString())){
                        showLoadFailure()
                    } else {
                        if (!BmNetWorkUtils.isNetworkConnected()) {
                            showNetworkError()
                        } else {
                            showLoadMoreFailed()
                        }
                    }
                }
                else -> {
                    // On page 1 the list is replaced, or the no-data page is shown if nothing came
                    // back.
                    if (TextUtils.equals("1", data["pageNum"].toString())) {
                        if (it.size > 0) {
                            updateList(true, it)
                        } else {
                            showEmpty()
                        }
                    } else {
                        if (it.size > 0) {
                            updateList(false, it)
                        } else {
                            showLoadMoreEnd()
                        }
                    }
                }
            }
        })
    }

    /**
     * 显示加载失败的页面
     */
    fun showLoadFailure() {
        binding?.recyclerView?.run {
            // The retry first shows the loading page, which clears the rows, and then reload
            // requests page 1 again.
            showEmptyView(layoutInflater.inflate(R.layout.view_default_page_load_failure, parent as ViewGroup, false).apply {
                findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                        .setOnClickListener {
                            showLoading()
                            reload()
                        }
            })
        }
    }

    /**
     * 显示网络错误的页面
     */
    fun showNetworkError() {
        binding?.recyclerView?.run {
            showEmptyView(layoutInflater.inflate(R.layout.view_default_page_net_work_error, parent as ViewGroup, false).apply {
                findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                        .setOnClickListener {
                            showLoading()
                            reload()
                        }
            })
        }
    }

    /**
     * Set only when a later page fails, and cleared by every other outcome. loadNextPage reads it
     * to decide whether to repeat the same page.
     */
    private var loadMoreFailed = false
    /**
     * 加载完毕显示
     */
    fun showLoadMoreEnd() {
        loadMoreFailed = false
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 显示空页面
     */
    fun showEmpty() {
        loadMoreFailed = false
        binding?.recyclerView?.run {
            showEmptyView(layoutInflater.inflate(R.layout.view_default_page_no_data, parent as ViewGroup, false))
        }
    }

    /**
     * 刷新或者加载出现异常显示
     */
    fun showLoadMoreFailed() {
        loadMoreFailed = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 显示表空页面
     */
    private fun showEmptyView(view: View) {
        // With the rows cleared, the adapter shows this view in place of the list. Load-more is
        // left enabled.
        adapter?.let {
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(view)
            it.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 更新列表
     * @param isFirstPage
     * @param data
     */
    fun updateList(isFirstPage: Boolean, data: List<AppInfoEntity>?) {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.run {
            if (isFirstPage) {
                // Page 1 goes into a new mutable list, so the adapter does not share the caller's
                // list.
                setNewData(data?.toMutableList())
            } else {
                // A later page that is null or empty adds nothing, but it still marks load-more as
                // complete.
                if (data?.size ?: 0 > 0) {
                    addData(data!!)
                }
            }
            this.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 显示内容加载中的界面
     */
    fun showLoading() {
        binding?.recyclerView?.run {
            showEmptyView(layoutInflater.inflate(R.layout.view_default_page_loading, parent as ViewGroup, false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessageDispatcher.getInstance().setContext(context)
        // EventBus throws if the same subscriber registers twice, so the check keeps a re-created
        // view from failing. onDestroyView unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            dataId = it.getInt("dataId")
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        // The adapter must exist before showLoading, because showEmptyView works through it.
        adapter = AppCommonAdapter(arrayListOf())
        adapter?.setEventPrefix(getString(R.string.bm_thematic_details_page))
        // The next page starts loading while six rows are still left to scroll, before the user
        // reaches the end.
        adapter?.loadMoreModule?.preLoadNumber = 6
        binding?.recyclerView?.adapter = adapter
        // Pull-to-refresh is turned off here, and initListeners turns off the layout's load-more.
        // Paging comes only from the adapter's load-more module.
        binding?.refreshLayout?.setEnableRefresh(false)
        showLoading()
        //加载主题游戏
        loadData()
        initListeners()
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: AppInfoStickyEvent){
        // The payload is not read here. The cast happens later, in addAppItem.
        handler.sendMessage(Message().also { message ->
            message.what = MSG_DOWNLOAD_APP
            message.obj = event.payload
        })
    }

    @Subscribe
    fun onEvent(event: AppDeletedEvent){
        handler.sendMessage(Message().also { message ->
            message.what = MSG_INSTALL_APP
            message.obj = event.payload
        })
    }

    @Subscribe
    fun onEvent(event: AppStateEvent) {
        val message = Message()
        message.what = MSG_UPDATE_APP
        message.obj = event.payload
        handler.sendMessage(message)
    }

    /**
     * 加载下一页面数据
     */
    private fun loadNextPage() {
        // A failed page is asked for again rather than skipped. If page 2 fails, loadMoreFailed is
        // true, so the retry keeps pageNum at 2 and requests page 2 again.
        if (!loadMoreFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        loadData()
    }

    private fun initListeners() {
        binding?.refreshLayout?.setEnableLoadMore(false)

        //添加加载更多监听
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        //添加加载更多view样式
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        adapter?.run {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as AppInfoEntity
                // Rows with no app do nothing. For the others, the app id is passed as a string
                // along with jumpUrl to JumpRouter.
                if (item.app != null) {
                    val bundle = Bundle()
                    bundle.putString("appId", item.app?.id.toString())
                    JumpRouter.openJumpUrl(this@ThematicGameFragment.context, item.app?.jumpUrl, bundle)
                }
            }
        }
    }
}
