/*
 * Serializable VIP gift: its text, the level condition, the user's level, receive status, and the
 * price both as a Long and as text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** VIP 礼包 */
class VipGiftBagEntity : Serializable {
    var id: Int = 0
    var text: String? = null
    var condition: Int = 0
    var userVipLevel: Int = 0
    var receiveStatus: Int = 0
    var price: Long = 0
    var priceStr: String? = null
}
