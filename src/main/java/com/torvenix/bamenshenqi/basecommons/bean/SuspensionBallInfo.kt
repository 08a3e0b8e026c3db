package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 悬浮球: a floating entry of the home and web pages (its icon, where it leads, what a share shows). */
class SuspensionBallInfo : Serializable {
    var id: Int = 0
    var title: String? = null
    var introduction: String? = null
    var icon: String? = null
    var linkUrl: String? = null
    var jumpUrl: String? = null
    var showStatus: Int = 0
}
