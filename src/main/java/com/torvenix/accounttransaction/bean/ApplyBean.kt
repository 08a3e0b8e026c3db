/*
 * Result of a sell or buy request; orderNo stays null until set.
 */
package com.torvenix.accounttransaction.bean

/**
 * 申请出售/下单购买的结果
 */
class ApplyBean {
    var id: Long = 0
    var orderNo: String? = null
    var status: Int = 0
}
