/*
 * Holds counts of comments and likes for a topic, as Long so large totals fit.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.thematic

import java.io.Serializable

/** 专题评论统计 (target-statistics/special-topic) */
class CommentScore : Serializable {
    var commentCount: Long = 0
    var praiseCount: Long = 0
}
