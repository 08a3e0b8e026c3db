/*
 * Pairs a sub-tab code with its read state.
 */
package com.torvenix.accounttransaction.bean

class TradingChildTabRedDotBean{

    /** 子分类code  */
    var code: String? = null

    /** 阅读状态  */
    var readState: Int = 0
}
