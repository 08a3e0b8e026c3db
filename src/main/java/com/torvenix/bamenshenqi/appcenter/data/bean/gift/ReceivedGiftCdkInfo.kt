package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 已领取的礼包码 */
class ReceivedGiftCdkInfo : Serializable {
    var total: Int = 0
    var list: MutableList<UserGiftBagInfo>? = null
}
