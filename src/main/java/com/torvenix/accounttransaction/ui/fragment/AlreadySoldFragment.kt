/*
 * Shows the user's sold orders as a paged, refreshable list built on BasePageLoadFragment, much
 * like the purchased list. On each load it makes the list visible and sends the ids of orders the
 * seller has not read to the view model. A sticky EventBus subscription keeps the latest red-dot
 * event, and the view model's loadSignal clears that event's price dot. The EventBus registration
 * made in lazyInit is undone in onDestroy, which also cancels the adapter's count-down timers, as
 * refreshSignal does.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.TradingRedDotBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AlreadySoldAdapter
import com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentAlreadySoldBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.kingja.loadsir.core.LoadSir
import app.usercenter.BindingVariables
import app.common.RequestParams
import app.core.common.base.binding.DataBindingConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 已售
 */
class AlreadySoldFragment :
    BasePageLoadFragment<InAuditBean, FragmentAlreadySoldBinding>(), OnItemClickListener {

    private val viewModel by viewModels<AlreadySoldViewModel>()

    /**
     * Kept from createAdapter for item lookup, unread filtering and timers; while it is null,
     * those steps do nothing.
     */
    private var soldAdapter: AlreadySoldAdapter? = null

    /**
     * 交易的红点数据
     */
    private var redDot: TradingRedDotBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_already_sold

    override fun createBindingVariables(): DataBindingConfig {
        return DataBindingConfig(getLayoutId(), getPageViewModel())
            .addBindingParam(BindingVariables.viewModel, getPageViewModel())
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recyclerView
    }

    override fun initView() {
        super.initView()

        // Each load clears the price dot on whichever red-dot event was last received.
        getPageViewModel().loadSignal.observe(this) { clearPriceRedDot(it) }
        getPageViewModel().refreshSignal.observe(this) { refreshCountDowns(it) }
    }

    override fun lazyInit() {
        // The load service is set before super.lazyInit() so it exists when the base class's lazy
        // init runs; its retry view calls reloadOnClick.
        setLoadService(LoadSir.getDefault().register<Any>(binding?.refreshLayout, ::reloadOnClick))
        super.lazyInit()
        // The subscription is sticky, so registering here delivers the last posted
        // TradingRedDotBean at once.
        EventBus.getDefault().register(this)
        setLoadCallback {
            binding?.rootLayout?.visibility = View.VISIBLE
            // Mark the orders the seller has not read yet as read
            soldAdapter?.data?.filter { it.sellerReadStatus == 0 }?.map { it.goodsId }
                ?.distinct()?.joinToString(",")?.run {
                    // Example: unread rows with goodsIds 12, 12 and 15 join to "12,15". With no
                    // unread rows the string is empty and no request is sent.
                    if (isNotEmpty()) {
                        // The basic request params get an "ids" entry. this@run is needed because
                        // inside apply, this is the map, not the joined string.
                        val map =
                            RequestParams.buildBasicObjectParams(context)
                                .apply { put("ids", this@run) }
                        getPageViewModel().readSellerOrders(map)
                    }
                }
        }
    }

    private fun reloadOnClick(view: View) {
        showLoadingView()
        refreshData()
    }

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        soldAdapter = AlreadySoldAdapter()
        soldAdapter?.setOnItemClickListener(this)
        return soldAdapter
    }

    override fun getPageViewModel(): AlreadySoldViewModel {
        return viewModel
    }

    private fun clearPriceRedDot(unit: Unit) {
        // redDot stays null until an event arrives, so a load before that clears nothing.
        redDot?.cancelPriceRed()
    }

    private fun refreshCountDowns(unit: Unit) {
        createLayoutManager()
    }

    // Cancels every running count-down timer held by the adapter
    private fun createLayoutManager() {
        soldAdapter?.getTimers()?.run {
            // Goes through the timers by index and looks each one up by its key; an entry with no
            // timer is skipped.
            for (pos in 0 until size()) {
                this[keyAt(pos)]?.cancel()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        createLayoutManager()
        // Matches the registration made in lazyInit.
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = soldAdapter?.getItem(position) ?: return
        // Same mapping as the purchased list except the fallback: any status other than 6 or 7
        // gives "4".
        val status = when (item.goodsStatus) {
            6 -> "7"
            7 -> "8"
            else -> "4"
        }
        startActivity(
            Intent(hostActivity, TransactionDetailsActivity::class.java)
                .putExtra("orderNo", item.orderNo)
                .putExtra("status", status)
                .putExtra("transactionIn", true)
        )
    }

    /**
     * Delivered on the main thread, and each new event replaces the one kept before.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTransactionRedPoint(event: TradingRedDotBean) {
        redDot = event
    }

}
