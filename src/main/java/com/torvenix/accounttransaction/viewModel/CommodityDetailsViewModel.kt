/*
 * Backs the trading-transfer commodity detail screen. Each request method builds base params,
 * launches a coroutine on the repository flow, and posts the result to a LiveData, while errors go
 * to showError. The bound observables hold the head and buy button state, and updateButtonText
 * reads soldFlag and closed. onBuyNowClick depends on loadShopDetails having run first, because it
 * reads goodsId and the loaded commodityData.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.bean.TradingCommodityInfo
import app.common.EventTracker
import app.common.RequestParams
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import com.torvenix.accounttransaction.util.CentConverter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 交易转让：商品详情界面ViewModel
 */
class CommodityDetailsViewModel : AtBaseViewModel() {

    /**
     * Set by loadShopDetails from shopId, with 0 as the default when the conversion fails.
     * onBuyNowClick sends it as the "id" extra.
     */
    private var goodsId = 0L
    /**
     * Read only by updateButtonText, where it chooses the closed label over the sold label when
     * soldFlag is true.
     */
    var closed = false
    val commodityData = MutableLiveData<CommodityBean>()
    val configData = MutableLiveData<CommonSingleConfig>()
    /**
     * Holds true after submitExpectedPrice succeeds and false after cancelPriceRemind succeeds.
     */
    val priceRemindData = MutableLiveData<Boolean>()
    @get:JvmName("isRemindEnabled")
    var remindEnabled = false
    val recommendData = MutableLiveData<GoodsRecommendBean>()
    val headObservable = CommodityDetailsHeadObservable()
    var visible: ObservableBoolean = ObservableBoolean(true)
    val soldFlag: ObservableField<Boolean> = ObservableField()
    val buyButtonText: ObservableField<String> = ObservableField()
    val statusText: ObservableField<String> = ObservableField()
    val iconRes: ObservableInt = ObservableInt(R.drawable.ic_recommend_off_big)

    companion object {
        @JvmStatic
        @BindingAdapter("commodityDetailsSubmitStatus")
        fun applySubmitStatus(view: Button, isSubmit: Boolean) {
            // A submitting button gets a flat translucent light grey color, and any other button
            // gets the themed rounded background resource.
            if (isSubmit) {
                view.setBackgroundColor(Color.parseColor("#99f2f2f2"))
            } else {
                view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
            }
        }
    }

    /**
     * soldFlag true with closed true gives the closed string, and soldFlag true alone gives
     * has_sold. A false or null soldFlag gives the buy label with buyPrice formatted from cents
     * before "平台币". The field is set once per call, so call this again after soldFlag or closed
     * changes.
     */
    fun updateButtonText(buyPrice: Long) {
        this.buyButtonText.set(
            if (soldFlag.get() == true) {
                if (closed) {
                    appContext.getString(R.string.closed)
                } else {
                    appContext.getString(R.string.has_sold)
                }
            } else {
                "${appContext.getString(R.string.to_buy)} (${CentConverter.formatCents(buyPrice)}平台币)"
            }
        )
    }

    //商品详情
    fun loadShopDetails(paddingStatus: Boolean, shopId: String?) {
        goodsId = ConvertUtils.toLong(shopId, 0L)
        val params = RequestParams.buildBasicObjectParams(appContext)
        // A null shopId is sent as an empty id, while goodsId falls back to 0.
        params["id"] = shopId ?: ""
        // paddingStatus true queries the "clinch" endpoint, and false queries "sale".
        val requestApi = if (paddingStatus) "clinch" else "sale"
        viewModelScope.launch {
            repo.getShopDetails(requestApi, params).catch { showError(it) }.collect {
                commodityData.postValue(it)
            }
        }
    }

    //查询商品状态
    fun fetchGoodsStatus(
        shopId: String?, onSuccess: (TradingCommodityInfo) -> Unit, onError: () -> Unit
    ) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(appContext)
            params["id"] = shopId ?: ""
            // A failed flow calls showError and then onError.
            repo.getGoodsStatus(params).catch {
                showError(it)
                onError.invoke()
            }.collect {
                // A null emission is treated like a failure, so each emitted item triggers either
                // onSuccess or onError.
                if (it != null) onSuccess.invoke(it) else onError.invoke()
            }
        }
    }

    //价格提醒
    fun submitExpectedPrice(goodsId: Long, expectedPrice: Long) {
        val param = RequestParams.buildBasicObjectParams(appContext)
        param.put("goodsId", goodsId)
        param.put("expectedPrice", expectedPrice)
        viewModelScope.launch {
            repo.getExpectedPrice(param).catch { showError(it) }.collect {
                // The emitted value is ignored, and any emission marks the price reminder as
                // active.
                priceRemindData.postValue(true)
            }
        }
    }

    //推荐状态
    fun loadRecommendState(goodId: String) {
        val userBean = SystemUserCache.getSystemUserCache()
        // A missing or logged-out user posts null without making a request, so observers can reset
        // the recommend state.
        if (userBean == null || !userBean.isLoginStatus) {
            recommendData.postValue(null)
            return
        }
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["id"] = goodId
        viewModelScope.launch {
            repo.getRecommendState(params).catch { showError(it) }.collect {
                recommendData.postValue(it)
            }
        }
    }

    //取消价格提醒
    fun cancelPriceRemind(id: Long) {
        val param = RequestParams.buildBasicObjectParams(appContext)
        param.put("id", id)
        viewModelScope.launch {
            repo.cancelPriceRemind(param).catch { showError(it) }.collect {
                priceRemindData.postValue(false)
            }
        }
    }

    //立即购买
    fun onBuyNowClick(view: View) {
        // A logged-out user makes the click do nothing.
        if (SystemUserCache.isLoggedOut()) return

        // Without loaded details the click also does nothing, because there is nothing yet to pass
        // to the purchase screen.
        val commodityBean = commodityData.value?.goodsDetails ?: return

        EventTracker.trackEventWithParam(view.context, "商品详情_立即购买", commodityBean.gameName ?: "")

        val intent = Intent(view.context, BuyNowActivity::class.java)
        // The id comes from goodsId, which loadShopDetails set, not from the bean.
        intent.putExtra("id", goodsId.toString())
        // The icon extra is only set when there is at least one screenshot
        if (!commodityBean.goodsScreenshotsList.isNullOrEmpty()) {
            intent.putExtra("icon", commodityBean.goodsScreenshotsList?.get(0)?.url)
        }
        intent.putExtra("goodsTitle", commodityBean.tradeTitle)
        intent.putExtra("goodsName", commodityBean.gameName)
        intent.putExtra("transactionReturnMultiple", commodityBean.transactionReturnMultiple)
        // The price is sent already formatted from cents as a string, not as the raw Long.
        intent.putExtra("goodsPrice", CentConverter.formatCents(commodityBean.price))
        view.context.startActivity(intent)
    }
}
