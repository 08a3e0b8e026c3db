/*
 * One page of gifts that can still be received: a total count and the games, each one an
 * AppGiftBagEntity.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 可领取的礼包 */
class AvailableGiftBagEntity : Serializable {
    var total: Int = 0
    var appInfoAvailableGiftList: MutableList<AppGiftBagEntity>? = null
}
