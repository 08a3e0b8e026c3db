/*
 * Converts home-page data into a flat list of HomeMultipleTypeModel items, each tagged with a type
 * string that names one layout. The input can be server templates, app entries or advert entries.
 * Everything runs through the companion: each transform function wraps its input items one by one.
 * transformTemplatesDatas first resolves a template's code and orderStyle into a type string
 * through formatTemplatesCode. For some types the entities are changed in place before wrapping: a
 * download record is built for them and their install status is refreshed, so the returned models
 * carry that record. Template lists flagged for random sorting are shuffled in place, gated by a
 * per-day timestamp kept in preferences.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.homepage

import android.content.Context
import android.text.TextUtils

import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeTitleInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

import app.core.base.utils.common.DateUtils
import app.common.PrefsUtils
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.install.DownloadInstaller
import app.download.install.AppInstallHelper

import java.util.Collections

/**
 * The constructor is private, so instances come only from the companion's transform functions, and
 * type is fixed once an item is created.
 */
class HomeMultipleTypeModel private constructor(
    val type: String,

    ) {
    /**
     * Copied from the template in transformTemplatesDatas; for specialTopic items it comes from
     * the single wrapped entry instead.
     */
    var dataId = 0
    /**
     * Copied from the template; the same string is also the preferences key that isSameDate uses
     * for the shuffle timestamp.
     */
    var statisticsType: String? = null
    var dataSetId = 0
    /**
     * Every list-based transform sets this to 1, while transformTemplatesDatas copies the
     * template's own value.
     */
    var hasEndModule = 0

    /**
     * Set by the app, H5 app and new-game transforms; the template and advert transforms leave it
     * null.
     */
    var appInfoData: AppInfoEntity? = null

    /**
     * Only transformTemplatesDatas fills this, from the template's title.
     */
    var title: BmHomeTitleInfoEntity? = null

    /**
     * Only transformAdvDatas fills this, with one entry per model.
     */
    var homeAppInfoEntity: BmHomeAppInfoEntity? = null

    /**
     * For templates this is the template's own data list, the same object, shuffled if shuffling
     * applied; for specialTopic items it is a new one-element list.
     */
    var homeAppInfoDatas: List<BmHomeAppInfoEntity>? = null

    /**
     * The string constants below are the type values a model can carry, and formatTemplatesCode
     * picks among them.
     */
    companion object {

        //推荐
        const val CHOSEN = "chosen"

        //专题
        const val SPECIAL_TOPIC = "specialTopic"

        //顶部分类
        const val TAB_CATEGORY = "tabCategory"

        //新闻咨询
        const val HEAD_LINES = "headlines"

        //分类列表
        const val CATEGORY = "category"

        //轮播图 Banner图
        const val BANNER = "banner"

        //单个应用展示
        const val APP_INFO = "appInfo"

        //新游列表
        const val NEW_GAME_LIST = "newGameList"

        const val H5_APP_INFO = "h5AppInfo"

        //分享
        const val SHARE = "share"

        //标题
        const val TITLE = "title"

        //标题-图片标题
        const val CATEGORY_IMAGE = "categoryImage"

        //标题-文字标题
        const val CATEGORY_TITLE = "categoryTitle"

        //标题-文字标题 新游列表
        const val CATEGORY_TITLE_NEW_GAME = "categoryTitle29"

        //广告
        const val ADV = "adv"

        //热销
        const val TOP_SELLING = "topSelling"

        //角色档案
        const val PLAYER_ARCHIVE = "playerArchive"

        //菜单
        const val MENU = "menu"

        //默认空模版
        const val DEFAULT_EMPTY = "defaultEmpty"

        //h5游戏体验
        const val H5_EXPERIENCE = "h5ExperienceCategory"

        //标题样式
        const val TITLE_BG_ENLARGE = "title1"
        /**
         * Styled type strings are the base code followed by the matching ORDER_STYLE_ number, e.g.
         * "title" plus 13 gives "title13".
         */
        const val TITLE_SIMPLE = "title13"

        /**
         * Same pattern: "category" plus ORDER_STYLE_CATEGORY_HORI 6 gives "category6", and "menu"
         * plus 41 gives "menu41".
         */
        const val CATEGORY_HORI = "category6"//横着的分类列表--可滑动展示
        const val BANNER_IMG = "banner10"
        const val BANNER_IMG_GAME = "banner11"
        const val BANNER_ADV = "banner31" // 广告栏
        const val BANNER_NEW_GAME_IMG = "banner34" // 大图广告栏
        const val MENU_HORI = "menu1" // 菜单
        const val MENU_DOUBLE_HORI = "menu2" // 带菜单列表的
        const val MENU_HORI_WITHIN_IMG = "menu7"

        const val MENU_HORI_NEW_GAME  = "menu41" // 新游列表标签分类
        const val MENU_TEXT_LIST = "menu8" // 文字列表
        const val CATEGORY_HORI_KEYWORD = "category5" // 带图的分类关键字列表
        const val CATEGORY_VERTICAL = "category4" // 带图的分类关键字列表
        const val CATEGORY_HORI_DOWNLOAD = "category3" // 带下载的分类关键字列表
        const val CATEGORY_HORI_ROCKER = "category12" // 带下载的分类关键字列表  -- 摇一摇
        const val CATEGORY_PAGE = "category9" // 棋牌页排行榜，分页
        const val CATEGORY_HORI_H5_KEYWORD = "category23"
        const val CATEGORY_VERTICAL_H5 = "category24" // H5精选列表分类
        const val CATEGORY_HORI_H5 = "category27" // H5精选列表分类
        const val CATEGORY_VERTICAL_VIDEO = "category39"//垂直的视频关键字分类
        const val ADV_SELECTION = "advSelection" // 推荐下的最底部的广告
        const val ADV_IMG = "adv18"//带图片的广告
        const val ADV_GAME_ABOVE_IMG = "adv19"//视频上面的广告
        const val ADV_GAME_BELOW_IMG = "adv20"//视频下面的广告
        const val ADV_END_MOUDLE = "adv21"//切量下最底部的无限显示,所有步骤显示
        const val ADV_GAME_ABOVE_IMG_H5 = "adv26"//视频上面的广告
        const val SPECIAL_TOPIC_SINGLE_BANNER = "specialTopic14"//单个banner
        const val SPECIAL_TOPIC_MULTIPLE_IMG_GAME = "specialTopic15"//白条多个游戏
        const val SPECIAL_TOPIC_MULTIPLE_GAME = "specialTopic16"//多个游戏
        const val SPECIAL_TOPIC_MULTIPLE_IMG = "specialTopic17"//多个图片
        const val SPECIAL_TOPIC_SINGLE = "specialTopic25"  // 针对今日推荐 模块设置成专题模式

        // 模板样式 orderStyle
        const val ORDER_STYLE_MENU_HORI = 1
        /**
         * This shares the value 1 with ORDER_STYLE_MENU_HORI without conflict, because each is
         * tested only within its own code's branch; neither is matched explicitly, and style 1
         * reaches MENU_HORI and TITLE_BG_ENLARGE through the else defaults.
         */
        const val ORDER_STYLE_TITLE_BG_ENLARGE = 1
        const val ORDER_STYLE_MENU_DOUBLE_HORI = 2
        const val ORDER_STYLE_CATEGORY_HORI_DOWNLOAD = 3
        const val ORDER_STYLE_CATEGORY_VERTICAL = 4
        const val ORDER_STYLE_CATEGORY_HORI_KEYWORD = 5
        const val ORDER_STYLE_CATEGORY_HORI = 6
        const val ORDER_STYLE_MENU_HORI_WITHIN_IMG = 7
        const val ORDER_STYLE_MENU_TEXT_LIST = 8
        const val ORDER_STYLE_CATEGORY_PAGE = 9
        const val ORDER_STYLE_BANNER_IMG = 10
        const val ORDER_STYLE_BANNER_IMG_GAME = 11
        const val ORDER_STYLE_CATEGORY_HORI_ROCKER = 12
        const val ORDER_STYLE_TITLE_SIMPLE = 13
        const val ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER = 14
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 15
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME = 16
        const val ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG = 17
        const val ORDER_STYLE_ADV_IMG = 18
        const val ORDER_STYLE_ADV_GAME_ABOVE_IMG = 19
        const val ORDER_STYLE_ADV_GAME_BELOW_IMG = 20
        const val ORDER_STYLE_ADV_END_MOUDLE = 21
        const val ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD = 23
        const val ORDER_STYLE_CATEGORY_VERTICAL_H5 = 24
        const val ORDER_STYLE_SPECIAL_TOPIC_SINGLE = 25
        const val ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 = 26
        const val ORDER_STYLE_CATEGORY_HORI_H5 = 27
        const val ORDER_STYLE_CATEGORY_TITLE_NEW_GAME = 29
        const val ORDER_STYLE_BANNER_ADV = 31
        const val ORDER_STYLE_BANNER_NEW_GAME_IMG = 34
        const val ORDER_STYLE_CATEGORY_VERTICAL_VIDEO = 39
        const val ORDER_STYLE_MENU_HORI_NEW_GAME = 41

        /**
         * The styled TYPE_ numbers combine a family base with the style number:
         * TYPE_SPECIAL_TOPIC_SINGLE_BANNER 614 is 600 plus style 14, and TYPE_ADV_IMG 718 is 700
         * plus style 18.
         */
        const val TYPE_CHOSEN = 1000 //推荐
        const val TYPE_SPECIAL_TOPIC_SINGLE_BANNER = 614  //专题-图片栏位
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 615  //专题-可展示游戏信息图
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_GAME = 616  //专题
        const val TYPE_SPECIAL_TOPIC_MULTIPLE_IMG = 617  //专题
        const val TYPE_SPECIAL_TOPIC_SINGLE = 625  //专题

        const val TYPE_TAB_CATEGORY = 400  //顶部分类
        /**
         * Category family base 300 plus style, e.g. 306 is 300 plus 6 and 339 is 300 plus 39;
         * banners use 100 (110, 134) and menus 200 (201, 241).
         */
        const val TYPE_CATEGORY_HORI = 306
        const val TYPE_BANNER_IMG = 110
        const val TYPE_BANNER_IMG_GAME = 111
        const val TYPE_BANNER_ADV = 131
        const val TYPE_BANNER_NEW_GAME_IMG = 134
        const val TYPE_MENU_HORI = 201
        const val TYPE_MENU_DOUBLE_HORI = 202
        const val TYPE_MENU_HORI_WITHIN_IMG = 207
        const val TYPE_MENU_HORI_NEW_GAME=241
        const val TYPE_MENU_TEXT_LIST = 208
        const val TYPE_CATEGORY_HORI_KEYWORD = 305
        const val TYPE_CATEGORY_HORI_DOWNLOAD = 303
        const val TYPE_CATEGORY_HORI_ROCKER = 312
        const val TYPE_CATEGORY_PAGE = 309
        const val TYPE_CATEGORY_VERTICAL_H5 = 324
        const val TYPE_CATEGORY_HORI_H5_KEYWORD = 323
        const val TYPE_CATEGORY_HORI_H5 = 327
        const val TYPE_CATEGORY_VERTICAL_VIDEO = 339
        const val TYPE_ADV_SELECTION = 1500 //推荐下的位置的广告
        const val TYPE_APP_INFO = 1100 //切量下最底部的无限显示
        const val TYPE_CATEGORY_VERTICAL = 304 // 带图的分类关键字列表
        const val TYPE_ADV_IMG = 718
        const val TYPE_ADV_GAME_ABOVE_IMG = 719//视频上面的广告
        const val TYPE_ADV_GAME_ABOVE_IMG_H5 = 726//视频上面的广告
        const val TYPE_ADV_GAME_BELOW_IMG = 720//视频下面的广告
        const val TYPE_ADV_END_MOUDLE = 721//切量下最底部的无限显示,所有步骤显示


        //标题样式
        const val TYPE_TITLE_BG_ENLARGE = 501
        /**
         * Title family base 500 plus style: 501 for style 1 and 513 for style 13;
         * TYPE_CATEGORY_TITLE_NEW_GAME below is 1400 plus 29.
         */
        const val TYPE_TITLE_SIMPLE = 513

        //标题 -- 带图片的标题
        const val TYPE_CATEGORY_IMAGE = 1300
        //标题 -- 带类别名称的标题
        const val TYPE_CATEGORY_TITLE = 1400
        //标题 -- 带类别名称的标题 新游列表的标题
        const val TYPE_CATEGORY_TITLE_NEW_GAME = 1429

        //热销
        const val TYPE_TOP_SELLING = 900

        //分享
        const val TYPE_SHARE = 800

        const val TYPE_H5_APP_INFO = 1700

        //新游列表
        const val TYPE_NEW_GAME_LIST = 2100


        const val TYPE_H5_EXPERIENCE = 1600

        //头条
        const val TYPE_HEAD_LINES = 1800

        //默认空模版
        const val TYPE_DEFAULT_EMPTY = 1200

        //角色档案
        const val TYPE_PLAYER_ARCHIVE = 1900


        /**
         * Wraps each app entry as an APP_INFO item, first attaching a download record to the
         * entity, so the passed entities are changed as a side effect; an empty list gives an
         * empty result.
         */
        fun transformAppInfoDatas(
            context: Context, datas: List<AppInfoEntity>
        ): List<HomeMultipleTypeModel> {
            val tempDatas: MutableList<HomeMultipleTypeModel> = ArrayList()
            if (!ListUtils.isEmpty(datas)) {
                for (data in datas) {
                    val tempData = HomeMultipleTypeModel(APP_INFO)
                    // Must run before the entity is stored so the model's appInfoData already has
                    // downloadAppInfo set; entities without app or androidPackage pass through
                    // unchanged.
                    generateInfiniteDownloadAppInfo(context, data)
                    tempData.appInfoData = data
                    tempData.hasEndModule = 1
                    tempDatas.add(tempData)
                }
            }
            return tempDatas
        }

        /**
         * Same wrapping as transformAppInfoDatas but typed H5_APP_INFO and with no download record
         * built.
         */
        fun transformH5AppInfoDatas(context: Context?, datas: List<AppInfoEntity>): List<HomeMultipleTypeModel> {
            val tempDatas: MutableList<HomeMultipleTypeModel> = ArrayList()
            if (!ListUtils.isEmpty(datas)) {
                for (data in datas) {
                    val tempData = HomeMultipleTypeModel(H5_APP_INFO)
                    tempData.appInfoData = data
                    tempData.hasEndModule = 1
                    tempDatas.add(tempData)
                }
            }
            return tempDatas
        }

        /**
         * Flattens the templates: every entry of every template's data list becomes its own
         * SPECIAL_TOPIC_SINGLE item, so two templates with 3 and 2 entries give 5 items, in input
         * order.
         */
        fun transformSpecialTopicDatas(
            templates: List<BmHomeNewTemplates>
        ): List<HomeMultipleTypeModel> {
            val tempDatas: MutableList<HomeMultipleTypeModel> = ArrayList()
            if (!ListUtils.isEmpty(templates)) {
                for (data in templates) {
                    // Null templates and templates with null or empty data add nothing.
                    if (!data?.data.isNullOrEmpty()) {
                        data?.data?.forEach {
                            val tempData = HomeMultipleTypeModel(
                                SPECIAL_TOPIC_SINGLE
                            )
                            // A fresh one-element list per item, so each item holds exactly one
                            // entry even though the layout reads a list.
                            val homeDatas = ArrayList<BmHomeAppInfoEntity>()
                            homeDatas.add(it)
                            tempData.homeAppInfoDatas = homeDatas
                            tempData.dataId = it.dataId
                            tempData.hasEndModule = 1
                            tempDatas.add(tempData)
                        }
                    }
                }
            }
            return tempDatas
        }

        /**
         * Wraps each advert entry as an ADV_SELECTION item holding the entry in homeAppInfoEntity.
         */
        fun transformAdvDatas(
            datas: List<BmHomeAppInfoEntity>
        ): List<HomeMultipleTypeModel> {
            val tempDatas: MutableList<HomeMultipleTypeModel> = ArrayList()
            if (!ListUtils.isEmpty(datas)) {
                for (data in datas) {
                    val tempData = HomeMultipleTypeModel(ADV_SELECTION)
                    tempData.homeAppInfoEntity = data
                    tempData.hasEndModule = 1
                    tempDatas.add(tempData)
                }
            }
            return tempDatas
        }

        /**
         * Wraps each app entry as a NEW_GAME_LIST item; unlike transformAppInfoDatas, no download
         * record is built.
         */
        fun transformNewGameDatas(
            datas: List<AppInfoEntity>
        ): List<HomeMultipleTypeModel> {
            val tempDatas: MutableList<HomeMultipleTypeModel> = ArrayList()
            if (!ListUtils.isEmpty(datas)) {
                for (data in datas) {
                    val tempData = HomeMultipleTypeModel(NEW_GAME_LIST)
                    tempData.appInfoData = data
                    tempData.hasEndModule = 1
                    tempDatas.add(tempData)
                }
            }
            return tempDatas
        }



        /**
         * Turns each template into one item whose type comes from formatTemplatesCode, copying the
         * template's data list and metadata onto it. A null list gives an empty result, and null
         * templates are skipped, so the output can be shorter than the input.
         */
        fun transformTemplatesDatas(
            context: Context, datas: List<BmHomeNewTemplates>?
        ): List<HomeMultipleTypeModel> {
            val tempDatas: MutableList<HomeMultipleTypeModel> = ArrayList()
            if (datas != null) {
                for (data in datas) {
                    if (data == null) {
                        continue
                    }
                    val tempCode = data.code
                    val orderStyle = data.orderStyle
                    // Example: code "banner" with orderStyle 31 gives "banner31" (BANNER_ADV).
                    val typeCode = formatTemplatesCode(tempCode, orderStyle)
                    val tempData = HomeMultipleTypeModel(typeCode)
                    // Shuffling needs randSort 1, a non-null list and isSameDate returning true.
                    // Because isSameDate records today's time when it returns false, the first
                    // pass of a day keeps the server order for that statisticsType, and later
                    // passes on the same day shuffle.
                    if (data.randSort == 1 && data.data != null && isSameDate(data.statisticsType)) {
                        // Collections.shuffle reorders the template's own list in place, and that
                        // same list becomes homeAppInfoDatas below.
                        data.data?.let { Collections.shuffle(it) }
                    }
                    // Only these three types get download records built for their entries and
                    // sub-entries; the other types are wrapped as they are.
                    if (CATEGORY_HORI_DOWNLOAD == typeCode || CATEGORY_VERTICAL == typeCode || TAB_CATEGORY == typeCode) {
                        generateDownloadAppInfo(context, data.data)
                    }
                    tempData.homeAppInfoDatas = data.data
                    tempData.statisticsType = data.statisticsType
                    tempData.dataId = data.dataId
                    // Taken from the template here, unlike the list transforms, which force 1.
                    tempData.hasEndModule = data.hasEndModule
                    tempData.dataSetId = data.dataSetId
                    tempData.title = data.title
                    tempDatas.add(tempData)
                }
            }
            return tempDatas
        }

        /**
         * Reads a stored millisecond timestamp keyed by the given string and tests whether it
         * falls on the same day as now. If it does, it returns true without writing; otherwise it
         * saves now under that key and returns false. A null string skips the lookup, so lastTime
         * becomes 0L.
         */
        private fun isSameDate(orderStyle: String?): Boolean {
            val lastTime = orderStyle?.let { PrefsUtils.getLong(it) } ?: 0L
            val currentTime = System.currentTimeMillis()
            // On a true result the stored time is left as it is, so it stays the first time
            // recorded that day.
            if (DateUtils.isSameDay(lastTime, currentTime)) {
                return true
            }
            // After this write, later calls on the same day return true until the day changes.
            PrefsUtils.putLong(orderStyle, currentTime)
            return false
        }

        /**
         * Turns a code and a style into one of the type strings above. Each code has a default for
         * styles it does not list. For example, category with style 7 gives category6, and adv
         * with style 22 gives adv18. The styles matched here are the ORDER_STYLE_ values.
         */
        private fun formatTemplatesCode(code: String?, orderStyle: Int): String {
            // A null or empty code goes straight to DEFAULT_EMPTY before any style is looked at.
            if (TextUtils.isEmpty(code)) {
                return DEFAULT_EMPTY
            }
            // Codes match exactly and are case-sensitive. Unknown codes, including ones like
            // "share13" that already carry a style, fall to DEFAULT_EMPTY. Codes with no style
            // branch ignore orderStyle completely.
            return when (code) {
                "specialTopic" -> {
                    when (orderStyle) {
                        ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER -> SPECIAL_TOPIC_SINGLE_BANNER
                        ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME -> SPECIAL_TOPIC_MULTIPLE_IMG_GAME
                        ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME -> SPECIAL_TOPIC_MULTIPLE_GAME
                        ORDER_STYLE_SPECIAL_TOPIC_SINGLE -> SPECIAL_TOPIC_SINGLE
                        else -> SPECIAL_TOPIC_MULTIPLE_IMG
                    }
                }
                "adv" -> {
                    when (orderStyle) {
                        ORDER_STYLE_ADV_IMG -> ADV_IMG
                        ORDER_STYLE_ADV_GAME_ABOVE_IMG -> ADV_GAME_ABOVE_IMG
                        ORDER_STYLE_ADV_GAME_BELOW_IMG -> ADV_GAME_BELOW_IMG
                        ORDER_STYLE_ADV_END_MOUDLE -> ADV_END_MOUDLE
                            ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 -> ADV_GAME_ABOVE_IMG_H5
                        else -> ADV_IMG
                    }
                }
                "menu" -> {
                    when (orderStyle) {
                        ORDER_STYLE_MENU_DOUBLE_HORI -> MENU_DOUBLE_HORI
                        ORDER_STYLE_MENU_HORI_WITHIN_IMG -> MENU_HORI_WITHIN_IMG
                        ORDER_STYLE_MENU_TEXT_LIST -> MENU_TEXT_LIST
                        ORDER_STYLE_MENU_HORI_NEW_GAME -> MENU_HORI_NEW_GAME
                        else -> MENU_HORI
                    }
                }
                "category" -> {
                    when (orderStyle) {
                        ORDER_STYLE_CATEGORY_HORI_DOWNLOAD -> CATEGORY_HORI_DOWNLOAD
                        ORDER_STYLE_CATEGORY_VERTICAL -> CATEGORY_VERTICAL
                        ORDER_STYLE_CATEGORY_HORI_KEYWORD -> CATEGORY_HORI_KEYWORD
                        ORDER_STYLE_CATEGORY_HORI -> CATEGORY_HORI
                        ORDER_STYLE_CATEGORY_PAGE -> CATEGORY_PAGE
                        ORDER_STYLE_CATEGORY_HORI_ROCKER -> CATEGORY_HORI_ROCKER
                        ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD -> CATEGORY_HORI_H5_KEYWORD
                        ORDER_STYLE_CATEGORY_VERTICAL_H5 -> CATEGORY_VERTICAL_H5
                        ORDER_STYLE_CATEGORY_HORI_H5 -> CATEGORY_HORI_H5
                        ORDER_STYLE_CATEGORY_VERTICAL_VIDEO -> CATEGORY_VERTICAL_VIDEO
                        else -> CATEGORY_HORI
                    }
                }
                "title" -> {
                    when (orderStyle) {
                        ORDER_STYLE_TITLE_SIMPLE -> TITLE_SIMPLE
                        else -> TITLE_BG_ENLARGE
                    }
                }
                "categoryTitle" -> {
                    when (orderStyle) {
                        ORDER_STYLE_CATEGORY_TITLE_NEW_GAME -> CATEGORY_TITLE_NEW_GAME
                        else ->CATEGORY_TITLE
                    }
                }
                "banner" -> {
                    when (orderStyle) {
                        ORDER_STYLE_BANNER_IMG_GAME -> BANNER_IMG_GAME
                        ORDER_STYLE_BANNER_ADV -> BANNER_ADV
                        ORDER_STYLE_BANNER_NEW_GAME_IMG -> BANNER_NEW_GAME_IMG
                        else ->BANNER_IMG
                    }
                }
                "chosen" -> CHOSEN
                "newGameList" -> NEW_GAME_LIST
                "share" -> SHARE
                "tabCategory" -> TAB_CATEGORY
                "headlines" -> HEAD_LINES
                "h5AppInfo" -> H5_APP_INFO
                "appInfo" -> APP_INFO
                "categoryImage" -> CATEGORY_IMAGE
                "topSelling" -> TOP_SELLING
                "playerArchive" -> PLAYER_ARCHIVE
                "h5ExperienceCategory" -> H5_EXPERIENCE
                else -> DEFAULT_EMPTY
            }
        }

        /**
         * 根据appInfo生成下载对象
         */
        private fun generateInfiniteDownloadAppInfo(
            context: Context, appInfoEntity: AppInfoEntity?
        ) {
            // Builds a download record only when the entity has both app and androidPackage;
            // otherwise the entity is left without one.
            if (appInfoEntity?.app != null && appInfoEntity.androidPackage != null) {
                val downloadInfo = DownloadInfo()
                downloadInfo.packageEntity = appInfoEntity.androidPackage
                val app = appInfoEntity.app
                downloadInfo.filePath = app?.name ?: ""
                downloadInfo.fileName = app?.masterName
                downloadInfo.setSavePath(app?.nameSuffix)
                downloadInfo.setVersionName(app?.icon ?: "")
                downloadInfo.setErrorCode(app?.startMode ?: 0)
                downloadInfo.setStatus(app?.categoryId ?: 0)
                downloadInfo.setType(app?.ageRating ?: 0)
                // The download record is built from fields of app plus the package entity, then
                // turned into an app info by DownloadInstaller.
                val appInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo)
                // The install status is refreshed against the device before the result is
                // attached, so the entity holds the current status.
                AppInstallHelper.updateAppStatus(context, appInfo, false)
                // Stored on the entity itself, so any holder of this entity sees the record.
                appInfoEntity.downloadAppInfo = appInfo
            }
        }

        /**
         * 根据appInfo生成下载对象
         */
        private fun generateDownloadAppInfo(
            context: Context, homeAppInfoDatas: List<BmHomeAppInfoEntity>?
        ) {
            // For each non-null entry, its subList items are processed first, then the entry
            // itself; each level needs both app and androidPackage.
            if (homeAppInfoDatas != null) {
                for (i in homeAppInfoDatas.indices) {
                    if (homeAppInfoDatas[i] != null) {
                        // Sub-entries get the same record-building steps as the entity-level code
                        // in generateInfiniteDownloadAppInfo.
                        val appSubInfoEntities = homeAppInfoDatas[i]?.subList
                        if (appSubInfoEntities != null) {
                            for (j in appSubInfoEntities.indices) {
                                val appInfoEntity = appSubInfoEntities[j]
                                if (appInfoEntity.app != null && appInfoEntity.androidPackage != null) {
                                    val downloadInfo = DownloadInfo()
                                    downloadInfo.packageEntity = appInfoEntity.androidPackage
                                    val app = appInfoEntity.app
                                    downloadInfo.filePath = app?.name ?: ""
                                    downloadInfo.fileName = app?.masterName
                                    downloadInfo.setSavePath(app?.nameSuffix)
                                    downloadInfo.setVersionName(app?.icon ?: "")
                                    downloadInfo.setErrorCode(app?.startMode ?: 0)
                                    downloadInfo.setStatus(app?.categoryId ?: 0)
                                    downloadInfo.setType(app?.ageRating ?: 0)
                                    val appInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo)
                                    AppInstallHelper.updateAppStatus(context, appInfo, false)
                                    appInfoEntity.downloadAppInfo = appInfo
                                }
                            }
                        }
                        // The top-level entry gets its own download record, so an entry with both
                        // sub-entries and its own app holds records at both levels.
                        if (homeAppInfoDatas[i]?.app != null && homeAppInfoDatas[i].androidPackage != null) {
                            val downloadInfo = DownloadInfo()
                            downloadInfo.packageEntity = homeAppInfoDatas[i].androidPackage
                            val app = homeAppInfoDatas[i].app
                            downloadInfo.filePath = app?.name
                            downloadInfo.fileName = app?.masterName
                            downloadInfo.setSavePath(app?.nameSuffix)
                            downloadInfo.setVersionName(app?.icon)
                            downloadInfo.setErrorCode(app?.startMode ?: 0)
                            downloadInfo.setStatus(app?.categoryId ?: 0)
                            downloadInfo.setType(app?.ageRating ?: 0)
                            val appInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo)
                            AppInstallHelper.updateAppStatus(context, appInfo, false)
                            homeAppInfoDatas[i].downloadAppInfo = appInfo
                        }
                    }
                }
            }
        }
    }
}
