/*
 * Holds per-app speed-up settings alongside ids and a first recharge amount; every parameter has a
 * default, allowing no-argument construction.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

class AppTaurusExtend(

    var id: Long = 0,

    var appId: Long = 0,

    var firstRechargeAmount: Long = 0,
    //加速
    var speedSwitch: Int = 0,
    //加速Tip
    var speedTip: String? = null,
    //加速text
    var speedText: String? = null,
    var systemAssociation: Int = 0

):Serializable
