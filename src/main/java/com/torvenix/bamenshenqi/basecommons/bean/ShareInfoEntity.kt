package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 分享内容 as the game detail page reads it (same endpoint as BmShareInfo). */
class ShareInfoEntity : Serializable {
    var title: String? = null
    var content: String? = null
    var linkUrl: String? = null
    var icon: String? = null
}
