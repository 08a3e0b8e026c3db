/*
 * Shows a paged list of the gift records the user has claimed. Each request asks MyGiftVM for 10
 * records of the current pageNum and observes the returned LiveData. The first page replaces the
 * list and posts the claimed counts; later pages are appended. Loading, failure, no-network and
 * no-data states are shown as adapter empty views. Page 1 is reloaded by pull-to-refresh, retry
 * buttons and ReceiveGiftEvent, while the loading flag makes a failed load-more retry the same
 * page.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.bamenshenqi.appcenter.data.event.GiftReceiveCountEvent
import com.torvenix.bamenshenqi.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentCollectionRecordsBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CollectionRecordsAdapter
import com.torvenix.bamenshenqi.appcenter.vm.MyGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils

import app.common.RouterHelper
import app.common.RequestParams
import app.common.ToastUtils
import app.common.GlideImageLoader.isContextDestroyed
import app.ui.CustomLoadMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectionRecordsFragment : LazyVmFragment<FragmentCollectionRecordsBinding>(), OnItemChildClickListener,
    OnRefreshListener, OnItemClickListener {

    /**
     * Page sent with the next request; reloadFirstPage resets it to 1 and requestNextPage advances
     * it.
     */
    private var pageNum: Int = 1

    private var adapter: CollectionRecordsAdapter? = null

    private var viewModel: MyGiftVM? = null

    // Set when loading more failed, so the next load-more retries the same page
    private var loading = false

    /**
     * Load-more callback. Example: with pages 1 and 2 loaded, pageNum is 2 and becomes 3. If page
     * 3 fails, showLoadMoreFail sets loading, so the next trigger asks for page 3 again instead of
     * 4.
     */
    private fun requestNextPage() {
        if (!loading) {
            ++pageNum
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestPage()
    }

    /**
     * Shared by every placeholder state: it empties the list so the given view shows as the
     * adapter's empty view, and leaves load-more enabled.
     */
    private fun clearDataAndSetEmptyView(inflate: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(inflate)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_records
    }

    /**
     * The view model is obtained here so it exists before onViewCreated starts the first request;
     * requestPage skips the request while viewModel is null.
     */
    override fun onAttached() {
        super.onAttached()
        viewModel = getViewModel(MyGiftVM::class.java)
    }

    /**
     * Left empty; the first load is started from onViewCreated instead.
     */
    override fun lazyInit() {

    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Balanced by the unregister in onDestroy; a received gift (ReceiveGiftEvent) reloads page 1.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding()?.recyclerView?.layoutManager = linearLayoutManager
        // The adapter starts with no data, and the copy button is registered so its taps reach
        // onItemChildClick rather than onItemClick.
        adapter = CollectionRecordsAdapter(null)
        adapter!!.addChildClickViewIds(R.id.tv_gift_copy)
        adapter!!.loadMoreModule?.preLoadNumber = 6
        getBinding()?.recyclerView?.adapter = adapter
        getBinding()?.refreshLayout?.setOnRefreshListener(this)
        // The refresh layout only handles pull-to-refresh; paging is driven by the adapter's
        // load-more module.
        getBinding()?.refreshLayout?.setEnableLoadMore(false)
        adapter!!.setOnItemClickListener(this)
        adapter!!.setOnItemChildClickListener(this)
        adapter!!.loadMoreModule?.setOnLoadMoreListener { requestNextPage() }
        adapter!!.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Page 1 is requested and the loading placeholder shown; a later setList or another
        // placeholder replaces it.
        reloadFirstPage()
        showLoading()

    }

    /**
     * Only the arrival of the event matters; its contents are not read.
     */
    @Subscribe
    public fun refreshInfo(eventA: ReceiveGiftEvent?) {
        reloadFirstPage()
    }


    /**
     * Entry point for the initial load, pull-to-refresh, retry buttons and gift-received events.
     */
    fun reloadFirstPage() {
        pageNum = 1
        requestPage()
    }

    /**
     * Each call observes the LiveData returned for these params, with this fragment as lifecycle
     * owner.
     */
    fun requestPage() {
        val params = RequestParams.buildBasicObjectParams(context)
        params["pageNum"] = pageNum
        // The page size of 10 is also the threshold updateList uses to decide that the first page
        // is the last.
        params["pageSize"] = 10
        viewModel?.getCollectionRecords(params)?.observe(this, Observer<CollectionRecordsInfo> {
            if (it != null) {
                // The page is read from the captured params, not from pageNum, so each response is
                // judged by the page it requested even if pageNum has changed since.
                val isFirstPage = TextUtils.equals("1", params["pageNum"].toString())
                if (isFirstPage) {
                    // Claimed counts are broadcast only when page 1 arrives, before the list
                    // itself is checked for emptiness.
                    postReceiveCountEvent(it.total, it.noCdkTotal)
                    if ((it.userGiftBags?.size ?: 0) > 0) {
                        updateList(true, it.userGiftBags)
                    } else {
                        showNoData()
                    }
                } else {
                    // An empty later page ends paging; a non-empty one is appended.
                    if ((it.userGiftBags?.size ?: 0) <= 0) {
                        showLoadMoreEnd()
                    } else {
                        updateList(false, it.userGiftBags)
                    }
                }
            } else {
                // A null result on page 1 replaces the list with the failure view; on a later
                // page, no network replaces the list, otherwise only the load-more footer shows
                // the failure.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showLoadFailure()
                } else {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        showNetworkError()
                    } else {
                        showLoadMoreFail()
                    }
                }
            }
        })
    }
    /**
     * 发送已领取礼包数量消息
     */
    fun postReceiveCountEvent(total: Int, noCdkTotal: Int) {
        // Sends the total and noCdkTotal counts to other EventBus subscribers.
        EventBus.getDefault().post(GiftReceiveCountEvent(total, noCdkTotal))
    }

    /**
     * 列表加载失败
     */
    fun showLoadFailure() {
        // The refresh indicator is stopped before the activity check so it ends even when no view
        // is inflated.
        getBinding()?.refreshLayout?.finishRefresh(false)
        if (isContextDestroyed(activity)) {
            return
        }
        getBinding()?.recyclerView
        // Inflated with the recycler's parent for layout params but not attached; the adapter
        // attaches it as the empty view.
        val inflate = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_load_failure,
            getBinding()?.recyclerView?.parent as ViewGroup,
            false
        )
        clearDataAndSetEmptyView(inflate)
        // Retry shows the loading view and restarts from page 1.
        inflate.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showLoading()
                    reloadFirstPage()
                }
            })

    }

    /**
     * 无网络
     */
    fun showNetworkError() {
        getBinding()?.refreshLayout?.finishRefresh(false)
        if (isContextDestroyed(activity)) {
            return
        }
        getBinding()?.recyclerView
        val inflate = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_net_work_error,
            getBinding()?.recyclerView?.parent as ViewGroup,
            false
        )
        clearDataAndSetEmptyView(inflate)
        inflate.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showLoading()
                    reloadFirstPage()
                }
            })

    }

    /**
     * 列表到底部了，无更多数据页面
     */

    fun showLoadMoreEnd() {
        // Clears the retry flag so a later load-more advances the page.
        loading = false
        getBinding()?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 无数据页面
     */
    fun showNoData() {
        loading = false
        getBinding()?.refreshLayout?.finishRefresh(true)
        if (isContextDestroyed(activity)) {
            return
        }
        getBinding()?.recyclerView
        val inflate = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_no_data,
            getBinding()?.recyclerView?.parent as ViewGroup,
            false
        )
        clearDataAndSetEmptyView(inflate)
    }

    /**
     * 加载更多失败
     */

    fun showLoadMoreFail() {
        // pageNum is left unchanged here, and the flag makes requestNextPage reuse it.
        loading = true
        getBinding()?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's data, whose items are cast to UserGiftBagInfo.
        val giftBagInfo = adapter.data[position] as UserGiftBagInfo
        when (view.id) {
            R.id.tv_gift_copy -> {
                var cmb = (activity?.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                // The item's cdk is copied as plain text with the label "text".
                cmb.primaryClip = ClipData.newPlainText("text", giftBagInfo.cdk)
                ToastUtils.show(activity, "复制成功~")
            }
        }
    }

    /**
     * The refresh indicator is finished later by whichever show method or updateList handles the
     * response.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadFirstPage()
    }

    /**
     * Opens the app detail route with the record's appId passed as a string.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val userGiftBagInfo = adapter.data[position] as UserGiftBagInfo
        val bundle = Bundle()
        bundle.putString("appId", userGiftBagInfo.appId.toString())
        RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
    }

    fun showLoading() {
        getBinding()?.recyclerView
        val inflate = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_loading, getBinding()?.recyclerView?.parent as ViewGroup, false
        )
        clearDataAndSetEmptyView(inflate)

    }

    /**
     * 更新列表
     */
    @SuppressLint("SetTextI18n")
    fun updateList(isRefresh: Boolean, list: List<UserGiftBagInfo>?) {
        // A successful page clears the retry flag.
        loading = false
        getBinding()?.refreshLayout?.finishRefresh(true)
        // finishRefresh runs before this check, so the indicator stops even without an adapter.
        val baseQuickAdapter = adapter ?: return
        // A null list leaves the data unchanged, but the load-more state below is still updated.
        if (list != null) {
            if (isRefresh) {
                baseQuickAdapter.setList(list)
            } else {
                baseQuickAdapter.addData(list)
            }
        }
        val size = list?.size ?: 0
        // Example: a first page of 7 items gives 7 < 10 and ends paging at once. An appended page
        // of 7 only completes, so one more request follows and its empty result reaches
        // showLoadMoreEnd.
        if (isRefresh && size < 10) {
            baseQuickAdapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            baseQuickAdapter.loadMoreModule?.loadMoreComplete()
        }

    }

    /**
     * Pairs with the isRegistered-guarded register in onViewCreated, so a recreated view does not
     * register twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
