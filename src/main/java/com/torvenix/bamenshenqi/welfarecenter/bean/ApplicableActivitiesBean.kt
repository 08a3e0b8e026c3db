package com.torvenix.bamenshenqi.welfarecenter.bean

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity

/** A game with the rebate activities its user can apply for, and what a batch application sends. */
class ApplicableActivitiesBean {
    var app: RebateApplyBean.AppBean? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var activities: MutableList<GameActivityBean>? = null
    var batchApplyChildUserId: Int = 0
    var batchApplyCompleteIds: List<Int>? = null
}
