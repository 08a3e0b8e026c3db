/*
 * Serializable holder of one nullable string switch, null until set.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

class EarnMoneySwitchBean: Serializable {
    var earnMoneySwitch : String ?= null
}
