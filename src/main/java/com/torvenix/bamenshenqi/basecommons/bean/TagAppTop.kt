/*
 * Serializable record for one tag entry; tagName defaults to an empty string, not null.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * 我的标签下应用数据
 */
class TagAppTop : Serializable {
    var appId: Long = 0L
    var tagId: Int = 0
    var tagName: String? = ""
    var order: Int = 0
}
