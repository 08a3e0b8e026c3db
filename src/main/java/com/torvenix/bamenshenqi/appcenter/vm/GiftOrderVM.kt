/*
 * Runs the gift-order payment flow: it loads payment channels, creates an order and hands it to
 * the payment plugin, then checks an order's result. Each request is a repository Flow collected
 * in viewModelScope, so it is cancelled when the ViewModel is cleared. Results reach the UI
 * through the three LiveData fields, except order-creation failures, which only show a toast. pay
 * also stores the new order numbers in SecurePaymentActivity's shared fields before starting
 * payment.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl

import app.common.AppVersionUtils
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import java.util.HashMap

class GiftOrderVM : BaseViewModel() {
    /**
     * Created on first use, so a ViewModel that never makes a request builds no repository.
     */
    val repo by lazy { AppRepo() }
    /**
     * Also receives null when the channel request fails, so observers must handle null.
     */
    val payChannelLiveData = MutableLiveData<JokePayChannelBean>()
    val paySuccessLiveData = MutableLiveData<Unit>()
    /**
     * Carries the message text for both a thrown error and a non-success pay status.
     */
    val queryFailedLiveData = MutableLiveData<String>()
   //查询渠道
    fun getPayChannels(map: Map<String, @JvmSuppressWildcards String>){
        viewModelScope.launch {
            repo.getChannel(map)
                .catch {
                    it.printStackTrace()
                    payChannelLiveData.postValue(null)
                }
                .collect {
                    payChannelLiveData.postValue(it)
                }
        }
    }

    //查询支付订单
    fun queryOrderResult(orderNo: String?){
        // A null order number starts no request and posts nothing.
        orderNo?.let {
            viewModelScope.launch {
                repo.getQueryOrder(orderNo)
                    .catch {
                        it.printStackTrace()
                        queryFailedLiveData.postValue("服务器异常")
                    }
                    .collect {
                        // A null response posts to neither LiveData, so observers hear nothing.
                        it?.apply {
                            // Only a status equal to AppConfig.PRIORITY_Q counts as paid; any
                            // other value is reported as a failure.
                            if (payStatus == AppConfig.PRIORITY_Q){
                                paySuccessLiveData.postValue(Unit)
                            }else{
                                queryFailedLiveData.postValue("支付失败")
                            }
                        }
                    }
            }
        }
    }

    fun pay(bundle: Bundle, map: Map<String, Any>, channelBean: JokePayChannelBean.PayChannelBean, context: Context) {
        viewModelScope.launch {
            repo.getGiftOrderNo(map)
                .catch {
                    it.printStackTrace()
                    ToastUtils.show(context,"下单失败，请稍后重试")
                }
                .collect{
                    // A null response or null content ends silently, with no toast and no payment.
                    it?.content?.let {content->
                        SecurePaymentActivity.giftOrderId = content.bmbOrderNo
                        SecurePaymentActivity.payOrderNo = content.orderNo
                        bundle.putString("appOrderNo", content.orderNo); // 订单号
                        bundle.putString("notifyUrl", content.notifyUrl);
                        bundle.putString("attach", content.attach.toString());
                        // Uses the nickname when it is non-empty, otherwise the user name.
                        bundle.putString("roleName", if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.nickname)) SystemUserCache.getSystemUserCache()?.userName else SystemUserCache.getSystemUserCache()?.nickname);
                        bundle.putString("appId", content.appId);
                        bundle.putString("signature", content.signature);
                        bundle.putString("totalAmount",content.amount.toString());
                        val stringStringHashMap = HashMap<String, String?>()
                        // Bundle.getString gives null for keys whose values are not strings, so
                        // those keys map to null.
                        for (key in bundle.keySet()) {
                            stringStringHashMap[key] = bundle.getString(key)
                        }
                        // Added only to the map, after the copy, so the bundle never holds
                        // packageName.
                        stringStringHashMap["packageName"] = AppVersionUtils.getPackageName(context)
                        JokePayImpl.selH5OrAppByCF(channelBean, stringStringHashMap,null,context);
                    }
                }
        }
    }
}
