/*
 * Mutable holder for one coupon's details, where each property starts at 0 or null so an instance
 * can be created empty and filled field by field; the nested class describes one entry of
 * refAppList.
 */
package com.torvenix.bamenshenqi.usercenter.bean.cashflow

class CashCouponBean {

    var combinationPay: Int = 0
    var expireStr: String? = null
    var faceAmountStr: String? = null
    var icon: String? = null
	//优惠券id
    var id: Int = 0
    var limitUseContent: String? = null
    var name: String? = null
    var preferentialAmount: Int = 0
    var relationId: Int = 0
    var requirementAmountStr: String? = null
    var suitScene: Int = 0
    var type: Int = 0
    var validEndTime: String? = null
    var validStartTime: String? = null
    var validWay: Int = 0
    var validityStr: String? = null
    var suitScope: Int = 0
    var suitScopeStr: String? = null
    /**
     * Starts as null rather than an empty list, so readers must handle null.
     */
    var refAppList: List<RefAppListEntity>? = null

    class RefAppListEntity {

        var appId: Int = 0
        var id: Int = 0
        var remark: String? = null
        var voucherId: Int = 0
    }
}
