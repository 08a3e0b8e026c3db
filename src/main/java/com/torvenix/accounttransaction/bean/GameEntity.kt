/*
 * One game row for a user: ids are Int, recharge totals are Long, and all read zero until set.
 */
package com.torvenix.accounttransaction.bean

/**
 * 用户玩过的游戏（添加游戏列表），金额单位：分
 */
class GameEntity {
    var gameId: Int = 0
    var gameName: String? = null
    var bindGameId: Int = 0
    var state: Int = 0 //2 已下架
    var showHide: Int = 0
    var totalRecharge: Long = 0 //游戏累计充值
    var userRecharge: Long = 0 //我的充值
}
