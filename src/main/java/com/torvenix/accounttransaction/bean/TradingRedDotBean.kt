/*
 * cancelPriceRed clears the unread flag on this object only.
 */
package com.torvenix.accounttransaction.bean

/**
 * 交易功能红点（降价提醒等）
 */
class TradingRedDotBean {
    var priceReductionRed: Int = 0 //1 有未读降价

    fun cancelPriceRed() {
        priceReductionRed = 0
    }
}
