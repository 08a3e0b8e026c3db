package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** VIP 礼包 */
class VipGiftBagEntity : Serializable {
    var id: Int = 0
    var text: String? = null
    var condition: String? = null
    var userVipLevel: Int = 0
}
