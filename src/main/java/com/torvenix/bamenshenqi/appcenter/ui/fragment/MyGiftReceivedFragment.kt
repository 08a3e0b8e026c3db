/*
 * Shows the user's received gift records as a paged list loaded from MyGiftVM ten at a time, with
 * pull-to-refresh and adapter-driven load-more. reload resets to page one and bumps
 * requestGeneration so replies to older requests are dropped, while loadMore moves to the next
 * page unless the last page failed. Each reply is routed by page number and result to
 * appendOrSetGifts, showNoData, onLoadMoreEnd, showLoadFailure, showNetworkError or
 * onLoadMoreFailed. Placeholder pages go through showEmptyView, which clears the list. Child
 * clicks open an app's detail page or expand and collapse a record's nested list.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ReceiveEvent
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentMyGiftReceivedBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CollectionRecordsAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyGiftReceivedAdapter
import com.torvenix.bamenshenqi.appcenter.vm.MyGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.RequestParams
import app.common.RouterHelper
import app.common.GlideImageLoader.isContextDestroyed
import app.ui.CustomLoadMoreView
import org.greenrobot.eventbus.EventBus

class MyGiftReceivedFragment : BaseVmFragment<FragmentMyGiftReceivedBinding>(),
    OnRefreshListener, OnItemChildClickListener {
    private val viewModel by viewModels<MyGiftVM>()
    private var giftAdapter: MyGiftReceivedAdapter? = null
    private var page = 1
    /**
     * Set only when a later page fails, so the next loadMore asks for the same page again. For
     * example, if page 3 fails, page stays 3 and the retry requests 3.
     */
    private var loadMoreFailed = false
    /**
     * Raised by every reload. A reply whose captured generation differs from this value is
     * ignored.
     */
    private var requestGeneration = 0
    private fun loadMore() {
        // Advancing only after a success means a failed page is retried rather than skipped.
        if (!loadMoreFailed) page++
        giftAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestGifts()
    }

    fun reload() {
        requestGeneration++
        page = 1
        requestGifts()
    }

    fun requestGifts() {
        val params = RequestParams.buildBasicObjectParams(context)
        // The page is written into params when the request is built, so the first-page checks
        // below use the page this request asked for, not the current value of page.
        params["pageNum"] = page
        params["pageSize"] = 10

        val generation = requestGeneration
        // The observer is tied to viewLifecycleOwner, so it stops receiving once the view is
        // destroyed.
        viewModel.getMyGiftReceived(params).observe(viewLifecycleOwner) {
            // If a refresh starts while page 2 is loading, the generation goes from 0 to 1, and
            // the late page-2 reply carrying 0 is discarded.
            if (generation != requestGeneration) return@observe
            if (it is ReceivedGiftCdkInfo) {
                val isPageFirst = TextUtils.equals("1", params["pageNum"].toString())
                if (isPageFirst) {
                    // Only a first-page success posts the total, so reloads report the count again
                    // but load-more pages never do.
                    EventBus.getDefault().post(ReceiveEvent(1, it.total))//通知刷新
                    if ((it.appInfoCdkList?.size ?: 0) > 0) {
                        appendOrSetGifts(true, it.appInfoCdkList)
                    } else showNoData()
                } else {
                    // A later page that comes back empty is the only way the end of the list is
                    // reached after page one.
                    if ((it.appInfoCdkList?.size ?: 0) <= 0) {
                        onLoadMoreEnd()
                    } else appendOrSetGifts(false, it.appInfoCdkList)
                }
            } else {
                // A failed first page always shows the failure page. Failed later pages check the
                // network to choose between the network-error page and a retryable load-more
                // failure.
                if (TextUtils.equals("1", params["pageNum"].toString())) showLoadFailure()
                else {
                    if (!BmNetWorkUtils.isNetworkAvailable()) showNetworkError()
                    else onLoadMoreFailed()
                }
            }
        }
    }

    fun showLoadFailure() {
        binding?.refreshLayout?.finishRefresh(false)
        // The refresh indicator is finished before this check, so it stops even when no
        // placeholder is inflated.
        if (isContextDestroyed(activity)) return
        val emptyView: View = LayoutInflater.from(activity)
            .inflate(
                R.layout.view_default_page_load_failure,
                binding?.recyclerView?.parent as ViewGroup,
                false
            )
        showEmptyView(emptyView)
        emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener { showLoading();this.reload() }
    }

    private fun showNetworkError() {
        binding?.refreshLayout?.finishRefresh(false)
        if (isContextDestroyed(activity)) return
        val emptyView: View = LayoutInflater.from(activity)
            .inflate(
                R.layout.view_default_page_net_work_error,
                binding?.recyclerView?.parent as ViewGroup,
                false
            )
        showEmptyView(emptyView)
        emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener { showLoading();this.reload() }
    }

    fun onLoadMoreEnd() {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        // Passing false keeps the end-of-list footer visible, unlike the true passed for a short
        // first page.
        giftAdapter?.loadMoreModule?.loadMoreEnd(false)
    }

    fun showNoData() {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        if (isContextDestroyed(activity)) return
        val emptyView: View = LayoutInflater.from(activity)
            .inflate(
                R.layout.view_default_page_no_data,
                binding?.recyclerView?.parent as ViewGroup,
                false
            )
        showEmptyView(emptyView)
    }

    fun onLoadMoreFailed() {
        // page is left unchanged here, so the adapter's retry requests the same page.
        loadMoreFailed = true
        binding?.refreshLayout?.finishRefresh(false)
        giftAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun getLayoutId() = R.layout.fragment_my_gift_received

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The clicked row's record supplies both the app id and the persisted expand state.
        val collectionRecordsInfo = adapter.data[position] as CollectionRecordsInfo
        when (view.id) {
            R.id.cl_app_info -> {
                val bundle = Bundle()
                val string = collectionRecordsInfo.appInfo?.id.toString()
                // The id is passed as a string under "appId" to the app detail route.
                bundle.putString("appId", string)
                RouterHelper.navigate(bundle,"/appCenter/BmAppDetailActivity")
            }
            R.id.tv_view_all_gift -> {
                // The visible holder is looked up to change its nested list and label directly.
                // The state is kept on the record in isShowExpand, so each click flips it.
                val baseViewHolder =
                    binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                val recycleView = baseViewHolder.getViewOrNull<RecyclerView>(R.id.recycle_view)
                val tvViewAllGift = baseViewHolder.getViewOrNull<TextView>(R.id.tv_view_all_gift)
                val collectionRecordsAdapter = recycleView?.adapter as CollectionRecordsAdapter
                if (collectionRecordsInfo.isShowExpand) {
                    collectionRecordsInfo.isShowExpand = false
                    collectionRecordsAdapter.setExpanded(false)
                    tvViewAllGift?.text = getString(R.string.seven_days_ago_gift)
                } else {
                    collectionRecordsInfo.isShowExpand = true
                    collectionRecordsAdapter.setExpanded(true)
                    tvViewAllGift?.text = getString(R.string.click_to_stow)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            this.orientation = RecyclerView.VERTICAL
        }
        giftAdapter = MyGiftReceivedAdapter(null)
        giftAdapter?.addChildClickViewIds(R.id.cl_app_info, R.id.tv_view_all_gift)
        giftAdapter?.setOnItemChildClickListener(this)
        // Load-more fires when the list scrolls within 6 items of its end.
        giftAdapter?.loadMoreModule?.preLoadNumber = 6
        binding?.recyclerView?.adapter = giftAdapter
        binding?.refreshLayout?.setOnRefreshListener(this)
        // Paging uses only the adapter's loadMoreModule. The refresh layout handles
        // pull-to-refresh alone.
        binding?.refreshLayout?.setEnableLoadMore(false)
        giftAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        giftAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // The loading placeholder stays up until the first reply replaces it with data or another
        // placeholder.
        this.reload()
        showLoading()
    }

    fun showLoading() {
        val emptyView: View = LayoutInflater.from(activity)
            .inflate(
                R.layout.view_default_page_loading,
                binding?.recyclerView?.parent as ViewGroup,
                false
            )
        showEmptyView(emptyView)
    }

    private fun showEmptyView(emptyView: View) {
        // Clearing the data lets the adapter display the empty view, which it shows only while the
        // list is empty.
        giftAdapter?.data?.clear()
        giftAdapter?.notifyDataSetChanged()
        giftAdapter?.setEmptyView(emptyView)
        // Load-more is turned back on so a list later filled by a reply can page again.
        giftAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.reload()
    }

    private fun appendOrSetGifts(isSet: Boolean, giftRecords: List<CollectionRecordsInfo>?) {
        // Any success clears the failure flag, so the next loadMore advances the page.
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        val giftAdapter = giftAdapter ?: return
        if (giftRecords != null) {
            if (isSet) giftAdapter.setList(giftRecords)
            else giftAdapter.addData(giftRecords)
        }
        val giftRecordsSize = giftRecords?.size ?: 0
        // A first page with fewer than 10 items means there are no more pages. For example, 7
        // items ends paging and hides the footer. Later pages always complete, even when short, so
        // an extra request is needed to reach an empty page.
        if (isSet && giftRecordsSize < 10) giftAdapter.loadMoreModule.loadMoreEnd(true)
        else giftAdapter.loadMoreModule.loadMoreComplete()
    }

    companion object {
        /**
         * Builds the fragment without arguments. All its state starts from onViewCreated.
         */
        fun create(): MyGiftReceivedFragment {
            return MyGiftReceivedFragment()
        }
    }
}
