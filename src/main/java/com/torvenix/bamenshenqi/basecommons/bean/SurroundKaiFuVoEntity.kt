/*
 * Serializable wrapper holding a single count, zero until set.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 开服汇总 */
class SurroundKaiFuVoEntity : Serializable {
    var count: Int = 0
}
