/*
 * Holds one screenshot url of a game, with its own id.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 截图 */
class AppScreenshotsEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var url: String? = null
}
