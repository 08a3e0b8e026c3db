/*
 * Serializable record of one update of a shared app: name, icon, update text and state, plus the
 * package details a download uses (URL, its MD5, signature, version, version code as text and a
 * Long size).
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 分享应用的更新记录 */
class BiuAppUpgradeRecordEntity : Serializable {
    var id: Long = 0
    var name: String? = null
    var icon: String? = null
    var appId: Long = 0
    var createTime: String? = null
    var updateContent: String? = null
    var stateStr: String? = null
    var packageName: String? = null
    var downloadUrl: String? = null
    var downloadUrlMd5: String? = null
    var signature: String? = null
    var version: String? = null
    var versionCode: String? = null
    var size: Long = 0
}
