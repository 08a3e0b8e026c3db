package com.torvenix.bamenshenqi.basecommons.bean

/**
 * 交易商品的当前状态（goods-status）：status 为交易详情页的状态码（"2" 在售，"4" 已售，"5" 已关闭…）
 */
class TradingCommodityInfo {
    var status: String? = null
    var orderNo: String? = null
}
