/*
 * Backs the recharge screen by loading promotion data, pay-channel switch info and the channel
 * list from MineRepo, each into its own LiveData, with null posted when a request fails. Payment
 * runs in two steps: bmPayV2 creates an order, copies its fields into the caller's bundle and
 * passes a flattened string map to JokePayImpl, and queryOrder later checks that order. queryOrder
 * reports success only after bmPayV2 has set the paying flag, so the calls must come in that
 * order.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.NewYearBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import com.torvenix.bamenshenqi.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView

import app.common.AppVersionUtils
import app.common.RequestParams
import app.config.AppConfig
import app.download.util.SystemUserCache

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class BmRechargeVM : BaseViewModel() {

    val repo by lazy { MineRepo() }

    // Set once an order has been created, cleared when its payment is confirmed
    private var paying: Boolean? = false

    /**
     * For these LiveData fields, a null value means the request threw, since each catch block
     * posts null.
     */
    val channelLiveData = MutableLiveData<JokePayChannelBean?>()
    val paySuccess = MutableLiveData<Unit>()
    val errorMessage = MutableLiveData<String?>()
    val newYearLiveData = MutableLiveData<NewYearBean?>()
    val payAisleLiveData = MutableLiveData<PayAisleInfoBean?>()

    /**
     * The parameters are built from the application context, not an activity, so the request does
     * not depend on a screen instance.
     */
    fun newYear() {
        val newYearApiParms = RequestParams.buildBasicParams(BaseApplication.baseApplication)
        viewModelScope.launch {
            repo.newYear(newYearApiParms)
                .catch {
                    it.printStackTrace()
                    newYearLiveData.postValue(null)
                }
                .collect { newYearLiveData.postValue(it) }
        }
    }

    fun getPayChannelSwitch(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getPayChannelSwitch(map)
                .catch {
                    it.printStackTrace()
                    payAisleLiveData.postValue(null)
                }
                .collect { payAisleLiveData.postValue(it) }
        }
    }

    fun getChannel(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getChannel(map)
                .catch {
                    it.printStackTrace()
                    channelLiveData.postValue(null)
                }
                .collect { channelLiveData.postValue(it) }
        }
    }

    fun bmPayV2(
        bundle: Bundle,
        map: HashMap<String, String>,
        channelBean: JokePayChannelBean.PayChannelBean,
        view: JokePayView,
        context: Context
    ) {
        viewModelScope.launch {
            // A failed order request is only printed and nothing is posted, so observers get no
            // callback for it.
            repo.bmbpayV2(map).catch {
                it.printStackTrace()
            }.collect {
                // A response without content is ignored, and paying keeps its previous value.
                if (it != null && it.content != null) {
                    paying = true
                    // The order number is also stored in the activity's static cachedPayUrl, so it
                    // can be read outside this ViewModel.
                    BmRechargeActivity.cachedPayUrl = it.content!!.orderNo
                    bundle.putString("appOrderNo", it.content!!.orderNo)
                    bundle.putString("notifyUrl", it.content!!.notifyUrl)
                    bundle.putString("attach", it.content!!.attach.toString())
                    // TextUtils.isEmpty is true for both null and empty, so roleName falls back to
                    // userName in either case.
                    if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.nickname)) {
                        bundle.putString("roleName", SystemUserCache.getSystemUserCache()?.userName)
                    } else {
                        bundle.putString("roleName", SystemUserCache.getSystemUserCache()?.nickname)
                    }
                    bundle.putString("appId", it.content!!.appId)
                    bundle.putString("signature", it.content!!.signature)
                    bundle.putString("totalAmount", it.content!!.amount.toString())
                    // Every key in the bundle is copied, including any the caller added before
                    // this call. packageName is added afterwards, so it goes only into this map
                    // and not into the bundle.
                    val temp = HashMap<String, String>()
                    for (key in bundle.keySet()) {
                        temp[key] = bundle.getString(key)
                    }
                    temp["packageName"] = AppVersionUtils.getPackageName(context)
                    JokePayImpl.selH5OrAppByCF(channelBean, temp, view, context)
                }
            }
        }

    }

    fun queryOrder(
        appOrderNo: String?
    ) {
        // When the order number is null, nothing is launched and no message is posted.
        appOrderNo?.run {
            viewModelScope.launch {
                repo.queryOrder(appOrderNo).catch {
                    it.printStackTrace()
                    errorMessage.postValue("服务器异常")
                }.collect {
                    // A null result posts neither success nor an error.
                    if (it != null) {
                        // The reset makes success a one-time event. If a first query sees
                        // PAY_SUCCESS with paying true, it posts paySuccess. A second query for
                        // the same paid order then finds paying false and posts the failure
                        // message.
                        if (it.payStatus == AppConfig.PAY_SUCCESS && paying == true) {
                            paying = false
                            paySuccess.postValue(Unit)
                        } else {
                            errorMessage.postValue("支付失败")
                        }
                    }
                }
            }
        }
    }

}
