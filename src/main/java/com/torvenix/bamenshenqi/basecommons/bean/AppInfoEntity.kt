/*
 * Holds the detail data for one app as a mutable bean whose properties all default to null, zero
 * or false, so an instance can be created empty and filled in field by field. MultiItemEntity lets
 * a multi-type list adapter read itemType to choose a layout. Serializable lets a whole instance,
 * nested entities included, be written to a stream, so every nested type that is set must be
 * serializable too.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvenix.downframework.data.entity.AppInfo
import java.io.Serializable

/**
 * app 详情
 */
class AppInfoEntity : MultiItemEntity, Serializable {
    var androidPackage: AppPackageEntity? = null

    var androidPackagePermissions: List<AppPermissionsEntity>? = null


    var app              : AppEntity? = null
    var appActivity      : AppActivityEntity? = null
    var appBtExtend      : AppBtExtendEntity? = null
    var appClick         : AppClickEntity? = null

    var appCornerMarks   : List<AppCornerMarkEntity>? = null
    var appCount         : AppCountEntity? = null
    var appDetail        : AppDetailEntity? = null
    var appKeywords      : List<AppKeywordsEntity>? = null
    var appOnline        : AppOnlineEntity? = null
    var appPackageH5     : AppPackageHEntity? = null
    var appPromoteImages : List<AppPromoteImagesEntity>? = null
    /**
     * Holds nested entries of this same type, which are serialized together with their parent.
     */
    var appResultList    : List<AppInfoEntity>? = null
    var appScreenshots   : List<AppScreenshotsEntity>? = null
    var appSearchWords   : List<AppSearchWordsEntity>? = null
    var appTaurusExtend  : AppTaurusExtend? = null
    var appVersionRecords: List<AppVersionRecordsEntity>? = null
    var appVideo         : AppVideoEntity? = null
    var appVo            : AppEntity? = null
    var betaTime         : String? = null
    var biuApp           : BiuAppEntity? = null
    var biuAppUpgradeRecords: List<BiuAppUpgradeRecordEntity>? = null

    var category: CategoryEntity? = null

    var columns: List<ColumnsEntity>? = null
    var date      : String? = null
    var discountAndAmountInfo: DiscountAndAmountInfo? = null

    /**
     * Left out of Java serialization, so a copy read back from a stream has this as null.
     */
    @Transient
    var downloadAppInfo: AppInfo? = null


    var flag: Boolean = false
    var functionType: String? = null
    var functionTypeStr: String? = null
    /**
     * The Java getter is named hasGetReminder() instead of getHasGetReminder(); because the field
     * is transient, it reads false after deserialization.
     */
    @Transient
    @get:JvmName("hasGetReminder")
    var hasGetReminder:Boolean =false
    var hotSubscription: Int = 0
    var icon: String? = null


    /**
     * Stays 0 unless set, so entries share one view type until a caller assigns another.
     */
    override var itemType          : Int = 0

    var jumpType: Int = 0
    var jumpUrl: String? = null
    var kaifu             : KaifusEntity? = null

    var kaifus            : List<KaifusEntity>? = null

    var lewanAppScript: AppScriptEntity? = null
    var newAppSubscription: NewAppSubscription? = null
    var onShelfTime       : String? = null
    var oneTag            : String? = null
    var openServiceDate: String? = null
    var openServiceStatus: Int = 0
    var resultVersion: Long = 0

    var searchInfo: SearchInfoEntity? = null
    var showTime          : String? = null
    var subscriptionDate: String? = null

    /**
     * Unlike the other Int fields this one is nullable, so readers must handle null as well as the
     * default 0.
     */
    var subscriptionDownloadStatus: Int?= 0

    var supportCards: List<SupportCardsEntity>? = null
    var systemAssociationStr: String? = null
    var tagAppTop         : TagAppTop? = null


    var tags: List<TagsEntity>? = null

    var totalScore: Double = 0.0
    var upgradingDemandUsers: Int = 0
    var userDetail: UserInfoEntity? = null

    var vipGiftBags: List<VipGiftBagEntity>? = null

    var vouchers          : List<AppVoucherEntity>? = null

}
