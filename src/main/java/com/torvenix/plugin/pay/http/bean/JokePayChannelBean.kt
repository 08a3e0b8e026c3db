package com.torvenix.plugin.pay.http.bean

/**
 * The payment channels the server offers, in the app's envelope.
 */
class JokePayChannelBean {
    var status: Int = 0
    var msg: String? = null
    var content: MutableList<PayChannelBean>? = null

    class PayChannelBean {
        /** Alipay, WeChatPay, Qpay, Unionpay, BankPay, ... */
        var paymentMode: String? = null
        var payButtonName: String? = null
        /** e.g. 9.5 for 9.5折; 0 or less shows no badge */
        var discount: Double = 0.0
    }
}
