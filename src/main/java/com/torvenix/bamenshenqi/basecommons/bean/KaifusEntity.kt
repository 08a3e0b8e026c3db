/*
 * Serializable entry of an app: an area code and name, a start time as text and a start rule.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 开服信息 */
class KaifusEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var area: String? = null
    var areaName: String? = null
    var startTime: String? = null
    var startServerRule: String? = null
}
