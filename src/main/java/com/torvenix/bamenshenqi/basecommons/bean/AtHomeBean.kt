/*
 * Holds seventeen values with no logic; no field is nullable or defaulted, so every one must be
 * passed when constructing, and equality compares all seventeen.
 */
package com.torvenix.bamenshenqi.basecommons.bean

data class AtHomeBean(
    var shelvesTime: String,
    var price: Long,
    var id: Long,
    var goodsId: Long,
    var thumbnail: String,
    var tradeTitle: String,
    var gameName: String,
    var userId: Long,
    var buyUserId: Long,
    var gameId: Long,
    var clinchTime: String,
    var amount: Long,
    var orderNo: String,
    var totalRecharge: String,
    var averageScore: String,
    var recommendDesc: String,
    var childUserCreateDays: Int
)
