package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails

import com.torvenix.bamenshenqi.download.bean.ShareRewardBean
import java.io.Serializable

/** 打赏信息: the user's points, the single-tip ceiling, the preset amounts and the latest tips of a share */
class RewardInformationBean : Serializable {
    var userBmdAmount: Long = 0
    var maxAmount: Long = 0
    var rewardTimes: Int = 0
    var comment: String? = null
    var rewardAmounts: List<RewardAmountsBean>? = null
    var rewardRecords: List<ShareRewardBean>? = null

    /** 一档可选的打赏积分 */
    class RewardAmountsBean : Serializable {
        var amount: Int = 0
    }
}
