package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * A voucher of the user's wallet in full.
 */
class CashCouponDetailsBean {
    var id: Int = 0
    var name: String? = null
    var faceAmountStr: String? = null
    var useCondition: Int = 0
    var requirementAmountStr: String? = null
    var validStartTime: String? = null
    var validEndTime: String? = null
    var createTime: String? = null
    var suitScope: Int = 0
    var suitScene: Int = 0
    var suitScopeStr: String? = null
    var source: String? = null
    var introduce: String? = null
}
