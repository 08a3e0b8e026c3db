/*
 * Plain record of one expenditure entry; both amounts default to 0 and the text fields to null.
 */
package com.torvenix.bamenshenqi.usercenter.bean

/**
 * 酬勤支出entity
 */
class AchievementDetailsEntity {
    var createTime: String? = null
    var transName: String? = null
    var transFlag: String? = null
    var amount: Int = 0
    var extraAmount: Int = 0
}
