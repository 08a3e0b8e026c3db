/*
 * Holds the data for one nested app entry. Each object field and list field is nullable and stays
 * null until something assigns it. BmHomeAppInfoEntity keeps these objects in its subList field.
 * The class is Serializable, but downloadAppInfo is left out of serialization.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.home

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppCountEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPromoteImagesEntity
import com.torvenix.bamenshenqi.basecommons.bean.CategoryEntity
import com.torvenix.bamenshenqi.basecommons.bean.NewAppSubscription
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.io.Serializable

class BmAppSubInfoEntity : Serializable {
    //是否是订阅信息
    var newAppSubscription: NewAppSubscription? = null

    var tagAppTop: TagAppTop? = null
    /**
     * androidPackage and appPackageH5 are set independently, so any mix of the two may be null and
     * callers must check each one.
     */
    var androidPackage: AppPackageEntity? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null

    var appInfo: AppInfoEntity? = null
    var app: AppEntity? = null
    var category: CategoryEntity? = null

    var appPackageH5: AppPackageHEntity? = null
    var tags: List<TagsEntity>? = null
    var appKeywords: List<AppKeywordsEntity>? = null
    var appCount: AppCountEntity? = null
    var appPromoteImages: List<AppPromoteImagesEntity>? = null


    @Transient
    var downloadAppInfo: AppInfo? = null
}
