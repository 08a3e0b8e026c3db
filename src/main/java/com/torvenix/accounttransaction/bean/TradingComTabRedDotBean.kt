package com.torvenix.accounttransaction.bean

/**
 * 交易 tab分类
 * */
class TradingComTabRedDotBean {
    /**分类code  */
    var code: String? = null

    /** 阅读状态  */
    var readState: Int = 0

    /** 二级子tab  */
    var childTabs: List<TradingChildTabRedDotBean>? = null
}
