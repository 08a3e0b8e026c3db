/*
 * A Serializable holder for one bill line: all nine fields are nullable strings defaulting to
 * null, amounts included, so no arithmetic happens here.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

import java.io.Serializable

/** 消费账单的一条 */
class BillBean : Serializable {
    var orderNo: String? = null
    var transName: String? = null
    var transAmountStr: String? = null
    var bmbAmountStr: String? = null
    var bmbCardAmountStr: String? = null
    var voucherAmountStr: String? = null
    var combination: String? = null
    var payProcess: String? = null
    var createTime: String? = null
}
