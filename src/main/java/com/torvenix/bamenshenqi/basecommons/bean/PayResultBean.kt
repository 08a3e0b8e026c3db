package com.torvenix.bamenshenqi.basecommons.bean

/**
 * The state of a payment order as the server reports it (AppConfig.PAY_SUCCESS when paid).
 */
class PayResultBean {
    var orderNo: String? = null
    var payStatus: Int = 0
}
