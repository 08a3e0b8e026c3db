package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 领取记录 */
class CollectionRecordsInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null
}
