/*
 * Shows a paged list of treasure entries turned into rows by TakeTreasureBean.transform, with a
 * sticky header and LoadSir loading, empty and error views. initView subscribes to the view
 * model's LiveData. A refresh result replaces the list, a load-more result is appended, the more
 * flag drives the adapter's load-more footer, and an error swaps in the error view. lazyInit wires
 * the header and the list, starts the first refresh and registers for EventBus events, which are
 * unregistered in onDestroyView. Login events and tab index 1 both trigger a refresh, and buy
 * events patch rows in place.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import accounttransaction.model.TreasureDetailState
import com.torvenix.accounttransaction.notice.callback.StickyHeaderCallback
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter
import com.torvenix.accounttransaction.ui.widget.sticky.StickyItemDecoration
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.TreasureListViewModel
import app.core.common.base.binding.DataBindingConfig
import com.torvenix.app.binding.BindingIds
import app.ui.CustomLoadMoreView
import account.local.LoadSirHelper
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTakeTreasureListBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SmallAccountTakeTreasureListFragment :
    LazyVmFragment<FragmentSmallTakeTreasureListBinding>() {

    private val treasureViewModel: TreasureListViewModel by viewModels()

    /**
     * This view model is scoped to the host activity, so tabIndex is shared with any other
     * fragment of the same activity that reads it.
     */
    private val transactionViewModel: BmTransactionViewModel by activityViewModels()

    private var loadService: LoadService<*>? = null

    private val adapter = TakeTreasureListAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_small_take_treasure_list
    }

    override fun createBindingVariables(): DataBindingConfig {
        return DataBindingConfig(getLayoutId(), treasureViewModel).apply {
            addBindingParam(BindingIds.VIEW_MODEL, treasureViewModel)
            // load() is called once here, and its result is handed to the layout as the load
            // action.
            addBindingParam(BindingIds.LOAD_ACTION, treasureViewModel.load())
        }
    }


    override fun initView() {
        transactionViewModel.tabIndex.observe(this) {
            onStatusChanged(it)
        }
        treasureViewModel.refreshListData.observe(this) {
            showData(it)
        }

        treasureViewModel.errorMessage.observe(this) {
            onLoadError(it)
        }

        treasureViewModel.moreListData.observe(this) {
            appendData(it)
        }

        treasureViewModel.hasMore.observe(this) {
            onLoadMoreState(it)
        }
    }

    override fun lazyInit() {
        binding?.run {
            // Pull-to-refresh on the parent stays off until showData receives a non-empty page.
            BmTransactionFragment.enableRefresh(false)
            setupStickyHeader(this)
            setupList(this)
        }

        treasureViewModel.refresh()
        // Registration happens only in lazyInit, so login and buy events posted before this
        // fragment is first shown are not received.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLoginEvent(event: LoginComplete) {
        treasureViewModel.refresh()
    }

    @Subscribe
    fun onTreasureBuyEvent(event: TreasureDetailState) {
        // Only code 1 is handled; any other code leaves the list untouched.
        if (event.code != 1) {
            return
        }

        // event.listPosition is an adapter position, and the row there must still carry the same
        // goodsNo, otherwise the list has changed since the event and it is dropped.
        val item = adapter.getItem(event.listPosition)
        if (item.goodsNo != event.detail?.goodsNo) {
            return
        }

        // A count of -1 skips this step. Otherwise the loop walks back from the bought row to the
        // nearest row of type 100 with the same termNo and stores the count there. For example, a
        // buy at position 7 whose matching row is at 4 updates row 4 and stops.
        if (event.count != -1) {
            for (i in event.listPosition downTo 0) {
                val current = adapter.getItem(i)
                if (item.termNo == current.termNo && current.itemType == 100) {
                    current.buyTreasureNum = event.count
                    adapter.notifyItemChanged(i, current)
                    break
                }
            }
        }

        // The bought row itself is then refreshed from the event's detail, and the row is passed
        // as the payload to notifyItemChanged.
        event.detail?.let {
            item.updateInfo(it)
            adapter.notifyItemChanged(event.listPosition, item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // UI管理
        loadService = LoadSir.getDefault().register<Any>(binding?.frameLayout) {
            onRetryClick(it)
        }

        loadService?.showCallback(LoadingCallback::class.java)
    }


    /**
     * 显示数据
     */
    private fun showData(data: List<TakeTreasureBean>) {
        BmTransactionFragment.setAppBarScrollFlags(true)
        // An empty result shows the empty view and leaves refresh disabled. A non-empty one is
        // transformed with no previous row, replaces the adapter's list and reveals the content.
        if (data.isEmpty()) {
            LoadSirHelper.showEmpty(loadService, "暂无相关夺宝数据", 0)
        } else {
            BmTransactionFragment.enableRefresh(true)

            val list = TakeTreasureBean.transform(data, null).toMutableList()
            adapter.setNewInstance(list)
            loadService?.showSuccess()
        }
    }

    private fun setupStickyHeader(binding: FragmentSmallTakeTreasureListBinding) {
        val headerBinding = binding.headerBinding
        appContext?.resources?.getDimensionPixelSize(R.dimen.dp4)?.let {
            headerBinding.container.setPadding(0, 0, 0, it)
        }
        binding.stickyHeadContainer.setDataCallback { case ->
            bindHeader(headerBinding, case)
        }
        // The decoration reports through HeaderVisibility when to pin or clear the header. The
        // container then asks bindHeader to fill the header for the given adapter position.
        val decoration = StickyItemDecoration(binding.stickyHeadContainer, 100)
        decoration.setVisibilityListener(HeaderVisibility(binding))
        binding.recyclerView.addItemDecoration(decoration)
    }

    private fun setupList(binding: FragmentSmallTakeTreasureListBinding) {
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore(binding)
        }

        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun loadMore(binding: FragmentSmallTakeTreasureListBinding) {
        // If no view model is set on the binding, the load-more request is dropped.
        binding.viewModel?.loadMore()
    }

    /**
     * Using INVISIBLE rather than GONE keeps the header container's space in the layout while no
     * header is pinned.
     */
    private class HeaderVisibility(private val binding: FragmentSmallTakeTreasureListBinding) : StickyHeaderCallback {
        override fun showHeader(position: Int) {
            binding.stickyHeadContainer.setHeaderPosition(position)
            binding.stickyHeadContainer.visibility = View.VISIBLE
        }

        override fun hideHeader() {
            binding.stickyHeadContainer.clearHeader()
            binding.stickyHeadContainer.visibility = View.INVISIBLE
        }
    }

    private fun onRetryClick(v: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        treasureViewModel.refresh()
    }

    private fun onStatusChanged(status: Int?) {
        if (status == 1) {
            treasureViewModel.refresh()
        }
    }

    private fun onLoadError(msg: String?) {
        loadService?.showCallback(ErrorCallback::class.java)
    }

    private fun appendData(data: List<TakeTreasureBean>) {
        BmTransactionFragment.setAppBarScrollFlags(true)
        if (!data.isNullOrEmpty()) {
            // New rows are transformed with an existing row as context, read at itemCount - 2;
            // with 12 adapter items that is position 10. An empty or null page adds nothing.
            val lastData = adapter.getItem(adapter.itemCount - 2)
            adapter.addData(TakeTreasureBean.transform(data, lastData))
        }
    }

    private fun onLoadMoreState(enable: Boolean?) {
        // A null flag counts as false. True marks the current load as finished and ready for more,
        // while false shows the end-of-list state.
        adapter.loadMoreModule.isEnableLoadMore = enable ?: false
        if (enable == true)
            adapter.loadMoreModule.loadMoreComplete()
        else
            adapter.loadMoreModule.loadMoreEnd()
    }

    private fun bindHeader(headerBinding: RecycleItemTakeTreasureHeaderBinding, position: Int) {
        val item = adapter.getItem(position)
        headerBinding.model?.run {
            // Any countdown running for the previously pinned row is cancelled before the header
            // is bound to the new row. If no model is set, neither step runs.
            cancelCountDown()
        }
        headerBinding.model?.run {
            bind(item)
        }
    }
}
