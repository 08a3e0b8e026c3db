/*
 * Runs the buy flow for one goods item as a chain of view-model calls. Tapping pay posts the order
 * with the optional deduction, and applyLive hands the order number to onOrderCreated, which
 * requests a signed payment order. onPayOrder then links that payment order to the trade order and
 * queries it, and payResultLive decides the outcome in onPayResult. orderNo and bmbOrderNo are
 * kept as fields because later steps and the final grant need both. Each request step raises
 * loadingLive first, which the observer turns into the waiting dialog.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accounttransaction.model.RefreshBus
import app.common.HashUtil
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.common.event.PaySuccessBus
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.environment.AppEnvironment
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.ui.rvadapter.AtPaymentPageAdapter
import com.torvenix.accounttransaction.ui.widget.BmNotesActivity
import com.torvenix.accounttransaction.viewModel.BuyNowViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityBuyNowBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.PayResultBean
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import org.greenrobot.eventbus.EventBus

/**
 * 立即购买：商品信息、平台币抵扣、支付方式；下单后经支付服务付款并查询订单结果。
 * 付款成功才发放返利、关闭商品页并打开买家的交易详情。
 */
class BuyNowActivity : BmBaseActivity<ActivityBuyNowBinding>() {

    private val viewModel by viewModels<BuyNowViewModel>()
    private var channelAdapter: AtPaymentPageAdapter? = null
    private var selectedChannel: JokePayChannelBean.PayChannelBean? = null
    /**
     * Trade order number from the apply step, reused for the payment order, the link request, the
     * grant and the details page.
     */
    private var orderNo: String? = null
    /**
     * Payment-service order number from onPayOrder, used as the query key when the link reply has
     * no order number.
     */
    private var bmbOrderNo: String? = null
    /**
     * Toggled by the deduction icon and read again at pay time to decide whether usedAmount is
     * sent.
     */
    private var deductionSelected = false

    override fun getLayoutId(): Int = R.layout.activity_buy_now

    override fun getPageName(): String = getString(R.string.str_buy_now)

    override fun initData() {
        viewModel.goodsId = intent.getStringExtra("id")
        viewModel.price = intent.getStringExtra("goodsPrice")
        findViewById<BamenActionBar>(R.id.action_bar)?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.str_buy_now))
            backBtn?.setOnClickListener { finish() }
        }
        ImageLoaderUtils.loadImage(this, intent.getStringExtra("icon"), findViewById<ImageView>(R.id.iv_goods_icon))
        findViewById<TextView>(R.id.tv_goods_title).text = intent.getStringExtra("goodsTitle")
        findViewById<TextView>(R.id.tv_goods_name).text = intent.getStringExtra("goodsName")
        findViewById<TextView>(R.id.tv_goods_price).text = getString(R.string.str_goods_price, viewModel.price ?: "0")
        channelAdapter = AtPaymentPageAdapter(intent.getIntExtra("transactionReturnMultiple", 0))
        findViewById<RecyclerView>(R.id.rv_pay_channel).apply {
            layoutManager = LinearLayoutManager(this@BuyNowActivity)
            adapter = channelAdapter
        }
        // Tapping a channel overrides whatever channelsLive picked by default.
        channelAdapter?.setOnItemClickListener { _, _, position ->
            selectedChannel = channelAdapter?.getItem(position)
            findViewById<TextView>(R.id.tv_pay_channel).text = selectedChannel?.payButtonName
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_deduction_select).setOnClickListener {
            // Flips the local flag first, so the view model and the later order request see the
            // same state.
            deductionSelected = !deductionSelected
            viewModel.onSelectChanged(it, deductionSelected)
        }
        findViewById<View>(R.id.tv_buyer_notes).setOnClickListener {
            startActivity(Intent(this, BmNotesActivity::class.java).putExtra(BmNotesActivity.TYPE_KEY, BmNotesActivity.TYPE_PURCHASE))
        }
        findViewById<Button>(R.id.btn_pay).setOnClickListener { onPayClick() }
        // Raised before the two initial loads so the waiting dialog covers them.
        viewModel.loadingLive.value = true
        viewModel.loadGoodsStatus()
        viewModel.loadBmBiAccount()
    }

    override fun initObservers() {
        viewModel.pageContentLive.observe(this) { findViewById<TextView>(R.id.tv_page_content).text = it }
        viewModel.hasPageContentLive.observe(this) {
            findViewById<View>(R.id.tv_page_content).visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.deductionTextLive.observe(this) { findViewById<TextView>(R.id.tv_deduction).text = it }
        viewModel.payTextLive.observe(this) { findViewById<TextView>(R.id.tv_pay_text).text = it }
        viewModel.fullyCoveredLive.observe(this) {
            findViewById<View>(R.id.rv_pay_channel).visibility = if (it) View.GONE else View.VISIBLE
        }
        // Refills the channel list but picks a default only while none is chosen, so a refreshed
        // list keeps the user's pick and an empty list leaves the label blank.
        viewModel.channelsLive.observe(this) { list ->
            channelAdapter?.setNewInstance(list?.toMutableList())
            if (selectedChannel == null) {
                selectedChannel = list?.firstOrNull()
                findViewById<TextView>(R.id.tv_pay_channel).text = selectedChannel?.payButtonName
            }
        }
        viewModel.goodsDetailsLive.observe(this) { details ->
            // 商品已出售或关闭时不能购买
            findViewById<Button>(R.id.btn_pay).isEnabled = details != null
        }
        viewModel.loadingLive.observe(this) { if (it) showDialog(getString(R.string.str_please_waiting), false) else dismissDialog() }
        viewModel.applyLive.observe(this) { onOrderCreated(it) }
        viewModel.payResultLive.observe(this) { onPayResult(it) }
        viewModel.queryResultLive.observe(this) { ToastUtils.show(this, it) }
    }

    private fun onPayClick() {
        // A logged-out user gets no order and no message.
        if (SystemUserCache.isLoggedOut()) return
        val params = RequestParams.buildBasicObjectParams(this)
        params["id"] = viewModel.goodsId ?: ""
        // The deduction is sent only when selected; otherwise, or when the view model has no
        // amount, "0" goes out.
        params["usedAmount"] = if (deductionSelected) viewModel.usedAmount ?: "0" else "0"
        viewModel.loadingLive.value = true
        viewModel.buyGoods(params)
    }

    /** 订单已生成：向支付服务下支付单 */
    private fun onOrderCreated(bean: ApplyBean?) {
        // When the reply or its order number is null, this stops without a payment order and
        // leaves the previous orderNo untouched.
        orderNo = bean?.orderNo ?: return
        val map = hashMapOf(
            "appId" to AppEnvironment.getConfig("TAURUS_APP_ID"),
            "userId" to (SystemUserCache.currentUser()?.id?.toString() ?: ""),
            "accountOrderNo" to (orderNo ?: ""),
            "amount" to viewModel.coinCount.toString(),
            "productName" to (intent.getStringExtra("goodsTitle") ?: ""),
            "paymentMode" to (selectedChannel?.paymentMode ?: "")
        )
        // Signed after the six fields are in and before "sign" itself is added, so the signature
        // covers exactly those fields.
        map["sign"] = HashUtil.getSign(map)
        viewModel.loadingLive.value = true
        // The reply arrives on the LiveData returned by this call, not on a shared one.
        viewModel.bmbPay(map).observe(this) { onPayOrder(it) }
    }

    /** 支付单已生成：关联到交易订单，再查询支付结果 */
    private fun onPayOrder(sdkOrder: SdkPayOrderBean?) {
        val content = sdkOrder?.content
        // No content means no payment order, so this shows the reply's message or a generic
        // failure text and stops.
        if (content == null) {
            ToastUtils.show(this, sdkOrder?.msg ?: getString(R.string.str_pay_failed))
            return
        }
        bmbOrderNo = content.bmbOrderNo
        val params = RequestParams.buildBasicObjectParams(this)
        params["orderNo"] = orderNo ?: ""
        params["bmbOrderNo"] = bmbOrderNo ?: ""
        // Queries by the order number in the link reply, or by the payment order number when that
        // is null.
        viewModel.payOrder(params).observe(this) { viewModel.queryOrder(it.orderNo ?: bmbOrderNo) }
    }

    private fun onPayResult(result: PayResultBean?) {
        // A null result also counts as unpaid, and the page stays open.
        if (result?.payStatus != AppConfig.PAY_SUCCESS) {
            ToastUtils.show(this, getString(R.string.str_pay_unpaid))
            return
        }
        // Empty strings are passed when either number is missing.
        viewModel.grantBmd(orderNo ?: "", bmbOrderNo ?: "")
        // Both events go out before the details page opens, telling listening pages to refresh and
        // that payment succeeded.
        EventBus.getDefault().post(RefreshBus())
        EventBus.getDefault().post(PaySuccessBus(true))
        startActivity(
            Intent(this, TransactionDetailsActivity::class.java)
                .putExtra("orderNo", orderNo)
                .putExtra("status", "1")
                .putExtra("paySuccess", "paySuccess")
                .putExtra("transactionIn", true)
        )
        // Closes this page, so going back from the details page does not return here.
        finish()
    }
}
