package com.torvenix.bamenshenqi.appcenter.data.bean.rebate

import java.io.Serializable

/** 返利礼包码的一条 */
class RebateGiftCodeBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null
}
