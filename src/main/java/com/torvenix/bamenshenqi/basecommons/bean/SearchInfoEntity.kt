/*
 * Serializable pair of a keyword and its highlight text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 搜索结果说明 */
class SearchInfoEntity : Serializable {
    var keyword: String? = null
    var highlight: String? = null
}
