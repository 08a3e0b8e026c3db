/*
 * Shows a paged list of gift bags the user can still receive, fetched through MyGiftVM ten at a
 * time, with pull-to-refresh and adapter-driven load-more. lazyInit sets up the adapter and starts
 * the first load. reloadFromFirstPage and loadNextPage set pageNum and call requestGiftList, whose
 * LiveData result goes to onGiftListResult, which chooses the list, empty, end-of-list or failure
 * views. requestGeneration lets a reload discard results from earlier requests, and loadMoreFailed
 * keeps pageNum in place so a failed page is asked for again. Child clicks open app details or
 * expand and collapse an item's gift list.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ReceiveEvent
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.AppGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentMyGiftCanReceiveBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AvailableGiftAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyGiftCanReceiveAdapter
import com.torvenix.bamenshenqi.appcenter.vm.MyGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.GlideImageLoader.isContextDestroyed
import app.ui.CustomLoadMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus

/**
 * 可领取
 */
class MyGiftCanReceiveFragment : LazyVmFragment<FragmentMyGiftCanReceiveBinding>(),
    OnRefreshListener, OnItemChildClickListener {

    companion object {
        fun newInstance(): MyGiftCanReceiveFragment {
            return MyGiftCanReceiveFragment()
        }
    }

    private var viewModel: MyGiftVM? = null
    private var pageNum = 1
    private var adapter: MyGiftCanReceiveAdapter? = null
    /**
     * Set only by showLoadMoreFailure and cleared on any successful or empty result; while true,
     * loadNextPage re-requests the same page, e.g. if page 3 fails, the next load-more asks for
     * page 3 again.
     */
    private var loadMoreFailed = false
    /**
     * Bumped by every reload; each observer compares it with the value captured when its request
     * started, so results of requests issued before the latest reload are ignored.
     */
    private var requestGeneration = 0

    override fun onAttached() {
        viewModel = getViewModel<MyGiftVM>(MyGiftVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_gift_can_receive

    override fun lazyInit() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = MyGiftCanReceiveAdapter(data = null).apply {
                addChildClickViewIds(R.id.cl_app_info, R.id.tv_view_all_gift)
                // Starts the next page request while six items are still below the visible end.
                loadMoreModule.preLoadNumber = 6
            }
            recyclerView.adapter = adapter
            binding?.refreshLayout?.setOnRefreshListener(this)
            // Paging is driven only by the adapter's load-more module; the refresh layout handles
            // pull-to-refresh alone.
            binding?.refreshLayout?.setEnableLoadMore(false)
            adapter?.setOnItemChildClickListener(this)
            adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore() }
            adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
            // The loading view is installed as the empty view before the first request so the list
            // area is not blank.
            showLoading()
            reloadFromFirstPage()
        }
    }


    //获取可领取礼包
    private fun requestGiftList() {
        val params = RequestParams.buildBasicObjectParams(context)
        params["pageNum"] = pageNum
        // Must stay in step with the size < 10 check in showGiftList, which treats a short first
        // page as the end of the list.
        params["pageSize"] = 10
        val liveData = viewModel?.requestAvailableGiftsList(params = params)
        // Captured before observing so a late result can be matched to the generation that asked
        // for it.
        val generation = requestGeneration
        // Each call attaches a new observer tied to this fragment's lifecycle.
        liveData?.observe(this) {
            if (generation != requestGeneration) return@observe
            onGiftListResult(params, it)
        }
    }


    private fun onGiftListResult(params: MutableMap<String, Any>, data: AvailableGiftBagEntity?) {
        data?.let {
            // The first-page test reads the pageNum sent with this request, not the field, which
            // may have moved on before the result arrives.
            if (TextUtils.equals("1", params["pageNum"].toString())) {//第一页
                // A null list counts as size 0, so it leads to the no-data view.
                if (it.appInfoAvailableGiftList?.size ?: 0 > 0) {
                    showGiftList(true, it)
                } else {
                    showNoData()
                }
            } else {
                if (it.appInfoAvailableGiftList?.size ?: 0 <= 0) {
                    showNoMoreData()
                } else {
                    showGiftList(false, it)
                }
            }
        } ?: run {
            if (TextUtils.equals("1", params["pageNum"].toString())) {//第一页
                showLoadFailure()
            } else {//加载下一页
                // With no network, even a later-page failure replaces the whole list with the
                // network-error page, whose retry reloads from page 1; otherwise only the
                // load-more footer shows a failure.
                if (!BmNetWorkUtils.isNetworkConnected()) showNetworkError()
                else showLoadMoreFailure()
            }
        }
    }

    private fun showGiftList(isFirstPage: Boolean, data: AvailableGiftBagEntity) {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.let {
            if (isFirstPage) {
                it.setList(data.appInfoAvailableGiftList)
                // Only first-page results post the server total; showNoData posts 0 instead.
                EventBus.getDefault().post(ReceiveEvent(0, data.total))
            } else {
                data.appInfoAvailableGiftList?.let { giftBagEntityList ->
                    if (giftBagEntityList.size > 0) it.addData(giftBagEntityList)
                }
            }
            val size = data.appInfoAvailableGiftList?.size ?: 0
            // Example: a first page of 7 ends paging at once; a later page of 4 still completes
            // normally, and only a following empty page reaches showNoMoreData.
            if (isFirstPage && size < 10) {
                it.loadMoreModule.loadMoreEnd(true)
            } else {
                it.loadMoreModule.loadMoreComplete()
            }
        }
    }


    /**
     * 重新加载
     */
    private fun reloadFromFirstPage() {
        // Incremented before the request, so any observer still waiting on an older request drops
        // its result.
        requestGeneration++
        pageNum = 1
        requestGiftList()
    }

    private fun loadNextPage() {
        if (!loadMoreFailed) {
            pageNum++
        }
        // Re-enabled before each request so the footer can again report complete, end or failure.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestGiftList()
    }

    private fun onLoadMore() {
        loadNextPage()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadFromFirstPage()
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every item in this adapter is expected to be an AppGiftBagEntity.
        val bean = adapter.data[position] as AppGiftBagEntity

        if (view.id == R.id.cl_app_info) {//跳向应用详情
            val bundle = Bundle()
            bundle.putString("appId", bean.appInfo?.id.toString())
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")

        } else if (view.id == R.id.tv_view_all_gift) {//查看全部
            // The expanded state is kept on the bean, so it survives rebinding; the visible inner
            // adapter and label are updated directly for an immediate effect.
            val itemViewHolder =
                binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder

            val innerRecyclerView =
                itemViewHolder.getViewOrNull<RecyclerView>(R.id.recycle_view)

            val isShowExpandTv = itemViewHolder.getViewOrNull<TextView>(R.id.tv_view_all_gift)

            val giftAdapter = innerRecyclerView?.adapter as AvailableGiftAdapter

            if (bean.isShowExpand) {
                bean.isShowExpand = false
                giftAdapter.setShowExpand(false)
                // The collapsed label shows the item's full gift count.
                isShowExpandTv?.text =
                    getString(R.string.view_all_gift, bean.giftBagList?.size)
            } else {
                bean.isShowExpand = true
                giftAdapter.setShowExpand(true)
                isShowExpandTv?.text = getString(R.string.click_to_stow)
            }
        }
    }


    /**
     * 展示加载中
     */
    private fun showLoading() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params are
        // resolved without adding the view there.
        val inflate = LayoutInflater.from(activity)
            .inflate(R.layout.view_default_page_loading, binding?.recyclerView?.parent as ViewGroup, false)
        showEmptyView(inflate)
    }

    /**
     * 展示网络错误 布局
     */
    private fun showNetworkError() {
        binding?.refreshLayout?.finishRefresh(false)
        // The refresh is finished first, so the pull indicator stops even when no view is built
        // for a destroyed activity.
        if (isContextDestroyed(activity)) return
        binding?.recyclerView?.let { recyclerView ->
            val inflate = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
            showEmptyView(inflate)
            val id = inflate.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            id.setOnClickListener {
                showLoading()
                reloadFromFirstPage()
            }
        }
    }

    /**
     * 无数据布局
     */
    private fun showNoData() {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        if (isContextDestroyed(activity)) return
        // Tells listeners the receivable count is 0.
        EventBus.getDefault().post(ReceiveEvent(0, 0))
        binding?.recyclerView?.let { recyclerView ->
            val inflate = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false)
            showEmptyView(inflate)
        }
    }

    /**
     * 展示无更多数据
     */
    private fun showNoMoreData() {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.let {
            // Unlike a short first page, this end state is reached only after an empty later page.
            it.loadMoreModule.loadMoreEnd(false)
        }
    }

    /**
     * 请求失败点击事件
     */
    private fun retryClick(view: View) {
        // A retry shows the loading view, then restarts from page 1 with a new generation.
        view.setOnClickListener {
            showLoading()
            reloadFromFirstPage()
        }
    }

    /**
     * 展示加载失败布局
     */
    private fun showLoadFailure() {
        binding?.refreshLayout?.finishRefresh(false)
        if (isContextDestroyed(activity)) return
        binding?.recyclerView?.let { recyclerView ->
            val inflate = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
            showEmptyView(inflate)
            val viewById = inflate.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            retryClick(viewById)
        }
    }

    /**
     * 展示加载更多失败布局
     */
    private fun showLoadMoreFailure() {
        // Makes the next load-more retry this page instead of advancing.
        loadMoreFailed = true
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.let {
            it.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * 给适配器设置空布局
     */
    private fun showEmptyView(view: View) {
        adapter?.let {
            // The data is cleared and the adapter notified before setting the empty view, so the
            // empty view takes the place of any rows still shown.
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(view)
            it.loadMoreModule.isEnableLoadMore = true
        }
    }

}
