package com.torvenix.bamenshenqi.welfarecenter.bean

/** The customer service contact setting: the QQ number that rebate questions go to. */
class QQContactBean {
    var customerServiceQQ: String? = null
}
