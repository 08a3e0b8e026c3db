package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** The author of a comment or reply. */
class CommentUserInfo : Serializable {
    var id: Int = 0
    var userName: String? = null
    var headUrl: String? = null
    var vipLevel: Int = 0
}
