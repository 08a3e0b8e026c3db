/*
 * Holds one search word of a game, with its own id.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 搜索词 */
class AppSearchWordsEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var word: String? = null
}
