/*
 * Holds a game's BT extension text content, keyed by appId.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** BT 扩展 */
class AppBtExtendEntity : Serializable {
    var appId: Int = 0
    var content: String? = null
}
