/*
 * Shows a paged, pull-to-refresh list of closed transaction items and opens a details screen when
 * a row is tapped. The view model, refresh layout id and recycler view id are handed to
 * BasePageLoadFragment, which drives the loading. createAdapter builds the adapter and sets this
 * fragment as its click listener. lazyInit registers a LoadSir load service on the refresh layout,
 * then runs the base lazyInit, so a retry tap shows loading and refreshes the list.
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
import com.torvenix.accounttransaction.ui.rvadapter.ClosedAdapter
import com.torvenix.accounttransaction.viewModel.ClosedViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentClosedBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.kingja.loadsir.core.LoadSir

class ClosedFragment : BasePageLoadFragment<InAuditBean, FragmentClosedBinding>(),
    OnItemClickListener {

    private val viewModel by viewModels<ClosedViewModel>()

    override fun getPageViewModel() = viewModel

    override fun getRefreshLayoutId() = R.id.refreshLayout

    override fun getRecyclerViewId() = R.id.recyclerView

    /**
     * Set only in createAdapter, so it stays null until the base class asks for an adapter, and a
     * click before then does nothing.
     */
    private var closedAdapter: ClosedAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_closed
    }

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        closedAdapter = ClosedAdapter()
        closedAdapter?.setOnItemClickListener(this)

        return closedAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The details screen gets the goods id as a string, status "5" and transactionIn true; a
        // position with no item opens nothing.
        closedAdapter?.getItem(position)?.let { inAuditBean ->
            startActivity(
                Intent(hostActivity, TransactionDetailsActivity::class.java)
                    .putExtra("id", inAuditBean.goodsId.toString())
                    .putExtra("status", "5")
                    .putExtra("transactionIn", true)
            )
        }
    }

    override fun lazyInit() {
        val loadSir = LoadSir.getDefault()
        // The load service is registered before super.lazyInit runs, and its retry callback goes
        // to onRetryClick.
        setLoadService(loadSir.register<Any>(binding?.refreshLayout) { this.onRetryClick(it) })
        super.lazyInit()
    }

    // Retry from the load state view: show loading and reload the list
    private fun onRetryClick(it: View?) {
        showLoadingView()
        refreshData()
    }

}
