package com.torvenix.bamenshenqi.basecommons.bean

/**
 * One reward (a coupon and the like): its icon, name, count and validity text.
 */
class RewardEntity {
    var icon: String? = null
    var name: String? = null
    var num = 0
    var validTips: String? = null
}
