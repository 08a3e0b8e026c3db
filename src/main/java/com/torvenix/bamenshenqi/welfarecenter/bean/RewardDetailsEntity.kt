/*
 * Holds one completed reward record: completion date, gift code, id, read mark and its reward
 * lines.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

class RewardDetailsEntity {
    var completeDate: String? = null
    var giftCode: String? = null
    var id = 0
    var readMark = 0
    var rewardList: List<RewardDetailsItem>? = null

}
