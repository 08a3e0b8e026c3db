/*
 * Pairs one gift code with its reward text; both start null.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

/**
 * @Description 我的礼包的子项数据实体
 */
class GiftCdkItem {
    var giftCode: String? = null
    var rewardText: String? = null
}
