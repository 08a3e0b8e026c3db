/*
 * Shows a paged list of account trade listings in a RecyclerView, with LoadSir covering the
 * loading, empty, error and timeout pages. lazyInit builds the adapter, the load-more hook, the
 * item click routing and the EventBus registration. initView then observes the list view model's
 * first-page data, later pages, has-more flags and errors, plus the activity-wide tab index and
 * the treasure-guide list. Each refresh goes through refreshData, which marks hasPendingRefresh
 * and turns load-more off before asking the view model to refresh. When the listing is empty but
 * load() is positive, a treasure-guide list is fetched and shown as a footer instead of the empty
 * page.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.TreasureGuideViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity as CommodityDetails
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.event.PaySuccessBus
import app.core.common.base.binding.DataBindingConfig
import app.ui.CustomLoadMoreView
import app.usercenter.BindingVariables
import app.download.util.SystemUserCache
import account.local.LoadSirHelper
import accounttransaction.model.GoodsGameEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 小号交易列表Fragment
 */
class SmallAccountTransactionListFragment : LazyVmFragment<FragmentSmallTransactionListBinding>() {

    /**
     * Built in initListView and null until then, so every use goes through a safe call.
     */
    private var adapter: AtHomeAdapter? = null
    /**
     * Registered once on the RecyclerView; its reload callback shows the loading page and then
     * refreshes.
     */
    private var loadService: LoadService<*>? = null
    private var treasureGuideView: TreasureGuideAttachView? = null
    /**
     * Set by every refreshData call and never cleared here, so payment events refresh only after a
     * first refresh has happened.
     */
    private var hasPendingRefresh = false
    /**
     * Reached through this nullable field by the binding, the observers and the event handlers.
     */
    private var listViewModel: AccountTransactionListViewModel? = null
    /**
     * List passed to AtHomeAdapter when it is built; later content arrives through setList and
     * addData.
     */
    private val items: MutableList<AtHomeBean> = mutableListOf()
    /**
     * Activity-scoped, so its tabIndex is shared with the host activity and other fragments in it.
     */
    private val bmTransactionViewModel by activityViewModels<BmTransactionViewModel>()
    /**
     * Fragment-scoped; its treasureList feeds the footer drawn by treasureGuideView.
     */
    private val treasureGuideViewModel by viewModels<TreasureGuideViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_small_transaction_list
    }

    override fun onAttached() {
        // 初始化 ViewModel
        listViewModel = getViewModel(AccountTransactionListViewModel::class.java)
    }

    /**
     * The same view model serves as the config's model and as the VIEW_MODEL binding variable.
     */
    override fun createBindingVariables(): DataBindingConfig {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), listViewModel)
        // 绑定ViewModel变量
        dataBindingConfig.addBindingParam(BindingVariables.VIEW_MODEL, listViewModel)
        return dataBindingConfig
    }

    override fun lazyInit() {
        initListView()
    }

    /**
     * 初始化视图
     */
    private fun initListView() {
        // 获取RecyclerView
        binding?.recyclerView?.let { recyclerView ->
            // 初始化Adapter
            adapter = AtHomeAdapter(items)
            // Load-more starts when six items are left before the end of the list.
            adapter?.loadMoreModule?.preLoadNumber = 6

            // 配置RecyclerView
            recyclerView.apply {
                layoutManager = LinearLayoutManager(hostActivity)
                setHasFixedSize(true)
                adapter = this@SmallAccountTransactionListFragment.adapter
            }

            // 使用LoadSir管理加载状态
            if (loadService == null) {
                // The lambda runs when the user taps retry on a LoadSir state page.
                loadService = LoadSir.getDefault().register<Any>(recyclerView) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    refreshData()
                }
            }

            // 配置加载更多
            adapter?.apply {
                // Each next page comes back through the moreListData, hasMore or errorMessage
                // observers.
                loadMoreModule.setOnLoadMoreListener {
                    listViewModel?.loadMore()
                }
                loadMoreModule.loadMoreView = CustomLoadMoreView()

                // 设置点击事件
                setOnItemClickListener { _, _, position ->
                    val itemBean = getItem(position)
                    val user = SystemUserCache.currentUser()
                    if (null != user && itemBean.userId == user.id) {
                        val intent = Intent(appContext, TransactionDetailsActivity::class.java)
                        intent.putExtra("id", itemBean.id.toString())
                        // An empty clinchTime sends status "2"; a non-empty one also passes
                        // orderNo and sends status "4".
                        if (TextUtils.isEmpty(itemBean.clinchTime)) {
                            intent.putExtra("status", "2")
                        } else {
                            intent.putExtra("orderNo", itemBean.orderNo)
                            intent.putExtra("status", "4")
                        }
                        intent.putExtra("transactionIn", true)
                        startActivity(intent)
                    } else {
                        val loginUser = SystemUserCache.currentUser()
                        if (null != loginUser && itemBean.buyUserId == loginUser.id) {
                            val intent = Intent(appContext, TransactionDetailsActivity::class.java)
                            intent.putExtra("id", itemBean.id.toString())
                            intent.putExtra("orderNo", itemBean.orderNo)
                            intent.putExtra("status", "1")
                            intent.putExtra("transactionIn", true)
                            startActivity(intent)
                        } else {
                            val inCommodityDetails = Intent(appContext, CommodityDetails::class.java)
                            inCommodityDetails.putExtra("game_id", itemBean.gameId)
                            inCommodityDetails.putExtra("id", itemBean.goodsId.toString())
                            // is_clinch is true exactly when clinchTime is non-empty.
                            inCommodityDetails.putExtra("is_clinch", !TextUtils.isEmpty(itemBean.clinchTime))
                            startActivity(inCommodityDetails)
                        }
                    }
                }
            }
        }

        // 初始化宝物守护视图
        BmTransactionFragment.setAppBarScrollFlags(false)
        treasureGuideView = TreasureGuideAttachView(context)

        // Paired with the unregister in onDestroyView, so the handlers below run only while the
        // view exists.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // 1. 监听初始刷新数据
        listViewModel?.refreshListData?.observe(this) { data ->
            if (null != data) {
                // Repeated on each first-page result; a null result is ignored altogether.
                adapter?.let {
                    treasureGuideView?.bindAdapter(it)
                }

                BmTransactionFragment.enableRefresh(true)
                BmTransactionFragment.setAppBarScrollFlags(false)

                // For an empty first page, a load() of 3 clears the adapter and requests the guide
                // list for 3, whose observer then picks footer or empty page; a load() of 0 or a
                // null model shows the empty page at once, worded by saleType.
                if (data.isEmpty()) {
                    val count = listViewModel?.load() ?: 0
                    if (count > 0) {
                        adapter?.setList(null)
                        treasureGuideViewModel.loadTreasureGuide(listViewModel?.load() ?: 0)
                    } else {
                        if (listViewModel?.saleType == "sale") {
                            LoadSirHelper.showEmpty(loadService, "抱歉,暂无相关出售数据", 0)
                        } else {
                            LoadSirHelper.showEmpty(loadService, "抱歉,暂无相关成交数据", 0)
                        }
                    }
                } else {
                    // Only a non-empty page turns scroll flags on and swaps LoadSir to the
                    // content.
                    BmTransactionFragment.setAppBarScrollFlags(true)
                    loadService?.showSuccess()
                    adapter?.setList(data)
                }
            }
        }

        // 2. 监听加载更多是否有更多数据
        listViewModel?.hasMore?.observe(this) { hasMore ->
            if (hasMore) {
                adapter?.loadMoreModule?.isEnableLoadMore = true
            } else {
                adapter?.loadMoreModule?.isEnableLoadMore = true
                // 没有更多数据时不允许加载更多
                adapter?.loadMoreModule?.loadMoreEnd(listViewModel?.page == 1)

                // At the end of the listing, a positive load() also requests the guide footer.
                if ((listViewModel?.load() ?: 0) > 0) {
                    treasureGuideViewModel.loadTreasureGuide(listViewModel?.load() ?: 0)
                }
            }
        }

        // 3. 监听加载更多的数据
        listViewModel?.moreListData?.observe(this) { data ->
            if ((data?.size ?: 0) > 0) {
                adapter?.loadMoreModule?.loadMoreComplete()
                if (!data.isNullOrEmpty()) {
                    adapter?.addData(data)
                }
            }
        }

        // 4. 监听错误信息
        listViewModel?.errorMessage?.observe(this) {
            // Any error turns off pull-to-refresh and the scroll flags, on whatever page.
            BmTransactionFragment.enableRefresh(false)
            BmTransactionFragment.setAppBarScrollFlags(false)
            // On page 1 there is no list to keep, so a full page replaces it, timeout when offline
            // and error otherwise; later pages only mark the load-more footer as failed.
            if (listViewModel?.page == 1) {
                // 首次显示错误页
                val isNetworkConnected = BmNetWorkUtils.isNetworkConnected()
                if (!isNetworkConnected) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                // 加载更多失败
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }

        // 5. 监听排序选择
        listViewModel?.sortChoice?.observe(this) { currentSort ->
            showSortDialog(currentSort)
        }

        // 6. 标签索引为0时刷新数据
        bmTransactionViewModel.tabIndex.observe(this) { index ->
            if (index == 0) {
                refreshData()
            }
        }

        // 7. 监听宝物守护
        treasureGuideViewModel.treasureList.observe(this) { data ->
            adapter?.let { currentAdapter ->
                if (data.isNotEmpty()) {
                    // Guide data turns the page into content even with no listings, drawn as an
                    // adapter footer.
                    loadService?.showSuccess()
                    treasureGuideView?.showFooter(currentAdapter, data)
                } else {
                    // Without guide data, the empty page appears only if the adapter holds no
                    // items.
                    val itemCount = adapter?.data?.size ?: 0
                    if (itemCount <= 0) {
                        if (listViewModel?.saleType == "sale") {
                            LoadSirHelper.showEmpty(loadService, "抱歉,暂无相关出售数据", 0)
                        } else {
                            LoadSirHelper.showEmpty(loadService, "抱歉,暂无相关成交数据", 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示排序选择对话框
     */
    private fun showSortDialog(currentSort: Int) {
        // Each sortChoice value opens a new dialog given the current sort; a pick goes back
        // through setSortType.
        val sortFragment = SortDialogFragment.newInstance(currentSort)
        sortFragment.setOnItemClickListener { sortType ->
            listViewModel?.setSortType(sortType)
        }
        sortFragment.show(childFragmentManager, "sortFragment")
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // 标记支付成功后需要刷新数据
        hasPendingRefresh = true
        // 刷新时禁止加载更多
        adapter?.loadMoreModule?.isEnableLoadMore = false
        // Load-more stays off until the hasMore observer turns it on again.
        listViewModel?.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Checked first because registration happens in lazyInit, which may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 搜索游戏名称回调
     */
    @Subscribe
    fun onEvent(searchBus: GoodsGameEvent) {
        // The game text, id and selected flag are set on the view model before the refresh is
        // requested.
        listViewModel?.let { viewModel ->
            viewModel.gameChoiceText.value = searchBus.gameName
            viewModel.setGameId(searchBus.gameId)
            viewModel.gameSelected.value = true
            // 重新刷新数据
            refreshData()
        }
    }

    /**
     * 购买宝物守护后前往详情-买家订单界面
     */
    @Subscribe
    @Throws(InterruptedException::class)
    fun onTreasureClose(event: TreasureCloseEvent) {
        // Only a non-empty goodNo is passed to the guide view.
        if (!TextUtils.isEmpty(event.goodNo)) {
            treasureGuideView?.waitFor(event.goodNo)
        }
    }

    /**
     * 支付成功后回调方法
     */
    @Subscribe
    fun updateData(bus: PaySuccessBus?) {
        // Before any refresh nothing happens; after one, a successful payment always refreshes,
        // and a null or failed one refreshes only while on page 1.
        if (hasPendingRefresh) {
            if (bus != null && bus.isSuccess) {
                refreshData()
            } else {
                if (listViewModel?.page == 1) {
                    refreshData()
                }
            }
        }
    }
}
