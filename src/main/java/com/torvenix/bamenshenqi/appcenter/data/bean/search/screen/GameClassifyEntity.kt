/*
 * Holds one tag with its sort rules as TagListEntity items; flag is a Boolean that defaults to
 * false.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.search.screen

import java.io.Serializable

/** 二级游戏标签 with its sort rules */
class GameClassifyEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var rules: List<TagListEntity>? = null
    var flag: Boolean = false
}
