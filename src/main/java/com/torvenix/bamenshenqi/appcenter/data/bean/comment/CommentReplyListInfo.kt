/*
 * Holds one reply as a full record: author, level, the name it answers, counts, reward and images,
 * so a reply can be shown the way a comment is.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** A reply in a comment's reply list. */
class CommentReplyListInfo : Serializable {
    var id: Int = 0
    var parentId: Int = 0
    var userId: Int = 0
    var level: Int = 0
    var userInfo: CommentUserInfo? = null
    var replayUserName: String? = null
    var content: String? = null
    var tag: Int = 0
    var praise: Int = 0
    var ipAddr: String? = null
    var createTime: Long = 0
    var commentCount: CommentCountInfo? = null
    var commentReward: CommentRewardInfo? = null
    var commentFileList: MutableList<CommentFileListInfo>? = null
}
