/*
 * One game in the filter list; all four fields are nullable strings.
 */
package com.torvenix.accounttransaction.bean

/**
 * 在售商品的游戏（游戏筛选），letters 为拼音首字母索引
 */
class AtSearchEntity {
    var gameId: String? = null
    var appName: String? = null
    var icon: String? = null
    var letters: String? = null
}
