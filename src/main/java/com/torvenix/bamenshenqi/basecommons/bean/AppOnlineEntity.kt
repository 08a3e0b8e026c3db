/*
 * Holds a game's online record, its appId with the creation time as text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 上线信息 */
class AppOnlineEntity : Serializable {
    var appId: Int = 0
    var createTime: String? = null
}
