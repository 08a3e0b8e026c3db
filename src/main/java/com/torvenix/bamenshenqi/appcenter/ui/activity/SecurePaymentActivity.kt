/*
 * Shows a payment page for buying a gift bag. It reads the amount, price text and gift bag id from
 * the launching intent, asks GiftOrderVM for payment channels and lists them in a RecyclerView.
 * Tapping a channel builds order parameters and hands them to the view model to pay. When the user
 * comes back after leaving to pay, a prompt asks whether they paid, and either answer starts a
 * three-second timer that queries the order by the shared payOrderNo. Success closes the dialogs,
 * posts a VipGiftBuySuccessEvent and finishes; failure either queries again or shows a toast.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.ActivitySecurePaymentBinding
import com.torvenix.bamenshenqi.appcenter.vm.GiftOrderVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.adapter.PaymentPageAdapter
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog
import app.common.AppVersionUtils
import app.common.DeviceInfo
import app.common.EventTracker
import app.common.HashUtil
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.TimerDialog
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.environment.AppEnvironment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Route(path = "/appCenter/SecurePaymentActivity")
class SecurePaymentActivity : BmBaseActivity<ActivitySecurePaymentBinding>() {
    val viewModel:GiftOrderVM by viewModels()

    // 支付方式适配器
    private var paymentAdapter: PaymentPageAdapter? = null

    // 支付参数
    private var amount:Long = 0
    /**
     * Stays 0 when the intent has no "giftBagId" extra; amount does the same with 0L.
     */
    private var giftBagId:Int = 0
    private var priceStr:String? = null

    // 订单状态
    private var awaitingPayment = false
    /**
     * The first onResume is the page's own first display, so only a count above 1 means the user
     * came back, usually from a payment app.
     */
    private var resumeCount = 0

    // 对话框
    private var promptDialog: JokePromptDialog? = null
    /**
     * Which of these two dialogs is non-null decides how onQueryResult treats a failed query.
     */
    private var payResultDialog: TimerDialog? = null
    private var queryDialog:AlertDialog? = null

    // 防抖动时间
    private var lastClickTime:Long = 0

    override fun getLayoutId(): Int = R.layout.activity_secure_payment

    override fun initData() {
        initActionBar()
        intent?.extras?.let {
            amount = it.getLong("amount", 0)
            priceStr = it.getString("priceStr")
            giftBagId = it.getInt("giftBagId",0)
        }
        // Only a non-empty price replaces firstText, so the layout's own text stays otherwise.
        if (!priceStr.isNullOrEmpty()) {
            binding?.firstText?.text = priceStr
        }
        initPaymentAdapter()
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@SecurePaymentActivity)
            adapter = paymentAdapter
        }
    }

    override fun initView() {
        val params = HashMap<String, String>().apply {
            // getSign(this) runs before "sign" is put, so the map it sees holds only appId.
            put("appId", AppEnvironment.getConfig("TAURUS_APP_ID"))
            // 签名基于仅含 appId 的参数计算
            put("sign", HashUtil.getSign(this))
        }
        viewModel.getPayChannels(params)
    }

    override fun initObservers() {
        viewModel.payChannelLiveData.observe(this) {
            showPayChannels(it)
        }
        viewModel.paySuccessLiveData.observe(this) {
            onPaySuccess(it)
        }
        viewModel.queryFailedLiveData.observe(this) {
            onQueryResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if(resumeCount > 1 && awaitingPayment && !payOrderNo.isNullOrEmpty()) {
            // Shown once per channel tap, because awaitingPayment is reset below; with no
            // payOrderNo the prompt is skipped entirely.
            promptDialog = JokePromptDialog.with(this)
                .setContent("请确认本次交易支付状态!")
                .setRightButtonText("已支付")
                .setLeftButtonText("我没有支付")
                .setOnclick(object : JokePromptDialog.OnClickListener {
                    // Left button ("我没有支付"): uses the plain query dialog, so a failure shows the
                    // server message and stops.
                    override fun onLiftClick(dialog: JokePromptDialog, view: View) {
                        showQueryDialog()
                        startQueryTimer()
                        dialog.dismiss()
                    }

                    // Right button ("已支付"): uses the countdown TimerDialog, which lets
                    // onQueryResult retry while its number stays high enough.
                    override fun onRightClick(dialog: JokePromptDialog, view: View) {
                        showProgressDialog()
                        startQueryTimer()
                        dialog.dismiss()
                    }

                })
            promptDialog?.show()
            awaitingPayment = false
        }
    }

    override fun getPageName(): String  = getString(R.string.secure_payment)

    private fun initPaymentAdapter() {
        paymentAdapter = PaymentPageAdapter(null).apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun startQueryTimer() {
        // Emits 0L once after 3 seconds and delivers it on the main thread, so queryOrderStatus
        // can touch the view model from there; the subscription is not stored.
        Flowable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
               queryOrderStatus(it)
            }
    }

    private fun showQueryDialog() {
        if (queryDialog != null && !queryDialog!!.isShowing){
            queryDialog!!.show()
        }else{
            // Not cancelable, so it closes only through onPaySuccess or onQueryResult.
            queryDialog = LightProgressDialog.create(this,"正在查询交易状态,请稍后...")
            queryDialog?.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
            }
        }
    }

    private fun showProgressDialog() {
        if (payResultDialog != null && !payResultDialog!!.isShowing){
            payResultDialog!!.show()
        }else{
            payResultDialog = TimerDialog(this)
            payResultDialog?.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
            }
        }
    }

    companion object{
        /**
         * Shared by every instance of this page; nothing in this class assigns them. giftOrderId
         * is carried in the success event, and payOrderNo gates the return prompt and is the order
         * that gets queried.
         */
        var giftOrderId:String? = null
        var payOrderNo:String? = null
    }

    private fun isDoubleClick():Boolean{
        // Example: with lastClickTime 0, a click at 10000 ms passes and is stored; one at 11500
        // (gap 1500) is rejected without updating the time; one at 12100 (gap 2100) passes.
        if( System.currentTimeMillis() - lastClickTime > 2000){
            lastClickTime = System.currentTimeMillis()
            return false
        }
        return true
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleAndColor("安全支付", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { view -> onBackClick(view) }
        }
    }

    private fun onBackClick(view: View) {
        EventTracker.trackEventWithLabel(this, "安全支付", "返回")
        finish()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isDoubleClick()) return
        // Set before paying so the next return to this page triggers the paid/not-paid prompt.
        awaitingPayment = true
        val params = RequestParams.buildBasicObjectParams(this)
        params["amount"] = amount
        params["giftBagId"] = giftBagId
        // Produces "HONGGUO_<versionName>_<versionCode>".
        params["versionName"] = "HONGGUO_" + DeviceInfo.getVersionName(this) + "_" + DeviceInfo.getVersionCode(
            this)
        params["platformSource"] = "2"
        params["packageName"] = AppVersionUtils.getPackageName(this)
        val item = adapter.getItem(position)
        // If the item is not a PayChannelBean, pay is never called, but awaitingPayment is already
        // true.
        val jokePayChannelBean = item as? JokePayChannelBean.PayChannelBean
        val bundle = Bundle()
        bundle.putString("userId", SystemUserCache.getInstance()?.id.toString())
        bundle.putString("productName",priceStr + "个平台币")
        if (jokePayChannelBean != null) {
            viewModel.pay(bundle,params, jokePayChannelBean, this)
        }
    }
    private fun showPayChannels(result: JokePayChannelBean?) {
        // A null result or null content leaves the current list unchanged.
        result?.content?.let {
            paymentAdapter?.setNewInstance(it)
        }
    }
    private  fun onPaySuccess(result: Unit) {
        payResultDialog?.dismiss()
        queryDialog?.dismiss()
        // Tells subscribers the gift bag was bought, then closes the page.
        EventBus.getDefault().post(VipGiftBuySuccessEvent(giftOrderId))
        finish()
    }
    private fun onQueryResult(errorMsg: String?) {
        // Parses the TimerDialog's countdown text, using AppConfig.PRIORITY_Q when it is not a
        // number; above AppConfig.MIN_COUNT another query is scheduled 3 seconds later.
        if (payResultDialog != null
            && ConvertUtils.toInt(payResultDialog?.numView?.text.toString(),
                AppConfig.PRIORITY_Q) > AppConfig.MIN_COUNT) {
            startQueryTimer()
            // Returning here skips the queryDialog handling below.
            return
        } else if(payResultDialog != null) {
            ToastUtils.show(this, "交易失败，如有疑问，请联系客服")
            payResultDialog?.dismiss()
            // Cleared so the next right-button choice builds a fresh TimerDialog.
            payResultDialog = null
        }
        // Reached after the TimerDialog branch too, so when both dialogs exist, both are closed.
        if (queryDialog != null ) {
            ToastUtils.show(this, errorMsg)
            queryDialog?.dismiss()
            queryDialog = null
        }
    }

    private fun queryOrderStatus(id:Long) {
        // The timer value passed in is ignored; the order queried is always the shared payOrderNo.
        viewModel.queryOrderResult(payOrderNo)
    }
}
