package com.torvenix.bamenshenqi.appcenter.data.bean

import java.io.Serializable

/** 玩家存档: a cloud save a player shared, as the home feed shows it. */
class ArchiveShareEntity : Serializable {
    var id: Int = 0
    var shareId: Long = 0
    var title: String? = null
    var description: String? = null
    var archiveHeat: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var shareDate: String? = null
    var archiveShareScreenshotsUrl: String? = null
}
