/*
 * Two Int switches, each zero until set.
 */
package com.torvenix.accounttransaction.bean

/**
 * 交易中心开关（InitParametersBean.switchVo）
 */
class SwitchBean {
    var accountRecycle: Int = 0 //小号回收开关
    var insteadOfUpload: Int = 0 //代传截图开关
}
