/*
 * Lists the seller's items that are on sale and lets the seller cancel a listing or change its
 * price. The paged list comes from BasePageLoadFragment through InSaleViewModel. A child click on
 * a row stores that row's position and goodsId in fields that every later step reads. Cancelling
 * opens a bottom popup of reasons loaded by requestReasons, then calls pullOffShelves. Re-editing
 * opens the price popup directly or, when a stored verify flag is set, only after an SMS code
 * check through AtVerifyCodeViewModel. Observers registered in initView apply each server result
 * to the stored row.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.InSaleAdapter
import com.torvenix.accounttransaction.viewModel.AtVerifyCodeViewModel
import com.torvenix.accounttransaction.viewModel.InSaleViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.EditingPricePopBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentInSaleBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.utils.setSafeClickListener
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.TransactionVerifyCodeDialog
import com.torvenix.bamenshenqi.forum.adapter.commadapter.CommonAdapter
import com.torvenix.bamenshenqi.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.bamenshenqi.forum.adapter.commadapter.ViewHolder
import com.kingja.loadsir.core.LoadSir
import app.common.event.PaySuccessBus
import app.common.AppInfoUtils
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own item and child click listener; both are attached to the adapter in
 * createAdapter.
 */
class InSaleFragment : BasePageLoadFragment<InAuditBean, FragmentInSaleBinding>(),
        OnItemClickListener, OnItemChildClickListener {

    override fun getRefreshLayoutId() = R.id.refreshLayout

    override fun getRecyclerViewId() = R.id.recyclerView

    /**
     * Supplies the paged list to the base class through getPageViewModel and also carries the
     * reason, price change and off-shelf requests.
     */
    private val viewModel by viewModels<InSaleViewModel>()

    override fun getPageViewModel() = viewModel

    /**
     * Sends and checks the phone code that gates price editing when verification is enabled.
     */
    private val verifyCodeViewModel by viewModels<AtVerifyCodeViewModel>()

    private var verifyCodeDialog: TransactionVerifyCodeDialog? = null//手机验证弹窗

    /**
     * Built in the mReasons observer and reused by every cancel popup; it stays null until a
     * non-empty reason list arrives.
     */
    private var reasonAdapter: CommonAdapter<ReportReasonEntity>? = null

    /**
     * Holds only the most recently created popup, either the cancel or the price one, so dismiss
     * calls reach whichever was opened last.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Created in createAdapter; the observers and click handlers look rows up in it by the stored
     * position.
     */
    var inSaleAdapter: InSaleAdapter? = null

    /**
     * 服务费比例
     */
    private var serviceChargeRate = 0.0


    /**
     * Text of the last non-empty price typed in the popup; the submit check and reminder read it,
     * and the success observer copies it into the row.
     */
    private var newPrice = ""//新价格

    /**
     * Price in cents sent with modifyPrice, kept in step with newPrice by the price field watcher;
     * input "25" gives 2500.
     */
    private var priceCents = 0L//新价格

    /**
     * Reason text sent with pullOffShelves; set to the first reason when the cancel popup opens
     * and replaced when another reason is tapped.
     */
    private var cancelReason: String? = null

    /**
     * Both this field and position are set in onItemChildClick and read later by the popups and
     * result observers, so they describe the row whose button was tapped last.
     */
    private var goodsId = 0//商品 id

    private var position = 0//商品 position

    override fun initView() {
        super.initView()
        // After a successful price change, the entered price is written into the stored row's bean
        // and only that row is redrawn. newPrice is then cleared so a later popup starts empty.
        viewModel.mPriceModifiedResult.observe(
            this
        ) {
            val inAuditBean = inSaleAdapter?.getItem(position) as? InAuditBean
            if (inAuditBean != null) {
                inAuditBean.newPrice = newPrice

            }
            inSaleAdapter?.notifyItemChanged(position)
            newPrice = ""
            ToastUtils.show(getString(R.string.modify_success))
        }
        // After a listing is pulled, the row is removed locally when others remain. If it was the
        // last one, the page is reloaded through refreshData instead. For example, with three rows
        // and position 1, the list drops to two rows without a reload.
        viewModel.mOffShelvesResult.observe(
            this
        ) {
            val adapter = inSaleAdapter
            if (adapter != null) {
                val data = adapter.data
                if (data.size > 1) {
                    data.removeAt(position)
                    inSaleAdapter?.notifyDataSetChanged()
                } else {
                    refreshData()
                }
                ToastUtils.show("取消成功")
            }

        }

        // Builds the reason adapter each time a non-empty reason list arrives; a null or empty
        // list keeps whatever adapter existed before.
        viewModel.mReasons.observe(
            this
        ) {

            if (null != it && it.isNotEmpty()) {
                val list = it

                val commonAdapter = object :
                        CommonAdapter<ReportReasonEntity>(activity, R.layout.cancel_transaction_item, list) {

                    override fun convert(holder: ViewHolder, transactionBean: ReportReasonEntity, position: Int) {

                        holder.setText(R.id.tv_reason, transactionBean.content)
                        val cbReport = holder.getView<View>(R.id.cb_report) as CheckBox
                        // The checkbox only mirrors the isFlag field, which the item click below
                        // maintains.
                        cbReport.isChecked = transactionBean.isFlag
                    }
                }
                reasonAdapter = commonAdapter
                commonAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        // Single choice: every flag is cleared before the tapped one is set, and
                        // the tapped reason's text becomes cancelReason.
                        for (bean in commonAdapter.data) {
                            bean.isFlag = false
                        }
                        commonAdapter.data[position].isFlag = true
                        cancelReason = commonAdapter.data[position].content
                        commonAdapter.notifyDataSetChanged()
                    }

                    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                        return false
                    }

                })
            }
        }
        // A send result of 1 starts the dialog's countdown; other values are ignored here.
        verifyCodeViewModel.sendResult.observe(
                this,
        ) {
            if (it == 1) {
                verifyCodeDialog?.startCountdown(false, "")
            }

        }
        // A check result of 2 closes the code dialog and opens the price popup for the stored row.
        // Any other value calls startCountdown(true, "") on the dialog.
        verifyCodeViewModel.verifyCodeResult.observe(
                this,
        ) {
            if (it == 2) {
                verifyCodeDialog?.cancel()
                // The refresh layout serves only as the anchor view for the popup.
                // serviceChargeProportion falls back to "" when the row or its value is missing.
                binding?.refreshLayout?.let {
                    var serviceChargeProportion = ""
                    (inSaleAdapter?.getItem(position) as? InAuditBean)?.let {
                        serviceChargeProportion = it.serviceChargeProportion ?: ""
                    }
                    showEditPricePopup(it, serviceChargeProportion)
                }
            } else {
                verifyCodeDialog?.startCountdown(true, "")
            }

        }

    }

    override fun lazyInit() {
        // The retry callback on the load service shows the loading view, reloads the list and
        // requests reasons again, so a failed first load can recover both.
        setLoadService(LoadSir.getDefault().register<Any>(binding?.refreshLayout) { _ -> showLoadingView();refreshData();viewModel.requestReasons() })
        viewModel.requestReasons()
        super.lazyInit()
        // Registration happens here and unregistration in onDestroy, so updateData only runs after
        // lazyInit has run.
        EventBus.getDefault().register(this)

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_in_sale
    }

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        inSaleAdapter = InSaleAdapter()
        // Only these two view ids are routed to onItemChildClick; clicks elsewhere on a row go to
        // onItemClick.
        inSaleAdapter?.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit)
        inSaleAdapter?.setOnItemClickListener(this)
        inSaleAdapter?.setOnItemChildClickListener(this)
        return inSaleAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stored before branching, so the popups, the verify result observer and the request
        // results all work on this row.
        this.position = position
        goodsId = (inSaleAdapter?.getItem(position) as? InAuditBean)?.goodsId ?: 0

        when (view.id) {
            R.id.tv_cancel_transaction -> {
                binding?.refreshLayout?.let {
                    showCancelPopup(
                            it
                    )
                }
            }
            R.id.tv_re_edit -> {
                // With the stored flag set, the price popup is reached only after the code check
                // succeeds in the verifyCodeResult observer; otherwise it opens straight away.
                if (PrefsUtils.getFlag("account_transaction_verify_enable_status")) {
                    val gameName = (inSaleAdapter?.getItem(position) as? InAuditBean)?.gameName

                    // The dialog content shows only the game name, because an empty string is
                    // passed as the price.
                    showPriceEditDialog(
                            gameName,
                            ""
                    )

                } else {
                    binding?.refreshLayout?.let {
                        var serviceChargeProportion = ""
                        (inSaleAdapter?.getItem(position) as? InAuditBean)?.let {
                            serviceChargeProportion = it.serviceChargeProportion ?: ""
                        }
                        showEditPricePopup(it, serviceChargeProportion)
                    }
                }
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = inSaleAdapter?.getItem(position) as InAuditBean?
        if (item != null) {
            // Opens the details screen with status "2", the goods id as a string and transactionIn
            // set to true.
            startActivity(Intent(activity, TransactionDetailsActivity::class.java).putExtra("status", "2").putExtra("id", item.goodsId.toString()).putExtra("transactionIn", true))
        }
    }

    /**
     * 收到通知后刷新页面
     */
    @Subscribe
    fun updateData(event: PaySuccessBus?) {
        // Reloads the whole list whenever a PaySuccessBus event is posted.
        refreshData()
    }

    private fun showCancelPopup(view: View) {
        val popBinding = CancelTransactionPopBinding.inflate(
            LayoutInflater.from(view.context), null, false)

        val contentView = popBinding.root
        // Measuring with 0 specs (UNSPECIFIED) gives the content's natural size for the new popup.
        // showEmptyView later replaces the width and height anyway.
        contentView.measure(0, 0)
        popupWindow = PopupWindow(contentView, contentView.measuredWidth, contentView.measuredHeight, false)

        val doneGoods = popBinding.tvComplete
        //取消原因列表
        val recyclerView = popBinding.recyclerView
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // Each opening preselects the first reason and resets cancelReason to it, so a choice from
        // an earlier popup does not carry over. If reasons never loaded, cancelReason keeps its
        // previous value.
        if (null != reasonAdapter && reasonAdapter!!.data.size > 0) {
            for (bean in reasonAdapter!!.data) {
                bean.isFlag = false
            }
            reasonAdapter!!.data[0].isFlag = true
            cancelReason = reasonAdapter!!.data[0].content
        }

        recyclerView.adapter = reasonAdapter
        doneGoods.setSafeClickListener {
            // An empty or null reason stops the request with a toast and leaves the popup open.
            if (TextUtils.isEmpty(cancelReason)) {
                ToastUtils.show(getString(R.string.please_select_cancel_reason))
            } else {
                popupWindow?.dismiss()
                val params: MutableMap<String, Any> = HashMap()
                // The request carries fixed platformId and productId values, the channel code, the
                // terminal name, the stored goodsId and the chosen reason.
                params["platformId"] = 1
                params["productId"] = 4
                params["statisticsNo"] = AppInfoUtils.channelCodeFor(context)
                params["terminal"] = "android"
                params["id"] = goodsId
                params["reason"] = cancelReason ?: ""
                viewModel.pullOffShelves(params)
            }
        }
        // Applies the shared bottom-sheet settings and shows the popup anchored to the given view.
        showEmptyView(view)

    }

    private fun showEmptyView(view: View) {
        // Width and height replace the measured size, so the popup spans the full width and wraps
        // its content height.
        popupWindow?.width=(ViewGroup.LayoutParams.MATCH_PARENT)//自适应父类
        popupWindow?.height=(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setAnimationStyle(R.style.AnimBottom)
        // 该方法设置一个背景Drawable可获得点击外部区域事件。
        // 设置背景Drawable后，在PopupWindow处于显示的情况下，按手机返回键会自动消失pop同时触发监听。
        popupWindow?.setBackgroundDrawable(ColorDrawable())
        popupWindow?.isOutsideTouchable=(true)
        popupWindow?.inputMethodMode=(PopupWindow.INPUT_METHOD_NEEDED)
        popupWindow?.softInputMode=(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        popupWindow?.isTouchable=(true)
        // Focusable lets the price field receive the keyboard. With INPUT_METHOD_NEEDED and
        // ADJUST_RESIZE, the window resizes around the keyboard.
        popupWindow?.isFocusable=(true)

        // Shown at the bottom centre of the window that holds the anchor view, with zero offsets.
        popupWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    private fun showPriceEditDialog(account: String?, newPrice: String?) {
        // The dialog is created once and reused; later calls only clear the entered code and reset
        // the title and content.
        if (verifyCodeDialog == null) {
            // The first callback asks for a code to be sent and the second checks phone and code.
            // Both results come back through the observers in initView.
            verifyCodeDialog = TransactionVerifyCodeDialog(context, {
                verifyCodeViewModel.send2Mobile()
            }, { phone, code ->
                verifyCodeViewModel.checkVerifyCode(phone, code)
            })
            val attributes = verifyCodeDialog?.window?.attributes
            attributes?.gravity = Gravity.BOTTOM
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

            verifyCodeDialog?.window?.attributes = attributes
            verifyCodeDialog?.window?.setBackgroundDrawable(null)
        }
        verifyCodeDialog?.clearVerifyCode()
        // With account "Game" and newPrice "", the content becomes "【Game】"; a null account is
        // formatted as "null".
        val contentString = String.format("【%s】%s", account, newPrice)
        verifyCodeDialog?.setTitleText(getString(R.string.editing_price))
                ?.setContent(contentString)
                ?.setContentColor(R.color.main_color)
                ?.show()
    }

    /**
     * 修改价格
     */
    @SuppressLint("CheckResult", "StringFormatMatches", "SetTextI18n")
    private fun showEditPricePopup(view: View, serviceChargeProportion: String) {
        val popBinding = EditingPricePopBinding.inflate(
            LayoutInflater.from(view.context), null, false)

        val contentView = popBinding.root
        contentView.measure(0, 0)
        popupWindow = PopupWindow(contentView, contentView.measuredWidth, contentView.measuredHeight, false)

        val tvServiceCharge = popBinding.tvServiceCharge
        val tvWaitingTime = popBinding.tvWaitingTime
        // The proportion is a whole percent. "5" gives serviceChargeRate 0.05 and the label
        // "(手续费5%)". A value that converts to 0 gives rate 0.0 and the no-charge text.
        if (ConvertUtils.toInt(serviceChargeProportion, 0) != 0) {

            serviceChargeRate = ConvertUtils.toInt(serviceChargeProportion, 0) * 1.0 / 100
            if (ConvertUtils.toInt(serviceChargeProportion, 0) == 0) {
                tvServiceCharge.text = getString(R.string.no_service_charge)
            } else {
                tvServiceCharge.text = "(手续费$serviceChargeProportion%)"
            }

        } else {
            serviceChargeRate = 0.0
            tvServiceCharge.text = getString(R.string.no_service_charge)
        }
        // The waiting-time text uses the stored limit when present, otherwise 10.
        if (!TextUtils.isEmpty(PrefsUtils.getString("modify_price_time_limit"))) {
            tvWaitingTime.text = getString(R.string.waiting_time, PrefsUtils.getString("modify_price_time_limit"))
        } else {
            tvWaitingTime.text = getString(R.string.waiting_time, 10)
        }

        // Recomputes the seller's net amount and the pending price on every change to the price
        // field, on the main thread.
        RxTextView.textChanges(popBinding.priceEdit).debounce(0, TimeUnit.MILLISECONDS) //防抖节流
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val s = it.toString()
                val salesPrice = it.toString()
                val salesPriceInt = ConvertUtils.toInt(salesPrice, 0)
                if (!TextUtils.isEmpty(s)) {
                    if (serviceChargeRate == 0.0) {
                        popBinding.textTwo.text = salesPriceInt.toString()
                    } else {
                        // The charge is the rate times the price, but never less than the cached
                        // minimumSum. With rate 0.05, price 100 and minimumSum 10, the charge 5.0
                        // is below 10, so "90" is shown. With minimumSum 3, 100 - 5.0 shows
                        // "95.0".
                        val actualSum = serviceChargeRate * salesPriceInt
                        if (actualSum < SystemUserCache.getInstance()?.minimumSum ?: 0) {
                            val sum = salesPriceInt - (SystemUserCache.getInstance()?.minimumSum ?: 0)
                            popBinding.textTwo.text = sum.toString()
                        } else {
                            val sum = salesPriceInt - actualSum
                            popBinding.textTwo.text = sum.toString()
                        }
                    }
                    // Set from non-empty input. Clearing the field resets both values below.
                    newPrice = s

                    // Cents come from the raw text, while the net amount uses ConvertUtils; "12"
                    // gives 1200.
                    priceCents = s.toLong() * 100

                } else {
                    // Clearing the field blanks the net amount and resets the pending price to ""
                    // and 0 cents.
                    popBinding.textTwo.text = ""
                    newPrice = ""
                    priceCents = 0L
                }
            }

        popBinding.btnEditInput.setSafeClickListener { //取消修改
            popupWindow?.dismiss()
        }

        popBinding.btnSubmit.setSafeClickListener(1000) {
            // Only whole prices from 6 to 10000 inclusive pass. A price of 5 or 10001 shows the
            // limit toast and keeps the popup open.
            if ((ConvertUtils.toLong(newPrice, 0)) in 6..10000) {
                popupWindow?.dismiss()
                if (!TextUtils.isEmpty(newPrice)) {
                    // The reminder shows the stored time limit, or "10" when none is stored,
                    // together with the new price.
                    val content = if (!TextUtils.isEmpty(PrefsUtils.getString("modify_price_time_limit"))) {
                        getString(R.string.price_edit_reminder, PrefsUtils.getString("modify_price_time_limit"), newPrice)
                    } else {
                        getString(R.string.price_edit_reminder, "10", newPrice)
                    }
                    activity?.let { hostActivity ->
                        DialogFactory.showThreeTextDialog(hostActivity,
                                getString(R.string.sale_price_edit_reminder),
                                content,
                                getString(R.string.cancel),
                                getString(R.string.confirm),
                                object : BmCommonDialog.Callback {
                                    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                                        when (which) {
                                            // Only the callback value 3 sends modifyPrice, with
                                            // the stored goodsId and priceCents added to the basic
                                            // params. The result arrives in the
                                            // mPriceModifiedResult observer.
                                            3 -> {
                                                val params = RequestParams.buildBasicObjectParams(hostActivity)
                                                params["id"] = goodsId
                                                params["price"] = priceCents
                                                viewModel.modifyPrice(params)
                                            }
                                        }
                                    }
                                }

                        ).show()
                    }
                }
            } else {
                ToastUtils.show(getString(R.string.price_limit_6_10000))
            }
        }
        showEmptyView(view)
    }

}
