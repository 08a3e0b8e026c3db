/*
 * Describes a coupon by its type, face amount, display strings, usage condition and validity text;
 * every property has a private setter, so code outside the class can read but not assign them.
 */
package com.torvenix.bamenshenqi.basecommons.bean

/**优惠券
 * */
class GoodInfo {
    /**
     * 类型
     * 0.充值券，1.折扣券，2.图片券，3.礼包券，4红包卷
     */
    var type = 0
        private set
    /**
     * Its trailing note lists the same type codes as type.
     */
    var voucherType = 0 //类型 0.充值券，1.折扣券，2.图片券，3.礼包券，4红包卷
        private set

    /**
     * 面额
     */
    var faceAmount = 0
        private set

    /**
     * 面额
     */
    var faceAmountStr: String? = null
        private set

    /**
     * 适用范围
     */
    var suitScopeStr: String? = null
        private set

    /**
     * 条件
     */
    var requirementAmountStr:String? = null
        private set

    /**
     * 使用说明
     */
    var instructions: String? = null
        private set

    /**
     * 优惠券名称
     */
    var name: String? = null
        private set

    /**
     * 使用条件 (適用範圍) 0：不限制，1，app，2游戏 , 3 抵用券
     */
    var useCondition = 0
        private set

    /**
     * 有效期
     */
    var validityStr: String? = null
        private set
}
