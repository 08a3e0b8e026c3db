/*
 * Holds a date string and a point count whose read value is scaled while isSpringSkinOpen is set.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

import kotlin.math.roundToInt

class DateNodeListInfo {
    var date:String? = null
    /**
     * While isSpringSkinOpen is true, a stored 10 reads as 15 and a stored 3 reads as 5, since 4.5
     * rounds up; the stored field itself never changes.
     */
    var point:Int = 0
        get() = if (isSpringSkinOpen) {
            (field.toDouble() * 1.5).roundToInt()
        } else {
            field
        }
    var isSpringSkinOpen:Boolean = false
}
