package com.torvenix.bamenshenqi.appcenter.data.bean.search.screen

import java.io.Serializable

/** 标签: a tab of a tag page, or a sort rule ("hot", "new") of a game tag. */
open class TagListEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var code: String? = null
    var rule: String? = null
    var dataId: Int = 0
    var specialCode: String? = null
    var flag: Boolean = false
}
