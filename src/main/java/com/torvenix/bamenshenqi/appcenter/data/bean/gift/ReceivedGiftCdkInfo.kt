package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 已领取的礼包码: one page of games, each with the codes the user received. */
class ReceivedGiftCdkInfo : Serializable {
    var total: Int = 0
    var appInfoCdkList: MutableList<CollectionRecordsInfo>? = null
}
