package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

/**
 * One row of a VIP introduction table as VipIntroductionParser cuts it: up to four columns.
 */
class VipIntroductionTextVo {
    var columnOne: String? = null
    var columnTwo: String? = null
    var columnThree: String? = null
    var columnFour: String? = null
}
