/*
 * Pairs a numeric status with a content string for the unread rebate notice.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.rebate

import java.io.Serializable

/** 返利未读信息 */
class NoticeRebateBean : Serializable {
    var status: Int = 0
    var content: String? = null
}
