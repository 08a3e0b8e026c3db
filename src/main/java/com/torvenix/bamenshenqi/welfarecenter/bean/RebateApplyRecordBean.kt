/*
 * Describes one rebate application record. It combines the game's display data and corner marks
 * with the application's status, amount, date and any issued codes. None of the nested types
 * parcel or convert data; they only hold fields.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity

/**
 * 返利申请记录
 */
class RebateApplyRecordBean {
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var app: AppBean? = null
    var rebateApplication: RebateApplicationBean? = null

    class AppBean {
        var id: Int = 0
        var taurusGameId: Int = 0
        var name: String? = null
        var nameSuffix: String? = null
        var masterName: String? = null
        var icon: String? = null

    }

    class RebateApplicationBean {
        var id: Int = 0
        var statusStr: String? = null
        /**
         * The integer status sits beside statusStr, the text form used for display.
         */
        var status: Int = 0
        var rebateAmount: Int = 0
        var rebateDate: String? = null
        var rebateApplicationStr: String? = null
        /**
         * Each CdksBean wraps one code string; the list stays null when none were set.
         */
        var cdks: List<CdksBean>? = null
    }

    class CdksBean {
        var cdk: String? = null
    }
}
