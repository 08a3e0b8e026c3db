/*
 * Serializable activity of a game: ids, title, jump URL, and start and end times as text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 游戏活动 */
class GameActivityEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var title: String? = null
    var jumpUrl: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
