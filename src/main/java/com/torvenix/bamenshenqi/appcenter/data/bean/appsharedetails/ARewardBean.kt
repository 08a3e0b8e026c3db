package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails

import java.io.Serializable

/** 评论打赏信息 */
class ARewardBean : Serializable {
    var amount: Int = 0
    var rewardNum: Int = 0
}
