/*
 * Drives a screen for buying a listed account. It reads a cached JSON config for page text and
 * payment hints, checks the goods status before loading its details, and turns the user's
 * platform-coin balance into an optional deduction from the price. Prices, pay channels, loading
 * state and order results reach the view through LiveData. The typical order is loadGoodsStatus,
 * which leads to loadShopDetails, then loadBmBiAccount, which ends in resetPrice; after that,
 * onSelectChanged switches between applyDeduction and resetPrice. The payment calls each launch in
 * viewModelScope and report back through LiveData or toasts.
 */
package com.torvenix.accounttransaction.viewModel

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.http.BuyNowRepo
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.PayResultBean
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.download.util.ConvertUtils
import app.common.HashUtil
import app.common.Logger
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.environment.AppEnvironment

class BuyNowViewModel : BaseViewModel() {
    var goodsId: String? = null
    var selected: Boolean = false
    private val app: Application = BaseApplication.getBaseApplication()
    var wechatContent = ""
    var alipayContent = ""
    var multiple: String = ""
    private val payChannels = mutableListOf<JokePayChannelBean.PayChannelBean>()
    val hasPageContentLive = MutableLiveData<Boolean>()
    val pageContentLive = MutableLiveData<CharSequence>()
    val tipTextLive = MutableLiveData<CharSequence>()
    val totalTextLive = MutableLiveData<CharSequence>()
    val extraTextLive = MutableLiveData<CharSequence>()
    val deductionTextLive = MutableLiveData<CharSequence>()
    val payTextLive = MutableLiveData<CharSequence>()
    val payEnabledLive = MutableLiveData<Boolean>()
    val fullyCoveredLive = MutableLiveData<Boolean>()
    val channelsLive = MutableLiveData<List<JokePayChannelBean.PayChannelBean>>()
    val loadingLive = MutableLiveData<Boolean>()
    private val buyNowRepo = BuyNowRepo.INSTANCE
    private val accountRepo = AccountTransactionRepo.getInstance()
    val goodsDetailsLive = MutableLiveData<GoodsDetailsBean>()
    val applyLive = MutableLiveData<ApplyBean>()
    val payResultLive = MutableLiveData<PayResultBean>()
    val queryResultLive = MutableLiveData<String>()
    var price: String? = null
    /**
     * Whole coins available to deduct, set from bmbAmount / 100 with integer division. For
     * example, a bmbAmount of 1250 gives 12.
     */
    var deduction: Int = 0
    var usedAmount: String? = null
    /**
     * Coins still to pay after any deduction. It is parsed from price, and a price that is not
     * numeric becomes 0.
     */
    var coinCount: Int = 0
    var coinText: String? = null

    init {
        // The config is only read when the stored string is non-empty. Otherwise the hint fields
        // keep "" and hasPageContentLive stays unset rather than false.
        if (TextUtils.isEmpty(PrefsUtils.getString("account_transaction_return_bmd")).not()) {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val map: Map<String, String> =
                    Gson().fromJson(PrefsUtils.getString("account_transaction_return_bmd"), type)
            if (TextUtils.isEmpty(map["buy_page_content"]).not()) {
                pageContentLive.value = ConvertUtils.htmlToSpanned(map["buy_page_content"])
                hasPageContentLive.value = true
            } else {
                hasPageContentLive.value = false
            }
            wechatContent = map["wechat_content"] ?: ""
            alipayContent = map["alipay_content"] ?: ""
            multiple = map["multiple"] ?: ""
        }

    }

    private fun loadChannels() {
        val map = hashMapOf<String, String>()
        map["appId"] = AppEnvironment.getConfig("TAURUS_APP_ID")
        // The signature covers only appId, because it is computed before the "sign" key is added
        // to the same map.
        map["sign"] = HashUtil.getSign(map)
        viewModelScope.launch {
            buyNowRepo.getChannel(map)
                    .catch { showError(it) }
                    .collect { channelsLive.postValue(it?.content?.toMutableList()) }
        }
    }

    private fun loadShopDetails() {
        viewModelScope.launch {
            val map = RequestParams.buildBasicObjectParams(app)
            map["id"] = goodsId ?: ""
            // The "sale" argument selects which details endpoint variant the repository queries
            // for this goods id.
            accountRepo.getShopDetails("sale", map)
                    .catch {
                        loadingLive.value = false
                        showError(it)
                    }
                    .collect {
                        loadingLive.value = false
                        goodsDetailsLive.postValue(it?.goodsDetails)
                    }
        }
    }

    /**
     * Shows the undiscounted state: full price to pay, payment enabled, and usedAmount back to
     * "0". Both the failure path and the success path of loadBmBiAccount end here.
     */
    private fun resetPrice() {
        payEnabledLive.value = true
        fullyCoveredLive.value = false
        deductionTextLive.value = "$deduction"
        usedAmount = "0"
        coinCount = ConvertUtils.toInt(price, 0)
        coinText = "${coinCount}个平台币"
        // The pay text uses the raw price string, while coinCount uses its parsed integer. These
        // differ when price is not numeric.
        payTextLive.value = ConvertUtils.htmlToSpanned(app.getString(R.string.pay_allprice, price))
        // Channels are requested again on each price refresh for as long as payChannels is empty.
        if (payChannels.size == 0) loadChannels()
    }

    private fun applyDeduction() {
        // The local Int shadows the price property, so the code below uses this.price to reach the
        // original string.
        val price = ConvertUtils.toInt(price, 0)
        // Partial deduction. With price 30 and deduction 12, coinCount is 18, the deduction text
        // is "-12", usedAmount is "12" and payment stays enabled. With price 10 and deduction 12,
        // the else branch caps the deduction at the price.
        if (price - deduction > 0) {
            // A zero deduction leaves usedAmount at its previous value, which is "0" after
            // resetPrice.
            if (deduction == 0) {
                deductionTextLive.value = "0"
            } else {
                usedAmount = deduction.toString()
                deductionTextLive.value = "-${deduction}"
            }
            coinCount = price - deduction
            coinText = "${coinCount}个平台币"
            payTextLive.value = ConvertUtils.htmlToSpanned(app.getString(R.string.pay_allprice, coinCount.toString()))
            payEnabledLive.value = true
            fullyCoveredLive.value = false
            if (payChannels.size == 0) loadChannels()
        } else {
            // A price of 0 shows "0" and leaves usedAmount untouched. Any other price sets
            // usedAmount to the full price string. In both cases the amount to pay is 0 and
            // payment is disabled.
            if (price == 0) {
                deductionTextLive.value = "0"
            } else {
                usedAmount = this.price
                deductionTextLive.value = "-${this.price}"
            }
            payTextLive.value = ConvertUtils.htmlToSpanned(app.getString(R.string.pay_allprice, "0"))
            payEnabledLive.value = false
            fullyCoveredLive.value = true
        }
    }

    fun loadGoodsStatus() {
        viewModelScope.launch {
            val map = RequestParams.buildBasicObjectParams(app)
            map["id"] = goodsId ?: ""
            accountRepo.getGoodsStatus(map)
                    .catch {
                        loadingLive.value = false
                        showError(it)
                    }
                    .collect {
                        // Status "4" or "5" stops the flow with a toast. A null result or any
                        // other status goes on to load the details, which clears the loading flag.
                        if (it != null && (TextUtils.equals("4", it.status) || TextUtils.equals("5", it.status))) {
                            ToastUtils.showToast("该小号已出售或已关闭")
                            loadingLive.value = false
                        } else {
                            loadShopDetails()
                        }
                    }
        }
    }

    fun loadBmBiAccount() {
        viewModelScope.launch {
            buyNowRepo.getBmBiAccount()
                    .catch {
                        showError(it)
                        // On failure, deduction keeps its earlier value, which starts at 0, so the
                        // price display is still initialised.
                        resetPrice()
                    }
                    .collect {
                        if (it != null) {
                            // A null response leaves deduction unchanged before resetPrice runs.
                            deduction = it.bmbAmount / 100
                        }
                        resetPrice()
                    }
        }
    }

    fun onSelectChanged(view: View, selected: Boolean) {
        // Only ImageView sources act. Any other view leaves selected and the prices unchanged.
        if (view is ImageView) {
            this.selected = selected
            if (selected) {
                applyDeduction()
                view.setImageResource(R.drawable.ic_pay_select)
            } else {
                resetPrice()
                view.setImageResource(R.drawable.ic_pay_unselect)
            }
        }
    }

    /**
     * Each call returns a fresh LiveData. It is set with value, which works because viewModelScope
     * collects on the main dispatcher. On failure it is never set, so an observer receives
     * nothing.
     */
    fun payOrder(map: Map<String, Any>): LiveData<SdkPayOrderBean.ContentBean> {
        val liveData = MutableLiveData<SdkPayOrderBean.ContentBean>()
        viewModelScope.launch {
            accountRepo.payOrder(map)
                    .catch {
                        it.printStackTrace()
                        showError(it)
                    }
                    .collect { liveData.value = it }
        }
        return liveData
    }

    fun buyGoods(map: Map<String, Any>) {
        viewModelScope.launch {

            accountRepo.buyGoods(map)
                    .catch {
                        // The network check comes first, so an ApiException message is never shown
                        // while the device is offline.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            ToastUtils.showToast("请检查网络设置")
                        } else if (it is ApiException) {
                            ToastUtils.showToast(it.errorMsg)
                        } else {
                            ToastUtils.showToast("支付失败，请稍后重试")
                        }
                        // Loading is cleared on both failure and success, so the spinner cannot
                        // stay visible after the request ends.
                        loadingLive.value = false
                    }
                    .collect {
                        loadingLive.value = false
                        applyLive.postValue(it)
                    }
        }
    }

    fun grantBmd(orderNo: String, bmbOrderNo: String) {
        viewModelScope.launch {
            //将订单号和返利活动码发送给后端
            val map = RequestParams.buildBasicObjectParams(app)
            map["orderNo"] = orderNo
            map["bmbOrderNo"] = bmbOrderNo
            // Fixed activity code sent with the two order numbers to claim the purchase rebate.
            map["activityCode"] = "account-transaction-return-bmd"
            accountRepo.grantBmd(map)
                    .catch {
                        loadingLive.value = false
                        showError(it)
                    }
                    .collect {
                        loadingLive.value = false
                        // Success only logs. No LiveData reports the outcome to the view.
                        Logger.logDebug("dev", "grantBmd:success")
                    }
        }
    }

    /**
     * Each call returns a new LiveData that is posted once on success. On failure it stays empty
     * and only loadingLive and the error are updated.
     */
    fun bmbPay(map: HashMap<String, String>): LiveData<SdkPayOrderBean> {
        val liveData = MutableLiveData<SdkPayOrderBean>()
        viewModelScope.launch {
            buyNowRepo.bmbpayV2(map)
                    .catch {
                        loadingLive.value = false
                        showError(it)
                    }
                    .collect {
                        loadingLive.value = false
                        liveData.postValue(it)
                    }
        }
        return liveData
    }

    fun queryOrder(payOrderNo: String?) {
        viewModelScope.launch {
            // A null order number returns without a request and without updating either result
            // LiveData.
            payOrderNo ?: return@launch
            buyNowRepo.queryOrder(payOrderNo)
                    .catch {
                        // Failures are reported as text through queryResultLive, using the server
                        // message when it is an ApiException. Success goes to payResultLive
                        // instead, so the view must observe both.
                        if (it is ApiException) {
                            queryResultLive.postValue(it.errorMsg)
                        } else {
                            queryResultLive.postValue("支付失败")
                        }
                    }
                    .collect { payResultLive.postValue(it) }
        }
    }

}
