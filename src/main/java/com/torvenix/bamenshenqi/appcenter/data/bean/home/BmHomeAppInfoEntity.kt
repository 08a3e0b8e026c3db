/*
 * Holds one app item of a home list. Its object and list fields are nullable and stay null until
 * assigned, and its numeric fields default to zero. Nested entries are kept in subList as
 * BmAppSubInfoEntity objects, which repeat many of these app, package and tag fields. The class is
 * Serializable, but downloadAppInfo is transient and is not carried through Java serialization.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.home

import com.torvenix.bamenshenqi.appcenter.data.bean.ArchiveShareEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppCountEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppDetailEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVideoEntity
import com.torvenix.bamenshenqi.basecommons.bean.BiuAppEntity
import com.torvenix.bamenshenqi.basecommons.bean.CategoryEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.bamenshenqi.basecommons.bean.UserInfoEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.io.Serializable

/** 列表中的app */
class BmHomeAppInfoEntity: Serializable {

    var tagAppTop: TagAppTop? = null
    var androidPackage: AppPackageEntity? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var appInfo: AppInfoEntity? = null
    var app: AppEntity? = null
    var archiveShareVo: ArchiveShareEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var appVideo: AppVideoEntity? = null
    /**
     * Null when unset, which is a different state from an empty list. Each element carries its own
     * app, package and tag fields, separate from this item's.
     */
    var subList: List<BmAppSubInfoEntity>? = null
    var tags: List<TagsEntity>? = null
    var appCount: AppCountEntity? = null
    var category: CategoryEntity? = null
    var appKeywords: List<AppKeywordsEntity>? = null
    /**
     * The backing field is transient, so after Java deserialization this is null and has to be set
     * again.
     */
    @Transient
    var downloadAppInfo: AppInfo? = null
    // 采集来的app数据
    var name: String? = null
    var describe: String? = null
    var icon: String? = null
    /**
     * The setter is private and nothing in the class assigns it, so outside code can only read it.
     * A value can only get here through a direct field write, such as Java deserialization.
     */
    var functionTypeStr: String? = null  // 标签：安卓模拟器
        private set
    var functionType: String? = null  // 标签：安卓模拟器
        private set
    var leftTitle: String? = null // 标签：12.0.1
    var rightTitle: String? = null // 标签：2.8G
    var content: String? = null //所属 内容|所属 品牌
    var rowKeyword: CategoryRowKeyword? = null
    /**
     * totalScore, commentCount, speed and adHeight all start at zero, so a zero can mean either
     * never set or a real zero value.
     */
    var totalScore = 0.0f
    var commentCount = 0
    var id: Int = 0
    var biuApp: BiuAppEntity? = null
    var appName:String? = null
    var jumpType:Int = 0
    var jumpUrl:String? = null
    var imgUrl:String? = null
    var backgroundUrl:String? = null
    var adHeight = 0
    /**
     * 编辑推荐
     * */
    var recommend:String? = null
    /**
     * Read-only from outside, just like functionType and functionTypeStr. It stays null unless a
     * direct field write fills it.
     */
    var showTime: String? = null
        private set
    var speed = 0
    var filter: String? = null
    var dataId: Int = 0
    var appDetail: AppDetailEntity? = null
    var userDetail: UserInfoEntity? = null

    var middleTitle: String? = null

}
