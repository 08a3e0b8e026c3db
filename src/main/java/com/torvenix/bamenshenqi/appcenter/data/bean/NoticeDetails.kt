package com.torvenix.bamenshenqi.appcenter.data.bean

import java.io.Serializable

/** 消息详情 of a recommended-game notice: its title, text, and the game list it points at. */
class NoticeDetails : Serializable {
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    var dataId: Int = 0
}
