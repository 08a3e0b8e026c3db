/*
 * Holds one size range with its label; minSize and maxSize are Long, so bounds above 2 GB fit.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.search.screen

import java.io.Serializable

/** 安装包大小筛选项, bounds in bytes */
class GameSizeEntity : Serializable {
    var name: String? = null
    var minSize: Long = 0
    var maxSize: Long = 0
}
