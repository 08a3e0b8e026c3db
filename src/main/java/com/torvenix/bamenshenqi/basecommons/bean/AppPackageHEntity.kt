/*
 * Holds the download urls of a game's H5 package: the plain one and playSwitchDownloadUrl.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** H5 游戏包 */
class AppPackageHEntity : Serializable {
    var appId: Int = 0
    var downloadUrl: String? = null
    var playSwitchDownloadUrl: String? = null
}
