/*
 * Holds one promotion image url of a game, with its own id.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 推广图 */
class AppPromoteImagesEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var promoteImage: String? = null
}
