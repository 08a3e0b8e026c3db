/*
 * Serializable comment statistics: an integer count and an average score kept as text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 评论统计 */
class TargetStatisticsEntity : Serializable {
    var commentCount: Int = 0
    var averageScore: String? = null
}
