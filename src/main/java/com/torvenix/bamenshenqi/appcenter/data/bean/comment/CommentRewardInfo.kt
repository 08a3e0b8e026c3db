package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** The points a comment was rewarded with. */
class CommentRewardInfo : Serializable {
    var amount: Int = 0
}
