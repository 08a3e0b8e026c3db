/*
 * Stand-in for the payment plugin's order answer (com.torvenix.plugin.pay, not in this tree):
 * the pay page address of an order, in the app's envelope.
 */
package com.torvenix.plugin.pay.http.bean

class JokeOrderInfoBean {
    var status: Int = 0
    var msg: String? = null
    var content: ContentBean? = null

    class ContentBean {
        var orderNo: String? = null
        var payUrl: String? = null
    }
}
