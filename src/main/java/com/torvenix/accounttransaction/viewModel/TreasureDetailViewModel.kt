/*
 * Drives the treasure detail screen: the goods and round detail, the purchase preparation info,
 * and buying a number of codes. setTreasureId must run before the three requests, because each
 * sends treasureId as goodsNo. The detail and preparation requests post null on failure, while a
 * purchase posts its codes to buySuccessResult or a message to buyFailure.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 夺宝详情：商品与本期信息、可购买信息、购买夺宝码
 */
class TreasureDetailViewModel : AtBaseViewModel() {
    /**
     * Empty until setTreasureId is called, and then sent as goodsNo by every request.
     */
    private var treasureId = ""

    /** null 表示加载失败 */
    val detailLiveData = MutableLiveData<TreasureDetailBean?>()
    /**
     * Null means the preparation request failed.
     */
    val buyInfo = MutableLiveData<TreasureBuyBean?>()

    /** 购买到的夺宝码，逗号分隔 */
    val buySuccessResult = MutableLiveData<String?>()
    /**
     * Holds the purchase failure message, posted instead of calling showError.
     */
    val buyFailure = MutableLiveData<String?>()

    fun setTreasureId(id: String) {
        treasureId = id
    }

    fun loadDetail() {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["goodsNo"] = treasureId
        viewModelScope.launch {
            repo.getTreasureDetail(params)
                .catch {
                    showError(it)
                    detailLiveData.postValue(null)
                }
                .collect { detailLiveData.postValue(it) }
        }
    }

    fun requestBuyInfo() {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["goodsNo"] = treasureId
        viewModelScope.launch {
            repo.readyToBuyTreasure(params)
                .catch {
                    showError(it)
                    buyInfo.postValue(null)
                }
                .collect { buyInfo.postValue(it) }
        }
    }

    fun buyTreasure(count: Int) {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["goodsNo"] = treasureId
        // The number of codes to buy.
        params["buyNum"] = count
        viewModelScope.launch {
            repo.buyTreasure(params)
                .catch { buyFailure.postValue((it as? ApiException)?.errorMsg ?: "网络开小差了,请稍候再试.") }
                .collect { buySuccessResult.postValue(it) }
        }
    }
}
