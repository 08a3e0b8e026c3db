/*
 * Holds a script's id and url, both unset by default.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 脚本 */
class AppScriptEntity : Serializable {
    var id: Int = 0
    var url: String? = null
}
