/*
 * One treasure record: text fields are nullable, and the count and two status codes are Int. An
 * unset treasureStatus reads 0, which is the in-progress code.
 */
package com.torvenix.accounttransaction.bean

/**
 * 我的夺宝记录
 */
class TreasureRecordBean {
    var goodsNo: String? = null
    var thumbnail: String? = null
    var drawTime: String? = null
    var tradeTitle: String? = null
    var gameName: String? = null
    var buyTreasureNumber: Int = 0
    var treasureStatus: Int = 0 //0 进行中 1 已开奖 2 已关闭
    var status: Int = 0 //1 已中奖 2 未中奖
    var luckyCode: String? = null
    var remark: String? = null
}
