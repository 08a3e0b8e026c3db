package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** A game's comment statistics: the count and the average score. */
class CommentScoreInfo : Serializable {
    var commentCount: Int = 0
    var averageScore: Double = 0.0
}
