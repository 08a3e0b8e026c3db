/*
 * Holds the id and title of a game activity; both are unset by default.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 游戏活动 */
class AppActivityEntity : Serializable {
    var id: Int = 0
    var title: String? = null
}
