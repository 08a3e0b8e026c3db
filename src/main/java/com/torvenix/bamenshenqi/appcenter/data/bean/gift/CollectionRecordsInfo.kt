package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import java.io.Serializable

/** 领取记录: a game and the gift codes received for it; as a page, the totals. */
class CollectionRecordsInfo : Serializable {
    var total: Int = 0
    var noCdkTotal: Int = 0
    var appInfo: AppEntity? = null
    var userGiftBags: MutableList<UserGiftBagInfo>? = null
    var isShowExpand: Boolean = false
}
