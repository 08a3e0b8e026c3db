package com.torvenix.accounttransaction.bean

/**
 * 夺宝码可购买信息（ready-to-buy）
 */
class TreasureBuyBean {
    var thumbnail: String? = null
    var priceStr: Int = 0 //一个夺宝码多少积分
    var remainNum: Int = 0 //剩余夺宝码
    var vipLevel: Int = 0
    var limitNum: Int = 0 //限购
    var buyNum: Int = 0 //已购
    var bmdAmount: Int = 0 //用户积分
}
