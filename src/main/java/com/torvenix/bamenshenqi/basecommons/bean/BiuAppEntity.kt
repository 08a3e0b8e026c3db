/*
 * Serializable record of a shared app's review: its state as code and text, points gained as
 * number and text, share date and audit reason.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 玩家分享的应用 */
class BiuAppEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var state: Int = 0
    var stateStr: String? = null
    var gainPoints: Int = 0
    var gainPointsStr: String? = null
    var shareDateStr: String? = null
    var auditReason: String? = null
}
