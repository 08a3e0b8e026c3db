/*
 * Holds one top category by its id and name.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.search.screen

import java.io.Serializable

/** 顶级游戏分类 */
class GameCategoryEntity : Serializable {
    var id: Int = 0
    var name: String? = null
}
