package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails

import java.io.Serializable

/** 打赏信息 */
class RewardInformationBean : Serializable {
    var userPoint: Int = 0
    var rewardNum: Int = 0
}
