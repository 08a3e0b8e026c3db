package com.torvenix.bamenshenqi.bean

import java.io.Serializable

/**
 * A VIP upgrade notice: the level reached, its texts and picture, where its button leads, and
 * whether it was read (1).
 */
class VipUnreadSumBean : Serializable {
    var vipLevel = 0
    var topic: String? = null
    var description: String? = null
    var btnDesc: String? = null
    var picture: String? = null
    var jumpUrl: String? = null
    var read = 0
}
