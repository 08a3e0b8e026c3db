package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import java.io.Serializable

/** 礼包详情: the gift, the user's code, and the records of its applications. */
class GiftDetailsEntity : Serializable {
    var giftBag: GiftBagEntity? = null
    var cdk: String? = null
    var receiveState: Int = 0
    var requireStr: String? = null
    var validityStr: String? = null
    var applicationAvailableState: Int = 0
    var applicationRecordList: MutableList<ApplicationRecordListEntity>? = null
    var childUserCdkList: MutableList<ChildUserCdkListEntity>? = null
    var appExclusiveChildUsers: MutableList<ChildUsersBean>? = null

    class ApplicationRecordListEntity : Serializable {
        var id: Int = 0
        var childUserName: String? = null
        var state: Int = 0
        var createTime: String? = null
    }

    class ChildUserCdkListEntity : Serializable {
        var childUserId: Int = 0
        var childUserName: String? = null
        var cdk: String? = null
    }
}
