/*
 * Holds one entry of the account list that is under audit, with nullable strings and zero or false
 * defaults until a caller sets them.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * @Package:        com.torvenix.accounttransaction.bean
 * @ClassName:      InAuditBean
 * @Description:     审核中的账号列表
 */
class InAuditBean {
    var auditReason: String? = null //原因
    var auditStatus = 0 //审核状态
    var auditStatusName: String? = null
    var auditTime: String? = null
    var amount: Long = 0 //赠送 原始价栺
    var autoDeliveryHour = 0
    var bargainStatus = 0
    var createTime: String? = null
    var shelvesTime: String? = null////上架时间
    var flag = false
    var gameName: String? = null
    var gameServiceInfo: String? = null
    var goodsId = 0
    var goodsStatus = 0
    var handleReason:String?=null //原因
    var id = 0
    /**
     * Kept as a String, while price and amount are Long.
     */
    var newPrice: String? = null
    var orderNo: String? = null
    var appInfo: AppInfoEntity? = null
    var price: Long = 0 //出售价栺
    var priceReductionUserNum = 0 //议价数量
    /**
     * A plain stored value; nothing here counts it down.
     */
    var residueTime: Long = 0 //剩余time
    var roleName: String? = null
    var sellerReadStatus = 0
    var realAmount: Long = 0
    /**
     * Stored separately from realAmount, and nothing here keeps the two in step.
     */
    var realAmountStr: String?=null
    var serviceCharge :Long = 0
    /**
     * Like realAmountStr, this can differ from serviceCharge because no code links them.
     */
    var serviceChargeStr :String?=null
    var serviceChargeProportion :String?=null
    var thumbnail: String? = null //app icon
    /**
     * A String here, whereas GoodsDetailsBean stores totalRecharge as a Long.
     */
    var totalRecharge: String? = null
    var tradeTitle: String? = null
}
