package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 已领取的礼包 */
class UserGiftBagInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null
}
