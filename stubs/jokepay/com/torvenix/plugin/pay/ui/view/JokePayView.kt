/*
 * Stand-in for the payment plugin's view callbacks (com.torvenix.plugin.pay, not in this tree):
 * what a screen that starts a payment implements.
 */
package com.torvenix.plugin.pay.ui.view

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean

interface JokePayView {
    fun showLoading()
    fun hideLoading()
    fun onFilish(orderNo: String?)
    fun showError(msg: String?)
    fun showPayChannel(bean: JokePayChannelBean?)
    fun showPayResult(bean: JokePayResultBean?)
    fun showOrderInfo(t: String?, orderInfoBean: JokeOrderInfoBean?)
}
