package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/**
 * 已领取的礼包; drawback marks a code received more than seven days ago. As a gift record, its game,
 * its state (0/1 under review, 2 granted, 3 granting failed, 4 application refused) and the reason.
 */
class UserGiftBagInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null
    var drawback: Boolean = false
    var appId: Int = 0
    var status: Int = 0
    var giftBagApplicationId: Int = 0
    var cancelReason: String? = null
}
