/*
 * Short form of a reply, with the author's and addressee's names and the VIP level inline instead
 * of in a CommentUserInfo.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** A reply shown under a comment. */
class ReplyListInfo : Serializable {
    var id: Int = 0
    var userId: Int = 0
    var userName: String? = null
    var replayUserName: String? = null
    var content: String? = null
    var tag: Int = 0
    var vipLevel: Int = 0
    var officeReply: Int = 0
}
