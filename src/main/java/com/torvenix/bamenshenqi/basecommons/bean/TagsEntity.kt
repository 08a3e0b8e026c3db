/*
 * Serializable tag with id, name, icon and a parent id that is 0 by default.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 游戏标签 */
class TagsEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var parentId: Int = 0
}
