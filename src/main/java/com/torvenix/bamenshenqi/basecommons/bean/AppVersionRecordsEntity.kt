package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 版本记录 */
class AppVersionRecordsEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var version: String? = null
    var content: String? = null
    var publishTime: String? = null
}
