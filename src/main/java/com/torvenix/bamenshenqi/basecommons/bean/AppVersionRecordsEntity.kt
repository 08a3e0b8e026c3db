/*
 * Holds one version record of a game: version name and code, notes, publish time, package
 * identity, and the download url with its md5 and signature. The id is a Long while appId is an
 * Int.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 版本记录 */
class AppVersionRecordsEntity : Serializable {
    var id: Long = 0
    var appId: Int = 0
    var version: String? = null
    var content: String? = null
    var publishTime: String? = null
    var icon: String? = null
    var name: String? = null
    var packageName: String? = null
    var downloadUrl: String? = null
    var downloadUrlMd5: String? = null
    var signature: String? = null
    var versionCode: String? = null
    var size: Long = 0
}
