package com.torvenix.bamenshenqi.basecommons.bean

/**
 * One reason in a report or cancel list; isFlag marks the one the user ticked.
 */
class ReportReasonEntity {
    var id: Int = 0
    var content: String? = null
    var isFlag: Boolean = false
}
