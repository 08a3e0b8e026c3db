/*
 * Flat serializable record of one listed comment: what it targets (id, type, name, icon, corner
 * marks), its author, text, score and flags, and its nested counts, reward, images and short
 * replies. CommentCountInfo, CommentRewardInfo, CommentFileListInfo and ReplyListInfo are
 * Serializable too, so they travel with it.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import java.io.Serializable

/** A comment on a game or a topic, with its author, counts, images and first replies. */
class CommentListInfo : Serializable {
    var id: Int = 0
    /**
     * A Long, unlike the Int id of the comment itself.
     */
    var targetId: Long = 0
    var targetType: Int = 0
    var targetName: String? = null
    var targetIcon: String? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var userId: Int = 0
    var userInfo: CommentUserInfo? = null
    var content: String? = null
    var score: Float = 0f
    var tag: Int = 0
    var praise: Int = 0
    var whetherBiu: Int = 0
    var ipAddr: String? = null
    var createTime: Long = 0
    var jumpUrl: String? = null
    var commentCount: CommentCountInfo? = null
    var commentReward: CommentRewardInfo? = null
    var commentFileList: MutableList<CommentFileListInfo>? = null
    /**
     * Holds ReplyListInfo, the short reply form with names inline, not the CommentReplyListInfo
     * used by CommentReplyInfo.
     */
    var replyList: MutableList<ReplyListInfo>? = null
}
