package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** A comment's counts: likes and replies. */
class CommentCountInfo : Serializable {
    var praiseCount: Int = 0
    var replyCount: Int = 0
}
