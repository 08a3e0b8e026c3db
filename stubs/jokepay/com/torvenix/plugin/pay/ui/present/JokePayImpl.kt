/*
 * Stand-in for the payment plugin's presenter (com.torvenix.plugin.pay, not in this tree). The
 * real one hands a created order to a payment provider (app or H5). No provider can be had here:
 * the order stays unpaid, and the view is told so; no order is in progress afterwards.
 */
package com.torvenix.plugin.pay.ui.present

import android.content.Context
import com.torvenix.plugin.pay.JokePlugin
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.ui.view.JokePayView

object JokePayImpl {
    @JvmStatic
    fun selH5OrAppByCF(
        channel: JokePayChannelBean.PayChannelBean?,
        params: Map<String, String?>,
        view: JokePayView?,
        context: Context
    ) {
        JokePlugin.JokeOrderNo = null
        view?.hideLoading()
        view?.showPayResult(JokePayResultBean(params["appOrderNo"], false))
    }
}
