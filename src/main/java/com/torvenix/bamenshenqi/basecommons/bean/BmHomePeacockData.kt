package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * One ad entry: its image, where a tap leads (jumpUrl, jumpType), how many seconds the splash
 * shows it (overTime), and the contact details the exit dialog shows.
 */
class BmHomePeacockData : Serializable {
    var id = 0
    var name: String? = null
    var imgUrl: String? = null
    var overTime = 0
    var jumpUrl: String? = null
    var jumpType = 0
    var source: String? = null
    var webchat: String? = null
    var groupKey: String? = null
}
