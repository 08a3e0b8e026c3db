package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 分享内容 (api/platform/v1/share-content/get): the link and texts a share shows. */
class BmShareInfo : Serializable {
    var title: String? = null
    var content: String? = null
    var linkUrl: String? = null
    var icon: String? = null
}
