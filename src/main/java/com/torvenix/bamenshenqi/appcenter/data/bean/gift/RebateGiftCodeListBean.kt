/*
 * Wraps a total count with a list of RebateGiftCodeBean; the list is null until set.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 返利礼包码 */
class RebateGiftCodeListBean : Serializable {
    var total: Int = 0
    var list: MutableList<com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean>? = null
}
