/*
 * Carries a list position plus the reply details that the list applies to that row; every field is
 * mutable and starts unset.
 */
package com.torvenix.bamenshenqi.appcenter.data.event

//评论详情页回复或点赞后，通知评论列表刷新对应条目
class RefreshCommentEvent {
    var position: Int = 0
    var addCommentSize: Int = 0
    var isHostStar: Boolean = false
    var userName: String? = null
    var replayUserName: String? = null
    var content: String? = null
}
