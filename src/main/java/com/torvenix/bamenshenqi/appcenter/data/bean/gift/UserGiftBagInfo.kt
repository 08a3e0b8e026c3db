package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 已领取的礼包; drawback marks a code received more than seven days ago. */
class UserGiftBagInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null
    var drawback: Boolean = false
}
