/*
 * Mutable record of one transaction; implementing Serializable lets the whole instance be written
 * and read through Java serialization, so every field type here must stay serializable.
 */
package com.torvenix.bamenshenqi.usercenter.bean.cashflow

import java.io.Serializable

class FlowingInfo : Serializable {

    var createTime: String? = null
    var id: Int = 0
    var orderNo: String = ""
    var remianAmount: Int = 0
    var subTransType: Int = 0
    var transAmount: Int = 0
    var transAmountStr: String? = null
    var transFlag: Int = 0
    var transFlagStr: String? = null
    var transName: String? = null
    var transNo: String? = null
    var transType: Int = 0
}
