package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 分享应用的更新记录 */
class BiuAppUpgradeRecordEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
}
