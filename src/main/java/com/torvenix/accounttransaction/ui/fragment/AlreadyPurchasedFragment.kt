/*
 * Shows the user's purchased orders as a paged, refreshable list, with loading, paging and the
 * adapter lifecycle handled by BasePageLoadFragment through the ids and factory methods given
 * here. One fragment-scoped view model feeds both the base class and the data binding. Whenever
 * the view model's refreshSignal fires, and again on destroy, the adapter's count-down timers are
 * cancelled. Tapping a row turns its goodsStatus into a status string and opens
 * TransactionDetailsActivity for that order.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AlreadyPurchasedAdapter
import com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentAlreadyPurchasedBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.kingja.loadsir.core.LoadSir
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig

/**
 * 已购
 */
class AlreadyPurchasedFragment :
    BasePageLoadFragment<InAuditBean, FragmentAlreadyPurchasedBinding>(), OnItemClickListener {

    /**
     * Scoped to this fragment; getPageViewModel returns this one instance, so the base class and
     * the binding share it.
     */
    private val viewModel by viewModels<AlreadyPurchasedViewModel>()

    /**
     * Set in createAdapter so clicks and timer cancelling reach the adapter the base class uses;
     * while it is null, those calls do nothing.
     */
    private var purchasedAdapter: AlreadyPurchasedAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_already_purchased

    override fun createBindingVariables(): DataBindingConfig {
        // The same view model is both the config's page model and the binding's viewModel
        // variable.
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

        // Every emission stops the running timers; the emitted Unit carries no data.
        getPageViewModel().refreshSignal.observe(this) { refreshCountDowns(it) }
    }

    override fun lazyInit() {
        // LoadSir wraps the refresh layout, and its retry view calls reloadOnClick. It is set
        // before super.lazyInit() so the load service exists when the base class's lazy init runs.
        setLoadService(LoadSir.getDefault().register<Any>(binding?.refreshLayout, ::reloadOnClick))
        super.lazyInit()
    }

    private fun reloadOnClick(view: View) {
        showLoadingView()
        refreshData()
    }

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        purchasedAdapter = AlreadyPurchasedAdapter()
        purchasedAdapter?.setOnItemClickListener(this)
        return purchasedAdapter
    }

    override fun getPageViewModel(): AlreadyPurchasedViewModel {
        return viewModel
    }

    private fun refreshCountDowns(unit: Unit) {
        createLayoutManager()
    }

    // Cancels every running count-down timer held by the adapter
    private fun createLayoutManager() {
        purchasedAdapter?.countDownTimers?.run {
            // Goes through the entries by index and fetches each timer by its key; an entry with
            // no timer is skipped by the safe call.
            for (pos in 0 until size()) {
                this[keyAt(pos)]?.cancel()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timers once the fragment is destroyed, so none keep ticking for a view that is
        // gone.
        createLayoutManager()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If there is no adapter yet or no item at this position, the click is ignored.
        val item = purchasedAdapter?.getItem(position) ?: return
        // Example: goodsStatus 6 gives "7", 7 gives "8", and any other value, such as 3, gives
        // "1".
        val status = when (item.goodsStatus) {
            6 -> "7"
            7 -> "8"
            else -> "1"
        }
        startActivity(
            Intent(hostActivity, TransactionDetailsActivity::class.java)
                .putExtra("status", status)
                .putExtra("orderNo", item.orderNo)
                .putExtra("transactionIn", true)
        )
    }

}
