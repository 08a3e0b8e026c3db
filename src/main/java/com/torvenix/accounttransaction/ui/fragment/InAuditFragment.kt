/*
 * Lists transaction items under audit with paging and refresh, opens the details or sell-edit
 * screen, and lets the user cancel a sale from a bottom popup where a reason is picked. initView
 * observes the view model's reason list, initExtra calls loadReasons, and onResult turns each list
 * into a single-choice reason adapter. A child tap stores the row position and goods id, then
 * showCancelPopup builds a popup around that adapter. Its confirm button sends the id and chosen
 * reason to cancelSale, and onCancel marks the returned row as status 4.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.InAuditAdapter
import com.torvenix.accounttransaction.viewModel.InAuditViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentInAuditBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.forum.adapter.commadapter.CommonAdapter
import com.torvenix.bamenshenqi.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.bamenshenqi.forum.adapter.commadapter.ViewHolder
import com.kingja.loadsir.core.LoadSir
import app.common.ContextUtils
import app.common.RequestParams
import app.common.ToastUtils

class InAuditFragment : BasePageLoadFragment<InAuditBean, FragmentInAuditBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    private val viewModel by viewModels<InAuditViewModel>()

    override fun getPageViewModel() = viewModel

    override fun getRefreshLayoutId() = R.id.refreshLayout

    override fun getRecyclerViewId() = R.id.recyclerView

    private var auditAdapter: InAuditAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_in_audit
    }

    override fun initView() {
        super.initView()

        // The fragment is the lifecycle owner here, and each new list rebuilds reasonAdapter; a
        // popup built later shows that newest list.
        viewModel.reasons.observe(this) {
            onResult(it)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        auditAdapter = InAuditAdapter()
        auditAdapter?.setOnItemClickListener(this)

        return auditAdapter
    }

    override fun initExtra() {
        val loadSir = LoadSir.getDefault()
        setLoadService(loadSir.register<Any>(binding?.refreshLayout) { this.onRetryClick(it) })
        // Both calls go through auditAdapter?, so they take effect only if createAdapter has
        // already made the adapter.
        auditAdapter?.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit)
        auditAdapter?.setOnItemChildClickListener(this)
        viewModel.loadReasons()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        auditAdapter?.getItem(position)?.let { inAuditBean ->
            if (inAuditBean.auditStatus == 4 || inAuditBean.auditStatus == 5) {
                startActivity(
                    Intent(hostActivity, TransactionDetailsActivity::class.java)
                        .putExtra("id", inAuditBean.goodsId.toString())
                        .putExtra("status", "6")
                        .putExtra("transactionIn", true)
                )
            } else {
                startActivity(
                    Intent(hostActivity, TransactionDetailsActivity::class.java)
                        .putExtra("id", inAuditBean.goodsId.toString())
                        .putExtra("status", "3")
                        .putExtra("transactionIn", true)
                )
            }
        }
    }

    // Retry from the load state view: show loading and reload the list
    private fun onRetryClick(it: View?) {
        showLoadingView()
        refreshData()
    }

    /**
     * The last child tap sets both values. The popup's confirm button reads them later.
     */
    private var selectedGoodsId: Int = 0
    private var position = 0
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // this.position names the field; the bare position is the parameter.
        this.position = position
        // A row with no item gives 0, and 0 is then the id sent on confirm.
        selectedGoodsId = auditAdapter?.getItem(position)?.goodsId ?: 0
        if (view.id == R.id.tv_cancel_transaction) {
            // Handle cancel transaction
            binding?.refreshLayout?.let {
                showCancelPopup(it)
            }
        } else if (view.id == R.id.tv_re_edit) {
            // Re-edit passes only the goods id as a string, or null when the row has no item, with
            // no status or transactionIn extras.
            startActivity(
                Intent(activity, IWantSellActivity::class.java).putExtra(
                    "id",
                    auditAdapter?.getItem(position)?.goodsId?.toString()
                )
            )
        }
    }

    private var popupWindow: PopupWindow? = null
    private fun showCancelPopup(view: View) {
        // Each cancel tap inflates a new layout and a new PopupWindow, and popupWindow is pointed
        // at the newest one.
        val contentView = CancelTransactionPopBinding.inflate(LayoutInflater.from(view.context), null, false).apply {
            // measure(0, 0) uses unspecified specs, so the root reports its natural size for the
            // first window size; showEmptyView later sets MATCH_PARENT width and WRAP_CONTENT
            // height.
            root.measure(0, 0)
            popupWindow = PopupWindow(
                root,
                root.measuredWidth,
                root.measuredHeight,
                false
            )
            val completed = tvComplete
            recyclerView.run {
                layoutManager = LinearLayoutManager(activity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }

                // Preselect the first reason
                if ((reasonAdapter?.getData()?.size ?: 0) > 0) {
                    reasonAdapter?.getData()?.forEach {
                        it.isFlag = false
                    }
                    reasonAdapter!!.getData()[0].isFlag = true
                    cancelReason = reasonAdapter!!.getData()[0].content
                }

                // If no reason list has arrived, reasonAdapter is null and the list shows no rows.
                adapter = reasonAdapter
            }

            completed.throttleClick {
                // This stops the request when no reason text is set, for example when no reasons
                // loaded and cancelReason is still "".
                if (cancelReason.isNullOrEmpty()){
                    ToastUtils.show(activity, getString(R.string.please_select_cancel_reason))
                    return@throttleClick
                }

                // The popup closes before the request is sent, so it is already gone whatever
                // cancelSale returns.
                popupWindow?.dismiss()
                val params = RequestParams.buildBasicObjectParams(context)
                params.put("id", selectedGoodsId)
                params.put("reason", cancelReason ?: "")
                // selectedGoodsId and position are read when confirm is tapped, so they come from
                // the latest child tap. Each confirm adds a new observer owned by the fragment.
                viewModel.cancelSale(params,position).observe(this@InAuditFragment){
                    onCancel(it)
                }
            }

            // showEmptyView resizes this popup and shows it at the bottom of the refresh layout
            // passed in as view.
            showEmptyView(view)
        }
    }

    // Mark the cancelled item locally and refresh its row
    private fun onCancel(it: Int?) {
        // A null result stops here and leaves every row unchanged.
        val cancelled = it ?: return
        val item = auditAdapter?.getItem(cancelled)
        // The result value is the position the cancel was sent for. That row is marked as status 4
        // and only that row is redrawn.
        item?.auditStatus = 4
        // For example, a result of 2 redraws only row 2, and a tap on that row then opens details
        // with status "6".
        auditAdapter?.notifyItemChanged(cancelled)
    }

    /**
     * Holds the chosen reason text. Preselection in showCancelPopup and taps in the reason list
     * set it, and the confirm button reads it.
     */
    private var cancelReason:String? = ""


    private var reasonAdapter: CommonAdapter<ReportReasonEntity>? = null
    private fun onResult(list: List<ReportReasonEntity>?) {
        // A null or empty list, or a destroyed activity, keeps the previous reasonAdapter.
        if (list.isNullOrEmpty()||ContextUtils.isContextDestroyed(activity)) {
            return
        }

        reasonAdapter = object :
            CommonAdapter<ReportReasonEntity>(activity, R.layout.cancel_transaction_item, list) {
            override fun convert(
                holder: ViewHolder?, bean: ReportReasonEntity?,
                position: Int
            ) {
                holder?.setText(R.id.tv_reason, bean?.content)
                val cb = holder?.getView<CheckBox>(R.id.cb_report)
                //通过判断bean是否被选中来调整checkbox
                if (cb != null) {
                    // The checkbox shows only isFlag, so the single-choice look relies on the
                    // click handler clearing the other flags.
                    cb.setChecked(bean?.isFlag ?: false)
                }
            }
        }

        reasonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Every flag is cleared and then the tapped one is set, which leaves at most one
                // reason selected. notifyDataSetChanged redraws all rows so the old check
                // disappears.
                reasonAdapter?.getData()?.let {iterable->
                    for (model in iterable) {
                        model.isFlag = false
                    }
                }

                reasonAdapter?.getData()?.get(position)?.let {
                    it.isFlag = true
                    cancelReason = it.content
                    reasonAdapter?.notifyDataSetChanged()
                }
            }

            // Returning false leaves long presses unhandled.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })
    }

    private fun showEmptyView(parentView: View) {
        popupWindow?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            animationStyle = R.style.AnimBottom
            // With a background drawable set and isOutsideTouchable true, a touch outside the
            // popup dismisses it.
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
            // The popup is placed at the bottom, centred horizontally, in parentView's window with
            // no offset.
            showAtLocation(parentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }
}
