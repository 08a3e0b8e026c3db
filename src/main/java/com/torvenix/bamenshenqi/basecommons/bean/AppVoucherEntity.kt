/*
 * Serializable voucher row: ids, amount text, receive status, and remaining and total counts.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 代金券 */
class AppVoucherEntity : Serializable {
    var id: Int = 0
    var relationId: Int = 0
    var amount: String? = null
    var receiveStatus: Int = 0
    var remainNum: Int = 0
    var totalNum: Int = 0
}
