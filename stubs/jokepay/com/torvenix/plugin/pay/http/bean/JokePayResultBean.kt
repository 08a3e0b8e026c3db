/*
 * Stand-in for the payment plugin's pay result (com.torvenix.plugin.pay, not in this tree).
 */
package com.torvenix.plugin.pay.http.bean

class JokePayResultBean(
    /** The order the result is for. */
    var orderNo: String? = null,
    /** Always false here: the stand-in takes no payment. */
    var paid: Boolean = false
)
