/*
 * Shows the home page list, choosing a row layout for each HomeMultipleTypeModel by turning its
 * type string into a numeric view type; the base provider adapter then routes each row to a
 * matching provider registered in init. Two position tables are shared with providers.
 * appIdPositions, from app id to adapter position, goes to three providers. itemPositions goes,
 * with the page tag, to two others. When an app's download state changes, callers use
 * refreshAppInfo or updateAppState to find the row through appIdPositions and redraw only that
 * row, passing the app as the payload.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage

import android.util.SparseIntArray
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.AppInfoProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.BannerImgProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.CategoryHoriDownloadProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.CategoryPageProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.CategoryVerticalVideoProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.MenuNewGameHoriProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.NewGameProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleGameProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleImgGameProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.TabCategoryProvider
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import app.homepage.provider.AdvGameAboveImgProvider
import app.homepage.provider.ArchiveItemProvider
import app.homepage.provider.BannerAdvProvider
import app.homepage.provider.BannerNewGameProvider
import app.homepage.provider.BannerWithGameProvider
import app.homepage.provider.CategoryHoriExperienceProvider
import app.homepage.provider.CategoryHoriInImgProvider
import app.homepage.provider.CategoryHoriProvider
import app.homepage.provider.CategoryHoriWithImgProvider
import app.homepage.provider.ChoiceItemProvider
import app.homepage.provider.EmptyItemProvider
import app.homepage.provider.AdvEndEmptyItemProvider
import app.homepage.provider.H5AppInfoProvider
import app.homepage.provider.HeadLinesProvider
import app.homepage.provider.HomeAdvBannerProvider
import app.homepage.provider.HomeCategoryCommendProvider
import app.homepage.provider.HomeCategoryImageProvider
import app.homepage.provider.HomeCategoryVideoProvider
import app.homepage.provider.HomeChoiceItemProvider
import app.homepage.provider.HomeSpecialProvider
import app.homepage.provider.HomeVerticalTitleProvider
import app.homepage.provider.HorizontalMenuItem
import app.homepage.provider.HotMenuItem
import app.homepage.provider.MenuGridProvider
import app.homepage.provider.MenuHoriImgProvider
import app.homepage.provider.NewGameCategoryProvider
import app.homepage.provider.RankViewProvider
import app.homepage.provider.RecommendAdvProvider
import app.homepage.provider.RockBarProvider
import app.homepage.provider.SelectionGameBelowImgListProvider
import app.homepage.provider.SelectionGameBelowImgProvider
import app.homepage.provider.ShareItemProvider
import app.homepage.provider.SpecialSingleBannerProvider
import app.homepage.provider.SpecialSingleGameProvider
import app.homepage.provider.TitleWithJumpTypeProvider
import app.homepage.provider.VerticalCategoryProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * 首页列表适配器
 */
class HomeMultipleItemRvAdapter(pageTag: Int, data: MutableList<HomeMultipleTypeModel>?) :
    BaseProviderMultiAdapter<HomeMultipleTypeModel>(data), LoadMoreModule {

    /**
     * The adapter only reads this map, in refreshAppInfo and updateAppState. Its entries come from
     * the providers that are given this same instance in init.
     */
    val appIdPositions: ConcurrentHashMap<Long, Int> = ConcurrentHashMap() // appId对应的position
    /**
     * Handed to RockBarProvider and CategoryHoriWithImgProvider and returned by getItemPositions.
     * The adapter never writes to it itself.
     */
    private val itemPositions = SparseIntArray()

    /**
     * Holds -1 only until init copies in the constructor's pageTag.
     */
    private var pageTag = -1


    /**
     * These base codes match the numbering in getItemType, where a type name's numeric suffix is
     * added to its family base. For example "banner11" gives 100 + 11 = 111, "menu41" gives 200 +
     * 41 = 241 and "adv18" gives 700 + 18 = 718. None of these constants is read in this file.
     */
    companion object {
        const val BANNER_TYPE = 100
        const val MENU_TYPE = 200
        const val CATEGORY_TYPE = 300
        const val TAB_CATEGORY_TYPE = 400
        const val TITLE_TYPE = 500
        const val ADV_TYPE = 700
    }

    /**
     * Each provider handles the view type it declares, so every code that getItemType returns
     * needs a registered provider with that type.
     */
    init {
        this.pageTag = pageTag
        this.addItemProvider(EmptyItemProvider())
       this.addItemProvider(ChoiceItemProvider())
        this.addItemProvider(SelectionGameBelowImgListProvider())
       this.addItemProvider(RecommendAdvProvider())
        this.addItemProvider(AdvGameAboveImgProvider())
       this.addItemProvider(AdvEndEmptyItemProvider())
       this.addItemProvider(SelectionGameBelowImgProvider())
        this.addItemProvider(BannerImgProvider())
        this.addItemProvider(BannerWithGameProvider())
        this.addItemProvider(BannerAdvProvider())
        this.addItemProvider(BannerNewGameProvider())
        // CategoryHoriDownloadProvider, HomeCategoryCommendProvider and AppInfoProvider all
        // receive the same appIdPositions instance.
        this.addItemProvider(CategoryHoriDownloadProvider(appIdPositions))
        this.addItemProvider(CategoryHoriInImgProvider())
        this.addItemProvider(HomeCategoryImageProvider())
        this.addItemProvider(HomeCategoryVideoProvider())
        // RockBarProvider and CategoryHoriWithImgProvider both receive the constructor's pageTag
        // and the shared itemPositions.
        this.addItemProvider(RockBarProvider(pageTag, itemPositions))
        this.addItemProvider(CategoryHoriWithImgProvider(pageTag, itemPositions))
        this.addItemProvider(HomeCategoryCommendProvider(appIdPositions))
        this.addItemProvider(CategoryHoriProvider())
        this.addItemProvider(HomeAdvBannerProvider())
        this.addItemProvider(VerticalCategoryProvider())
        this.addItemProvider(NewGameCategoryProvider())
        this.addItemProvider(CategoryPageProvider())
        this.addItemProvider(CategoryVerticalVideoProvider())
        this.addItemProvider(HomeChoiceItemProvider())
        this.addItemProvider(HorizontalMenuItem())
        this.addItemProvider(MenuHoriImgProvider())
        this.addItemProvider(MenuNewGameHoriProvider())
        this.addItemProvider(ShareItemProvider())
        this.addItemProvider(SpecialTopicMultipleGameProvider())
        this.addItemProvider(SpecialTopicMultipleImgGameProvider())
        this.addItemProvider(HomeSpecialProvider())
        this.addItemProvider(SpecialSingleBannerProvider())
        this.addItemProvider(SpecialSingleGameProvider())
        this.addItemProvider(TabCategoryProvider())
        this.addItemProvider(HomeVerticalTitleProvider())
        this.addItemProvider(TitleWithJumpTypeProvider())
        this.addItemProvider(RankViewProvider())
        this.addItemProvider(AppInfoProvider(appIdPositions))
        this.addItemProvider(CategoryHoriExperienceProvider())
        this.addItemProvider(MenuGridProvider())
        this.addItemProvider(H5AppInfoProvider())
        this.addItemProvider(HeadLinesProvider())
        this.addItemProvider(ArchiveItemProvider())
        this.addItemProvider(HotMenuItem())
        this.addItemProvider(NewGameProvider())

    }

    /**
     * A null app, or an app id with no recorded row, does nothing. Passing the app as the payload
     * lets the row's provider do a partial bind. If the entry disappears between the check and the
     * read, row 0 is notified instead.
     */
    fun refreshAppInfo(app: AppInfo?) {
        if (app != null && appIdPositions.containsKey(app.appid)) {
            val position = appIdPositions[app.appid]
            notifyItemChanged(position ?: 0, app)
        }
    }

    /**
     * 按应用状态刷新对应条目
     *
     * @param appInfo
     */
    fun updateAppState(appInfo: AppInfo) {
        if (appIdPositions.containsKey(appInfo.appid)) {
            val position = appIdPositions[appInfo.appid] ?: 0
            // A partial payload refresh is used only when state is not -1 and appstatus is not 2.
            // Otherwise every visible row is rebound. For example, state -1 with appstatus 0 falls
            // to notifyDataSetChanged.
            if (appInfo.state != -1 && appInfo.appstatus != 2) {
                notifyItemChanged(position, appInfo)
            } else {
                notifyDataSetChanged()
            }
        }
    }


    /**
     * This is the live instance shared with the providers, not a copy, so a caller's changes are
     * seen by them.
     */
    fun getItemPositions(): SparseIntArray {
        return itemPositions
    }


    /**
     * Widens the base method to public so outside code can fetch the provider for a view type. The
     * result is null when no provider is registered for that type.
     */
    public override fun getItemProvider(viewType: Int): BaseItemProvider<HomeMultipleTypeModel>? {
        return super.getItemProvider(viewType)

    }
    /**
     * A null item or a null type returns 1200, and so does any string not listed below. Type names
     * map to fixed codes, for example "category12" to 312, "chosen" to 1000 and "playerArchive" to
     * 1900.
     */
    override fun getItemType(data: List<HomeMultipleTypeModel>, position: Int): Int {
        val type = data[position]?.type ?: return 1200
        return when(type){
            "chosen" ->  1000
            "title1" ->  501
            "menu1" ->  201
            "category3" ->  303
            "category4" ->  304
            "category5" ->  305
            "category6" ->  306
            "category9" ->  309
            "menu2" ->  202
            "category12" ->  312
            "category23" ->  323
            "category24" ->  324
            "category39" ->  339
            "menu7" ->  207
            "menu8" ->  208
            "share" ->  800
            "menu41" ->  241
            "specialTopic14" ->  614
            "specialTopic15" ->  615
            "banner11" ->  111
            "specialTopic16" ->  616
            "category27" ->  327
            "banner10" ->  110
            "tabCategory" ->  400
            "headlines" ->  1800
            "appInfo" ->  1100
            "h5AppInfo" ->  1700
            "newGameList" ->  2100
            "h5ExperienceCategory" ->  1600
            "specialTopic17" ->  617
            "specialTopic25" ->  625
            "adv18" ->  718
            "adv19" ->  719
            "adv20" ->  720
            "adv21" ->  721
            "adv26" ->  726
            "topSelling" ->  900
            "advSelection" ->  1500
            "banner31" ->  131
            "categoryImage" ->  1300
            "categoryTitle" ->  1400
            "categoryTitle29" ->  1429
            "banner34" ->  134
            "title13" ->  513
            "playerArchive" ->  1900
            else -> 1200
        }
    }




    /**
     * 部分刷新列表
     *
     * @param categoryPos 父列表的position
     */
    fun refreshAppInfoList(categoryPos: Int, list: List<AppInfoEntity>?) {
        // A negative position is ignored, but a position at or beyond the item count is not
        // checked here. By RecyclerView rules a null list is an empty payload, which gives a full
        // rebind of that row.
        if (categoryPos >= 0) {
            notifyItemChanged(categoryPos, list)
        }
    }

}
