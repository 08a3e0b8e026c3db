package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** An image of a comment. */
class CommentFileListInfo : Serializable {
    var id: Int = 0
    var url: String? = null
}
