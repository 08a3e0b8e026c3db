package com.torvenix.bamenshenqi.usercenter.bean.useinfo

/**
 * One record of the user's points statement: what it was, when, income or expenditure, how many.
 */
class BamenBeanRecordInfo {
    var transName: String? = null
    var createTime: String? = null
    var transFlag: String? = null
    var amount: Int = 0
}
