/*
 * Pairs one child account id with an amount; both are zero until set.
 */
package com.torvenix.accounttransaction.bean

/**
 * 小号回收估值（分）
 */
class AccountValueBean {
    var amount: Long = 0
    var childUserId: Int = 0
}
