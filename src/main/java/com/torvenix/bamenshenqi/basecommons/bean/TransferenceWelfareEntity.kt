/*
 * Serializable holder of an integer outTransference and a welfare plan text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 转游福利 */
class TransferenceWelfareEntity : Serializable {
    var outTransference: Int = 0
    var transferencePlanWelfare: String? = null
}
