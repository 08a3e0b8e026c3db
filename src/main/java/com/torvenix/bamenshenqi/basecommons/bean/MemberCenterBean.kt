/*
 * Holds a user's membership data: the current and next level, VIP values and recharge totals, plus
 * the full list of levels.
 */
package com.torvenix.bamenshenqi.basecommons.bean

class MemberCenterBean {
    /**
     * 类型(1，预充值，2.充值)
     */
    var type: Int = 0
    /**
     * 自体等级
     */
    var currentLevel = 0
    /**
     * 累计充值金额
     */
    var totalRechargeAmount = 0
    /**
     * 累计充值金额
     */
    var totalRechargeAmountStr: String? = null
    /**
     * 当前vip值
     */
    var currentVipValue = 0
    /**
     * 下一级等级
     */
    var nextLevel = 0
    /**
     * 下一等级需要的vip值
     */
    var nextNeedVipValue = 0
    /**
     * 当前等级结束时间
     */
    var endTime: String? = null
    /**
     * 所有的vip等级
     */
    var vipLevels: List<VipLevelsEntity>? = null

    /**
     * One entry of vipLevels, pairing a level number with the VIP value it needs.
     */
    class VipLevelsEntity {
        var level = 0
        var needVipValue = 0
        var id = 0
        var name: String? = null //vip标识  例如：vip1
    }
}
