/*
 * Holds one mutable, Serializable record of counts, a favorite flag, nullable lists and nullable
 * nested objects. Every field starts at 0, false or null, so a partly filled instance is valid and
 * readers must null-check each list and object. Java serialization of an instance succeeds only if
 * each non-null nested value is itself serializable.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * 类别描述：游戏周边信息的实体类
 */
class PeripheralInformationEntity : Serializable {
    var appId: Int = 0
    var giftBagNum: Int = 0
    var currencyStr: String? = null
    var transactionNum: Int = 0
    var taskInfoVos: List<TaskInfosEntity>? = null
    var videoTotal: Int = 0
    /**
     * The element type is the TagListBean class nested in GameTagsInfo.
     */
    var tagVos: List<GameTagsInfo.TagListBean>? = null
    var userArchiveShareVo: UserArchiveShareVoEntity? = null
    var shortVideoVos: List<ShortVideosEntity>? = null
    var gameActivityList: List<GameActivityEntity>? = null
    var appThreeCommentVos: List<AppThreeCommentVosEntity>? = null
    var commentReplyCount: Int = 0
    var rewardRecordVos: List<RewardRecirdsEntity>? = null
    var interestAppList: List<InterestAppListEntity>? = null
    var transferenceWelfare: TransferenceWelfareEntity? = null
    var favorite: Boolean = false
    var targetStatistics: TargetStatisticsEntity? = null
    var dynamicKaifus: List<KaifusEntity>? = null
    var surroundKaiFuVo: SurroundKaiFuVoEntity? = null
    var announcementVos: List<AnnouncementsEntity>? = null
    var activityRebate: ActivityRebateEntity? = null
    var rebateDetails: RebateDetailsEntity? = null
}
