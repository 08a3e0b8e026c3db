/*
 * Shows one account-trade listing and lets its owner re-list it, change its price or take it down.
 * TransactionDetailViewModel is filled from the intent in initData, and the LiveData wired in
 * observe drive the load placeholder, the price-change result, the cancel result and the
 * cancel-reason list. The price popup and the cancel popup share one popupWindow field and one
 * bottom-sheet setup. A stored flag decides whether editing the price first opens a
 * verification-code dialog or the price popup. newPrice and priceCents are filled by the price
 * watcher and read on submit, and cancelReason is filled by reason clicks and read when
 * cancelling; after a price change or a cancel, PaySuccessBus is posted on EventBus.
 */
package com.torvenix.accounttransaction.ui.activity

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
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.base.binding.DataBindingConfig
import app.common.event.PaySuccessBus
import app.common.GlideImageLoader
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.viewModel.AtVerifyCodeViewModel
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityAccountTransactionDetailsBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.EditingPricePopBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.TransactionVerifyCodeDialog
import com.torvenix.bamenshenqi.forum.adapter.commadapter.CommonAdapter
import com.torvenix.bamenshenqi.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.bamenshenqi.forum.adapter.commadapter.ViewHolder
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

@Route(path = "/transaction/TransactionDetailsActivity")
class TransactionDetailsActivity : BmBaseActivity<ActivityAccountTransactionDetailsBinding>() {

    /**
     * Fraction set by bindServiceChargeInfo: a proportion of "5" gives 0.05. At 0.0,
     * onPriceInputChanged shows the typed price with nothing taken off.
     */
    private var serviceChargeRate = 0.0
    /**
     * Typed price in whole units times 100, sent as "price": "25" gives 2500.
     */
    private var priceCents: Long = 0
    /**
     * Holds whichever popup was built last; each show replaces it, and showPopupAtBottom
     * configures the one it holds.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Content of the selected reason; it is sent as "reason" and appended to the reason text after
     * a cancel.
     */
    private var cancelReason: String? = null
    private var reasonAdapter: CommonAdapter<ReportReasonEntity>? = null
    private var loadService: LoadService<*>? = null
    private val detailViewModel: TransactionDetailViewModel by viewModels()
    /**
     * Raw price text; an empty string means no input. It is written to serviceChargeText after a
     * successful change, then cleared.
     */
    private var newPrice = ""
    private val verifyCodeViewModel: AtVerifyCodeViewModel by viewModels()
    /**
     * Built on first use and reused, so its window settings are applied once.
     */
    private var verifyCodeDialog: TransactionVerifyCodeDialog? = null

    /**
     * The two callbacks send the code to the phone and check the entered code through
     * verifyCodeViewModel. Each open clears the previous code and resets the title and the
     * "【game】child" content from the current details.
     */
    private fun openVerifyCodeDialog() {
        if (verifyCodeDialog == null) {
            verifyCodeDialog = TransactionVerifyCodeDialog(
                this,
                { verifyCodeViewModel.send2Mobile() },
                { data, verifyCode -> verifyCodeViewModel.checkVerifyCode(data,verifyCode) }
            )
            val params = verifyCodeDialog?.window?.attributes
            params?.gravity = Gravity.BOTTOM
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            verifyCodeDialog?.window?.attributes = params
            verifyCodeDialog?.window?.setBackgroundDrawable(null)
        }
        verifyCodeDialog?.clearVerifyCode()
        verifyCodeDialog?.setTitleText(getString(R.string.editing_price))
            ?.setContent(String.format("【%s】%s", detailViewModel.detailObservable.detailsBean?.gameName, detailViewModel.detailObservable.detailsBean?.childName))
            ?.setContentColor(R.color.main_color)
            ?.show()
    }

    /**
     * detailViewModel serves both as the config's view model and as the layout's viewModel
     * variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(getLayoutId(), detailViewModel).apply {
            addBindingParam(BindingVariables.viewModel, detailViewModel)
        }

    override fun getLayoutId(): Int =
        R.layout.activity_account_transaction_details

    override fun initView() {
        val loadSir = LoadSir.getDefault()
        // The retry action of the wrapped scroll view requests the details again;
        // onLoadStateChanged switches between success and error.
        loadService = loadSir.register<Any>(binding?.scrollView) {
            detailViewModel.requestDetail()
        }
        binding?.actionBar?.let { actionBar ->
            actionBar.setBackBtnResource(R.drawable.back_black)
            actionBar.setMiddleTitle(getString(R.string.transaction_details))
            actionBar.backBtn?.setOnClickListener { finish() }
            actionBar.rightTitle?.clickNoRepeat(1000) { showCancelPopup(binding?.scrollView) }
        }
        binding?.apply {
            sellButton.clickNoRepeat(1000) {
                // Clicks do nothing unless the details allow selling; the transaction id goes to
                // IWantSellActivity as "id".
                if (detailViewModel.detailObservable.canSell) {
                    val intent = Intent(this@TransactionDetailsActivity, IWantSellActivity::class.java)
                    intent.putExtra("id", detailViewModel.transactionId)
                    startActivity(intent)
                }
            }
            verifyButton.clickNoRepeat(1000) {
                // When the stored flag is set, the code dialog opens instead. Otherwise the price
                // popup opens at once with serviceChargeProportion, or "" when there are no
                // details yet.
                if (PrefsUtils.getFlag("account_transaction_verify_enable_status")) {
                    openVerifyCodeDialog()
                } else {
                    binding?.scrollView?.let {
                        val serviceCharge = detailViewModel.detailObservable.detailsBean?.serviceChargeProportion ?: ""
                        showEditPricePopup(it, serviceCharge)
                    }
                }
            }
        }
    }

    override fun initData() {
        // The intent marker is read after loading: "paySuccess" shows refreshResult, or default
        // tips when that is empty; "applySuccess" shows the edit tips; any other value shows
        // nothing.
        detailViewModel.loadFromIntent(intent)
        if (TextUtils.equals("paySuccess", detailViewModel.paySuccess)) {
            BmCommonDialog.create(this, BmCommonDialog.TYPE_THREE).setTitle(getString(R.string.str_pay_success))
                .setContent(detailViewModel.refreshResult.ifEmpty { getString(R.string.str_pay_success_tips) }).show()
        } else if (TextUtils.equals("applySuccess", detailViewModel.paySuccess)) {
            BmCommonDialog.create(this, BmCommonDialog.TYPE_THREE, false)
                .setTitle(getString(R.string.warm_prompt))
                .setContent(getString(R.string.edit_tips))
                .setConfirmText(getString(R.string.fine))
                .show()
        }
    }

    override fun observe() {
        detailViewModel.modifyPriceResult.observe(this) { onModifySuccess(it) }
        detailViewModel.detailLoaded.observe(this) { onLoadStateChanged(it) }
        detailViewModel.actionSuccess.observe(this) { onCancelSuccess(it) }
        detailViewModel.reasonList.observe(this) { setupReasonList(it) }
    }

    override fun getPageName() = getString(R.string.transaction_details)

    /**
     * false shows ErrorCallback, whose retry is the detail request registered in initView.
     */
    private fun onLoadStateChanged(loaded: Boolean) {
        if (loaded) {
            loadService?.showSuccess()
        } else {
            loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    /**
     * newPrice must still hold the submitted text here; clearing it afterwards stops it from being
     * shown again.
     */
    private fun onModifySuccess(data: Unit) {
        binding?.serviceChargeText?.text = newPrice
        EventBus.getDefault().post(PaySuccessBus())
        ToastUtils.showToast(this, getString(R.string.modify_success))
        newPrice = ""
    }

    /**
     * Only true changes anything. Hiding rightTitle removes the way to reopen the cancel popup,
     * and notifyChange pushes the edited fields to the binding.
     */
    private fun onCancelSuccess(cancelSuccess: Boolean) {
        if (cancelSuccess) {
            binding?.actionBar?.rightTitle?.visibility = View.GONE
            detailViewModel.detailObservable.run {
                // The action row goes and the cancel reason shows, as for a cancelled item.
                closeVisibility = View.GONE
                reasonText = getString(R.string.reason) + (cancelReason ?: "")
                reasonVisibility = View.VISIBLE
                notifyChange()
            }
            EventBus.getDefault().post(PaySuccessBus())
        }
    }

    @SuppressLint("CheckResult")
    private fun showEditPricePopup(anchor: View, price: String) {
        val pop = EditingPricePopBinding.inflate(LayoutInflater.from(anchor.context), null, false)
        val popView = pop.root
        popView.measure(0, 0)

        popupWindow = PopupWindow(popView, popView.measuredWidth, popView.measuredHeight, false)
        // Must run before the subscription below. RxBinding's textChanges emits the current text
        // on subscribe, so onPriceInputChanged runs at once and needs serviceChargeRate already
        // set.
        bindServiceChargeInfo(price, pop.tvServiceCharge, pop.tvWaitingTime)

        RxTextView.textChanges(pop.priceEdit)
            .debounce(0, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onPriceInputChanged(pop, it)
            }
        pop.btnEditInput.clickNoRepeat {
            popupWindow?.dismiss()
        }
        // The range is inclusive: "5" gets the limit toast, "6" and "10000" pass. The reminder
        // uses the stored time limit, or "10" when none is stored.
        pop.btnSubmit.clickNoRepeat(1000) {
            val price = ConvertUtils.toLong(newPrice, 0L)
            if (price in 6L..10000L){
                popupWindow?.dismiss()
                if (!TextUtils.isEmpty(newPrice)) {
                    val timeLimit = PrefsUtils.getString("modify_price_time_limit")
                    val reminder = if (!TextUtils.isEmpty(timeLimit)) {
                        getString(R.string.price_edit_reminder, timeLimit, newPrice)
                    } else {
                        getString(R.string.price_edit_reminder, "10", newPrice)
                    }
                    DialogFactory.showThreeTextDialog(this,
                        getString(R.string.sale_price_edit_reminder),
                        reminder,
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        object : BmCommonDialog.Callback {
                            override fun onButtonClick(dialog: BmCommonDialog?, index: Int) {
                                // Only index 3 sends the change request, with the transaction id
                                // and priceCents.
                                if (index == 3) {
                                    val param = RequestParams.buildBasicObjectParams(this@TransactionDetailsActivity)
                                    param["id"] = detailViewModel.transactionId
                                    param["price"] = priceCents
                                    detailViewModel.modifyPrice(param)
                                }
                            }
                        }).show()
                }
            }else{
                ToastUtils.show(getString(R.string.price_limit_6_10000)) // 最低6元 最高10000元
            }
        }
        showPopupAtBottom(anchor)
    }

    /**
     * Shows in textTwo what the seller keeps. With rate 0.05, "100" gives fee 5.0 and shows
     * "95.0". With minimumSum 3, "20" gives fee 1.0, which is below 3, so 3 is taken and "17" is
     * shown. When no cache exists, the minimum is 0.
     */
    private fun onPriceInputChanged(pop: EditingPricePopBinding, it: CharSequence) {
        val priceInput = it.toString()
        val price = ConvertUtils.toInt(priceInput, 0)
        if (!TextUtils.isEmpty(priceInput)) {
            if (serviceChargeRate == 0.0) {
                pop.textTwo.text = price.toString()
            } else {
                val serviceFee = price * serviceChargeRate
                // 小于起步价, 按起步价收取
                if (serviceFee < (SystemUserCache.getSystemUserCache()
                        ?.minimumSum ?: 0)
                ) {
                    pop.textTwo.text =
                        (price - (SystemUserCache.getSystemUserCache()?.minimumSum ?: 0)).toString()
                } else {
                    pop.textTwo.text = (price - serviceFee).toString()
                }
            }
            newPrice = priceInput
            priceCents = priceInput.toLong() * 100
        } else {
            // Empty input clears the shown amount and both stored prices, so submit then fails the
            // range check.
            pop.textTwo.text = ""
            newPrice = ""
            priceCents = 0
        }
    }

    @SuppressLint("StringFormatMatches", "SetTextI18n")
    private fun bindServiceChargeInfo(price: String, textThree: TextView, textFour: TextView) {
        if (ConvertUtils.toInt(price, 0) != 0) {
            val rate = ConvertUtils.toInt(price, 0)
            serviceChargeRate = rate * 1.0 / 100
            if (rate == 0) {
                textThree.text = getString(R.string.no_service_charge)
            } else {
                textThree.text = "(手续费$price%)"
            }
        } else {
            textThree.text = getString(R.string.no_service_charge)
        }

        // Shows the stored modify_price_time_limit, or 10 when none is stored.
        val timeLimit = PrefsUtils.getString("modify_price_time_limit")
        if (!TextUtils.isEmpty(timeLimit)) {
            textFour.text = getString(R.string.waiting_time, timeLimit)
        } else {
            textFour.text = getString(R.string.waiting_time, 10)
        }
    }

    /**
     * The adapter is built here but attached only in showCancelPopup; until a non-empty list
     * arrives, that popup has no rows and no reason.
     */
    private fun setupReasonList(list: List<ReportReasonEntity>?) {
        if (list.isNullOrEmpty() || GlideImageLoader.isContextDestroyed(this)) {
            return
        }
        reasonAdapter = object : CommonAdapter<ReportReasonEntity>(this, R.layout.cancel_transaction_item, list) {
            // Each row's checkbox mirrors isFlag, so the selection lives in the data, not the
            // views.
            override fun convert(holder: ViewHolder?, entity: ReportReasonEntity?, position: Int) {
                holder?.setText(R.id.tv_reason, entity?.content)
                (holder?.getView(R.id.cb_report) as CheckBox?)?.isChecked = entity?.isFlag ?: false
            }
        }
        reasonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            // Keeps a single selection: every flag is cleared, the clicked row is flagged, its
            // content becomes cancelReason and the list redraws.
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                reasonAdapter?.apply {
                    data?.forEach { entity -> entity.isFlag = false }
                    data[position].isFlag = true
                    cancelReason = data[position].content
                    notifyDataSetChanged()
                }
            }

            // Returning false leaves long clicks unconsumed.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) = false
        })
    }

    private fun showCancelPopup(anchor: ScrollView?) {
        // Nothing opens without an anchor.
        anchor ?: return
        val pop = CancelTransactionPopBinding.inflate(LayoutInflater.from(anchor.context), null, false)
        val popView = pop.root
        popView.measure(0, 0)
        popupWindow = PopupWindow(popView, popView.measuredWidth, popView.measuredHeight, false)

        val btnComplete = pop.tvComplete
        val listView = pop.recyclerView
        listView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        // Each opening flags the first reason and makes it cancelReason, replacing any earlier
        // choice.
        if (reasonAdapter?.data?.size ?: 0 > 0) {
            reasonAdapter?.apply {
                data.forEach { list -> list.isFlag = false }
                data[0].isFlag = true
                cancelReason = data[0].content
            }
        }

        listView.adapter = reasonAdapter
        btnComplete.clickNoRepeat {
            // Without a chosen reason the popup stays open and only a toast appears.
            if (TextUtils.isEmpty(cancelReason)) {
                ToastUtils.showToast(this, getString(R.string.please_select_cancel_reason))
                return@clickNoRepeat
            }
            popupWindow?.dismiss()
            val params = RequestParams.buildBasicObjectParams(this)
            params["reason"] = cancelReason ?: ""
            // Status "2" takes the listing off the shelf and "3" cancels the sale; for other
            // statuses the popup closes and no request is made.
            if (TextUtils.equals("2", detailViewModel.status)) {
                params["id"] = detailViewModel.transactionId
                detailViewModel.pullOffShelves(params)
            } else if (TextUtils.equals("3", detailViewModel.status)) {
                params["id"] = detailViewModel.transactionId
                detailViewModel.cancelSale(params)
            }
        }
        showPopupAtBottom(anchor)
    }

    /**
     * The background drawable together with isOutsideTouchable lets a touch outside close the
     * popup. INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the keyboard open for the price field and
     * resizes the window around it, and focusable lets the field take input.
     */
    private fun showPopupAtBottom(anchor: View) {
        popupWindow?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.animationStyle = R.style.AnimBottom
            it.setBackgroundDrawable(ColorDrawable())
            it.isOutsideTouchable = true
            it.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            it.isTouchable = true
            it.isFocusable = true
            it.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

}
