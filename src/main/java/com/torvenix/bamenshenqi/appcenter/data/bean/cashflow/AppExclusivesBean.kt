/*
 * Describes one game-exclusive voucher: its id, name, amount as a string and a numeric receive
 * status.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.cashflow

import java.io.Serializable

/** 专属代金券 */
class AppExclusivesBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var amount: String? = null
    var receiveStatus: Int = 0
}
