/*
 * Groups a list of gift code items under one completion date; both stay null until set.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

/**
 * @Description 我的礼包实体
 */
class GiftCdkEntity {
    var completeDate: String? = null
    var reward: List<GiftCdkItem>? = null
}
