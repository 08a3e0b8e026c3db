/*
 * Holds the details of one gift for the current user: the gift itself, the user's own code,
 * receive and application states, requirement and validity texts, and three lists for
 * applications, per-trumpet codes and the game's exclusive trumpets. Records nest two levels deep:
 * each application record carries its own list of daily prompts, and each per-trumpet entry
 * carries its list of received codes. Every nested class is also Serializable, so the whole tree
 * can go through Java serialization with its parent.
 */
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
    /**
     * Every list in this class starts as null, not empty, so a reader must null-check it before
     * iterating.
     */
    var applicationRecordList: MutableList<ApplicationRecordListEntity>? = null
    var childUserCdkList: MutableList<ChildUserCdkListEntity>? = null
    var appExclusiveChildUsers: MutableList<ChildUsersBean>? = null

    class ApplicationRecordListEntity : Serializable {
        var id: Int = 0
        var childUserName: String? = null
        var childUserNick: String? = null
        var state: Int = 0
        var createTime: String? = null
        var promptingList: MutableList<PromptingListEntity>? = null

        /** One day's state of an application, with the code once it is given. */
        class PromptingListEntity : Serializable {
            var id: Int = 0
            var type: Int = 0
            var promptingStr: String? = null
            var createTime: String? = null
            var cdk: String? = null
        }
    }

    class ChildUserCdkListEntity : Serializable {
        var childUserId: Int = 0
        var childUserName: String? = null
        var nickname: String? = null
        var cdk: String? = null
        /**
         * Sits next to the single cdk above, so a trumpet entry can carry one code and a list of
         * dated codes at the same time.
         */
        var cdkList: MutableList<CdkListEntity>? = null

        /** A code that this trumpet received, and when. */
        class CdkListEntity : Serializable {
            var cdk: String? = null
            var createTime: String? = null
        }
    }
}
