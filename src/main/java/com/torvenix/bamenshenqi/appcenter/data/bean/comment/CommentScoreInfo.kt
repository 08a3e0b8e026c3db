package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** A game's comment statistics: the count, the average score and each star's share ("45%"). */
class CommentScoreInfo : Serializable {
    var commentCount: Int = 0
    var averageScore: String? = null
    var oneStarRatio: String? = null
    var twoStarRatio: String? = null
    var threeStarRatio: String? = null
    var fourStarRatio: String? = null
    var fiveStarRatio: String? = null
}
