/*
 * Serializable pair of a discount and an amount, both kept as text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 折扣与金额 */
class DiscountAndAmountInfo : Serializable {
    var discount: String? = null
    var amount: String? = null
}
