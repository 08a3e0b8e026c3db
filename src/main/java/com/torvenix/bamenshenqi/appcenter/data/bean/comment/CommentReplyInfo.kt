/*
 * Holds a comment the way the details page needs it. Unlike CommentListInfo, it has a parentId and
 * an official reply text, and its replies are full CommentReplyListInfo records with their own
 * counts and images.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** A comment with its replies (comment details page). */
class CommentReplyInfo : Serializable {
    var id: Int = 0
    var parentId: Int = 0
    var userId: Int = 0
    var userInfo: CommentUserInfo? = null
    var content: String? = null
    var tag: Int = 0
    var praise: Int = 0
    var whetherBiu: Int = 0
    var createTime: Long = 0
    var officeReplyContent: String? = null
    var commentCount: CommentCountInfo? = null
    var commentReward: CommentRewardInfo? = null
    var commentFileList: MutableList<CommentFileListInfo>? = null
    var replyList: MutableList<CommentReplyListInfo>? = null
}
