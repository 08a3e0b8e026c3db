/*
 * Stand-in for the payment plugin's pay channels (com.torvenix.plugin.pay, not in this tree):
 * an app or H5 payment. No provider can be had here, so paying takes no money and the order
 * stays unpaid.
 */
package com.torvenix.plugin.pay.jokepay

import android.app.Activity
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean

interface JokePay {
    fun pay(activity: Activity, orderInfo: JokeOrderInfoBean?)
}

/** The in-app payment: its result callback is told that nothing was paid. */
class JokeAliPay(private val result: AliPayResult) : JokePay {
    fun interface AliPayResult {
        fun onResult(paid: Boolean)
    }

    override fun pay(activity: Activity, orderInfo: JokeOrderInfoBean?) {
        result.onResult(false)
    }
}

/** The H5 payment page: no page is opened. */
class JokeWapPay(val type: String, val payUrl: String?) : JokePay {
    override fun pay(activity: Activity, orderInfo: JokeOrderInfoBean?) {
    }
}
