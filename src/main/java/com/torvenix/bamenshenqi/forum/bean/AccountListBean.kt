/*
 * Serializable group of saved account records, kept with their productId, channel, statistical
 * value and saveTime.
 */
package com.torvenix.bamenshenqi.forum.bean

import java.io.Serializable

class AccountListBean : Serializable {
    var productId: String? = ""
    var channel: String? = ""
    var statistical: String? = ""
    var saveTime: Long = 0
    var accounts: List<SimpleUserLocalRecordJson>? = null

}
