package com.torvenix.bamenshenqi.welfarecenter.bean

/** The game details of one rebate application (api/platform/v1/rebate-application/get). */
class RebateRecordGameInfosBean {
    var app: RebateApplyBean.AppBean? = null
}
