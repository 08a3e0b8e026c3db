/*
 * Holds a game's click count, keyed by appId, and starts at 0.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 点击统计 */
class AppClickEntity : Serializable {
    var appId: Int = 0
    var clickNum: Int = 0
}
