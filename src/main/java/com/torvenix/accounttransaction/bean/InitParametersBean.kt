/*
 * A data class of init parameters in which every property is optional and defaults to null.
 */
package com.torvenix.accounttransaction.bean

data class InitParametersBean(
        var switchVo: SwitchBean? = null,
        var chargeProportion: String? = null,//平台服务费
        var chargeMinAmount: String? = null//平台最低服务费
)
