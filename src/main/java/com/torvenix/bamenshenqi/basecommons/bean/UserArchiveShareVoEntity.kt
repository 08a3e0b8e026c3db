/*
 * Serializable holder of an id and a count, both zero by default.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 玩家存档分享 */
class UserArchiveShareVoEntity : Serializable {
    var id: Int = 0
    var count: Int = 0
}
