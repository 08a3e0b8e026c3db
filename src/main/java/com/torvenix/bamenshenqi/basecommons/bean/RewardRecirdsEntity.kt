/*
 * Serializable record holding an id and an integer amount.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 打赏记录 */
class RewardRecirdsEntity : Serializable {
    var id: Int = 0
    var amount: Int = 0
}
