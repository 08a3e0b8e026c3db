/*
 * One reward line: amount text, reward text and the reward text the user chose.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

class RewardDetailsItem {
    var amountStr: String? = null
    var rewardText: String? = null
    var userChooseRewardText: String? = null
}
