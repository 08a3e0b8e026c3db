/*
 * Holds a game's keyword with its display order and its colour as a string.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 关键词 */
class AppKeywordsEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var word: String? = null
    var order: Int = 0
    var color: String? = null
}
