package com.torvenix.bamenshenqi.appcenter.data.bean.rebate

import java.io.Serializable

/** 返利礼包码的一条 */
class RebateGiftCodeBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null

    /** Read by the rebate notice rows (NoticeRebateAdapter): the activity, the code, the recharge time. */
    var actTitle: String? = null
    var cardNo: String? = null
    var orderTime: String? = null
}
