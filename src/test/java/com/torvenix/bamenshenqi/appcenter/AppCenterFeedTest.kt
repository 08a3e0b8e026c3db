/*
 * Exercises the app center's screens under Robolectric against the backend that Backend.start
 * runs. Each screen is opened the way the app opens it: by a jump link through JumpRouter (open),
 * by adding a fragment to a bare AppCompatActivity (host), or by tapping a home feed menu entry
 * (fromHomeMenu). Tests poll with runUntil until a list's adapter holds the backend's rows, then
 * compare names or template types, or inspect bound row views. Tests that add games or change
 * seeds do so through addGame or the backend's store, and forgetAdded resets the backend after
 * each test. A few tests bind HomeMultipleItemRvAdapter directly to check that a rebound row drops
 * the earlier game's thumbnail or corner mark.
 */
package com.torvenix.bamenshenqi.appcenter

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import backend.Backend
import com.torvenix.bamenshenqi.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.AllTopicsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.BmMoreActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.BmSearchActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.GoodGamePushActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.H5GameHomePageActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.NewGameActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.NewGameAppointmentActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.OfficialStandAloneActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.newGame.NewGameStartingActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.openService.OpenServiceActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CommonGameListAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.NewTourReservationAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.AllTopicsAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.search.GameSearchAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.GameClassifyFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppSearchListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.CommonGameListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.NewGameCategoryFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.PlayOnlineClassifyFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.PlayOnlineCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.PlayOnlineListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.PlayOnlineRecommendFragment
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameListAdapter
import android.view.View
import android.net.Uri
import android.os.Looper
import android.content.pm.ActivityInfo
import java.time.Duration
import android.widget.FrameLayout
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ThematicGameFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.home.BmNewHomeFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame.NewGameStartFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.openService.OpenServiceTodayFragment
import com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView
import com.torvenix.bamenshenqi.appcenter.ui.adapter.LocalHistoryAdapter
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmRecommendAppItemH
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.CommonGameCategoryActivity
import com.torvenix.bamenshenqi.appcenter.ui.fragment.CommonGameCategoryFragment
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ZeroYuanTagAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ThreeLevelClassificationFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ZeroYuanTagFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ZeroYuanZoneFragment
import android.widget.LinearLayout
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import app.common.UpgradeVipDialog
import com.torvenix.bamenshenqi.appcenter.ui.adapter.FreeGiftOneYuanAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.FreeGiftOneYuanFragment
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until as runUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvenix.bamenshenqi.appcenter.data.event.ReplySuccessEvent
import app.download.task2.MessageDispatcher
import com.torvenix.bamenshenqi.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.bamenshenqi.appcenter.ui.activity.OneYuanBoughtActivity
import org.greenrobot.eventbus.EventBus
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.pick
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CommentReplyAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ThematicCommentAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ThematicCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.widget.Button
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.NewGameProvider
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVideoEntity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import backend.Store
import com.google.gson.JsonElement
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadLayout
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity

/** The app center's lists, each opened the way the app opens it and filled from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppCenterFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the backend once for the class, before any activity is built.
            Backend.start()
        }
    }

    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** What a test added to the backend's tables goes, so the next test sees the seed data. */
    @After
    fun forgetAdded() = AppCenterTestSupport.backend.reset()

    /** The launch table opens on today's launches, earliest first; each other tab lists its own launches, a game added to the table among them. */
    @Test
    fun openServiceShowsTodaysLaunches() {
        // The jump link opens the launch table. The test then waits until exactly one today-tab
        // fragment is attached.
        val page = open("bm://page.openService", OpenServiceActivity::class.java)
        val today = runUntil { page.supportFragmentManager.fragments.filterIsInstance<OpenServiceTodayFragment>().singleOrNull() }
        val list = today.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter is nullable until the tab sets it; the expected names come from the seed
        // data in launch order.
        val rows = runUntil { (list.adapter as OpenServiceAdapter?)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("神木传说", "星海远征", "仙剑问情", "三国烽火"), rows.map { it.app?.name })
        list.scrollToPosition(0) // the list opens at the launch of the hour now
        // The first row's view holder is checked too, so the bound name is tested and not only the
        // adapter data.
        val first = runUntil { list.findViewHolderForAdapterPosition(0) }
        assertEquals("神木传说", first.itemView.findViewById<TextView>(R.id.tv_open_service_name).text.toString())

        // a game added with a launch tomorrow and one yesterday: each tab lists its own launches
        addGame(1020, "剑影江湖") { add("_kaifuDays", com.google.gson.JsonParser.parseString("[1, -1]")); addProperty("_kaifuHour", 8) }
        // For each other tab, clicking its title must move the pager to the fragment at that
        // title's index in OpenServiceActivity.tabTitles. That tab's list must then start with the
        // added game.
        val pager = page.findViewById<ViewPager>(R.id.view_pager)
        for ((tab, names) in listOf("即将开服" to listOf("剑影江湖", "跑酷少年", "仙剑问情"), "历史开服" to listOf("剑影江湖", "三国烽火"))) {
            // Titles are found as TextViews anywhere under the magic indicator, matched by their
            // text.
            views<TextView>(page.findViewById(R.id.magic_indicator)).first { it.text.toString() == tab }.performClick()
            val shown = page.fragments[OpenServiceActivity.tabTitles.indexOf(tab)]
            // Comparing with the pager's current page catches a click that did not switch pages.
            assertEquals(shown, page.fragments[pager.currentItem])
            val launches = shown.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            assertEquals(names, runUntil { (launches.adapter as OpenServiceAdapter?)?.data?.takeIf { it.isNotEmpty() } }.map { it.app?.name })
            // The added game must also be laid out as the first row, not only sit first in the
            // adapter data.
            assertEquals("剑影江湖", runUntil { launches.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_open_service_name).text.toString())
        }
    }

    /** The home tab lays out the first page of its templates, then the next page as the list scrolls on. */
    @Test
    fun homeFeedPagesItsTemplates() {
        // Adding the fragment to a resumed activity starts the feed's first page request.
        val home = host(BmNewHomeFragment())
        // Waits for the feed's adapter to be set, then for at least four rows.
        val adapter = runUntil { home.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as HomeMultipleItemRvAdapter? }
        runUntil { adapter.data.takeIf { it.size >= 4 } }
        // The first page's template types, in feed order.
        assertEquals(listOf("banner10", "menu1", "category3", "topSelling"), adapter.data.map { it.type })
        // Triggers the adapter's load-more as reaching the list's end would; the next page is
        // appended after the fourth row.
        adapter.loadMoreModule.loadMoreToLoading()
        runUntil { adapter.data.takeIf { it.size > 4 } }
        // The second page begins with a specialTopic17 row.
        assertEquals("specialTopic17", adapter.data[4].type)
    }

    /** The category tab: all games by heat, then a tag narrows the list to its games. */
    @Test
    fun categoryTabFiltersByTag() {
        val tab = host(NewGameCategoryFragment())
        // names is evaluated again on each call. It finds the single CommonGameListFragment among
        // the tab's children and maps its adapter's game names, so after a tag change it reads
        // whichever list is shown then.
        val names = { runUntil { listOf(tab).flatMap { it.childFragmentManager.fragments }.filterIsInstance<CommonGameListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as CommonGameListAdapter? }.data.map { it.app?.name } }
        // Before a tag is picked the list holds more than three games, and the first is expected
        // to be the seed data's hottest game.
        assertEquals("星海远征", runUntil { names().takeIf { it.size > 3 } }.first())
        val tags = tab.requireView().findViewById<RecyclerView>(R.id.rv_type_list)
        // Clicking the tag at position 1 narrows the list to that tag's three games.
        runUntil { tags.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说"), runUntil { names().takeIf { it.size == 3 } })
    }

    /** The home search bar opens the search page; a keyword searched lists the games it names and is kept as history, which can be cleared. */
    @Test
    fun searchFromHomeListsMatchingGames() {
        val home = host(BmNewHomeFragment())
        Thread.sleep(450) // the search bar's tap waits out the shared 400 ms click guard
        // tvSearch is nullable; the !! fails the test if the search bar has no text view.
        home.requireView().findViewById<BmHomepageSearchView>(R.id.homePage_search).tvSearch!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BmSearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(BmSearchActivity::class.java, intent).setup().get()
        val edit = search.findViewById<EditText>(R.id.search_edit)
        edit.setText("仙")
        // IME_ACTION_SEARCH runs the search as the keyboard's search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The results fragment is added only after the search starts, so the test waits for its
        // adapter.
        val results = runUntil { search.supportFragmentManager.fragments.filterIsInstance<AppSearchListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as GameSearchAdapter? }
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说", "灵域仙途"), runUntil { results.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })

        // searched again, the page shows the word searched as history; clearing it empties the history
        search.finish()
        // A new page built from the same intent reads the stored history.
        val again = Robolectric.buildActivity(BmSearchActivity::class.java, intent).setup().get()
        // Waits until rv_pulltorefresh has its LocalHistoryAdapter before reading rows.
        val history = runUntil { again.findViewById<RecyclerView>(R.id.rv_pulltorefresh)?.takeIf { it.adapter is LocalHistoryAdapter } }
        assertEquals("仙", runUntil { history.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_text).text.toString())
        // view_delete empties the history at once: the adapter is empty and ll_actionbar is hidden
        // with no waiting.
        again.findViewById<View>(R.id.view_delete).performClick()
        assertEquals(0, history.adapter!!.itemCount)
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_actionbar).visibility)
        // A third page shows the clearing was stored, not only shown on screen.
        val reopened = Robolectric.buildActivity(BmSearchActivity::class.java, intent).setup().get()
        assertEquals(0, runUntil { reopened.findViewById<RecyclerView>(R.id.rv_pulltorefresh)?.adapter as LocalHistoryAdapter? }.itemCount)
    }

    /** An update of the app keeps the search history that the earlier version of its database holds. */
    @Test
    fun searchHistoryStaysThroughAnUpdateOfTheDatabase() {
        // Writes the database file bamen-db itself before the app opens it. Any earlier file is
        // deleted so the content is known.
        val file = app.getDatabasePath("bamen-db").apply { parentFile!!.mkdirs(); delete() }
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // Creates only the search table, with greenDAO's createTable and ifNotExists false.
            com.bamenshenqi.greendaolib.db.SearchEntityDao.createTable(org.greenrobot.greendao.database.StandardDatabase(it), false)
            it.execSQL("INSERT INTO SEARCH_ENTITY (KEY) VALUES ('剑')")
            // Version 1 marks the file as the earlier schema, so the app's open runs its upgrade
            // from that version.
            it.version = 1
        }
        // Clears BamenDBManager's singleton by reflection, so the next getInstance opens the file
        // just written and not a database opened earlier.
        val manager = com.bamenshenqi.greendaolib.db.BamenDBManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
        manager.set(null, null)
        try {
            val search = Robolectric.buildActivity(BmSearchActivity::class.java).setup().get()
            val history = runUntil { search.findViewById<RecyclerView>(R.id.rv_pulltorefresh)?.takeIf { it.adapter is LocalHistoryAdapter } }
            // The search row written into the version-1 file shows as history after the upgrade.
            assertEquals("剑", runUntil { history.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_text).text.toString())
            // The app-share table exists after the upgrade and is empty; count() would throw on a
            // missing table.
            assertEquals(0L, com.bamenshenqi.greendaolib.db.BamenDBManager.getInstance().daoSession.appShareInfoDao.count())
        } finally {
            // Cleared again even on failure, so later tests do not reuse a manager holding this
            // file.
            manager.set(null, null)
        }
    }

    /** A searched game with an empty tag list is listed, with no game type. */
    @Test
    fun aSearchedGameWithNoTagsIsListed() {
        // The added game's tags field is an empty JSON array.
        addGame(1023, "云梦无名") { add("tags", com.google.gson.JsonArray()) }
        val search = Robolectric.buildActivity(BmSearchActivity::class.java).setup().get()
        val edit = search.findViewById<EditText>(R.id.search_edit)
        edit.setText("云梦无名")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The row is read from the view holder, so the check covers binding a game with no tags.
        val results = runUntil { search.supportFragmentManager.fragments.filterIsInstance<AppSearchListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        val row = runUntil { results.findViewHolderForAdapterPosition(0) }.itemView
        // With no tags, the row's game-type view is hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_game_type).visibility)
    }

    /** A search that fails shows the error page; its retry searches again. */
    @Test
    fun aFailedSearchOffersARetry() {
        addGame(1024, "云梦残卷") { getAsJsonObject("app").addProperty("id", "x") } // an answer the app cannot read
        val search = Robolectric.buildActivity(BmSearchActivity::class.java).setup().get()
        val edit = search.findViewById<EditText>(R.id.search_edit)
        edit.setText("云梦残卷")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for the results fragment's adapter, which the failed search also sets up.
        val results = runUntil { search.supportFragmentManager.fragments.filterIsInstance<AppSearchListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as GameSearchAdapter? }
        // The retry button is inside the adapter's empty layout, which the failed load fills in.
        val retry = runUntil { results.emptyLayout?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry) }
        // Puts a numeric id back on the added game before retrying, so the retry succeeds.
        AppCenterTestSupport.backend.store.table("appcenter-games").last().getAsJsonObject("app").addProperty("id", 1024)
        retry.performClick()
        // The retry's result lists the added game alone.
        assertEquals(listOf("云梦残卷"), runUntil { results.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })
    }

    /** A "more" link lists the games of its data id. */
    @Test
    fun moreListShowsItsDataIdsGames() {
        // manage_dataid in the link chooses which games the page lists.
        val page = open("bm://page.category?manage_dataid=21&title=仙侠专题", BmMoreActivity::class.java)
        val list = runUntil { page.findViewById<RecyclerView>(R.id.app_common_recyclerview)?.adapter as AppCommonAdapter? }
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说", "灵域仙途"), runUntil { list.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })
    }

    /** The game-classification link opens the classification page, one block a category. */
    @Test
    fun classificationPageShowsItsCategories() {
        val page = open("bm://page.multi.tab?title=游戏分类", GameClassifyActivity::class.java)
        // Waits until three category fragments exist and each has a view before reading their
        // titles.
        val blocks = runUntil { page.supportFragmentManager.fragments.filterIsInstance<GameClassifyFragment>().takeIf { it.size == 3 && it.all { f -> f.view != null } } }
        assertEquals(listOf("角色扮演", "策略", "休闲"), blocks.map { it.requireView().findViewById<TextView>(R.id.text_view).text.toString() })
    }

    /** The online-games page opens on its recommended tab, laid out from its page's templates; the ranking and category tabs list their games. */
    @Test
    fun h5GamesOpenOnRecommendations() {
        val page = open("bm://page.appH5gameHome", H5GameHomePageActivity::class.java)
        // Waits for the recommended tab's fragment to have its view.
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<PlayOnlineRecommendFragment>().firstOrNull()?.view }
        val recommended = tab.findViewById<RecyclerView>(R.id.recycler_view)
        val list = recommended.adapter as HomeMultipleItemRvAdapter
        // The first template row has type title13.
        assertEquals("title13", runUntil { list.data.takeIf { it.isNotEmpty() } }.first().type)
        // Waits until the first row has been laid out with a height.
        runUntil("the recommendations laid out") { recommended.getChildAt(0)?.takeIf { it.height > 0 } }
        // the blocks end in the online games' list, which pages on below them
        assertEquals(listOf("方块大作战", "海岛农场"), runUntil("the games below the blocks") { list.data.mapNotNull { it.appInfoData?.app?.name }.takeIf { it.isNotEmpty() } })
        // a game's row shows its first two tags, then its package's size
        val row = list.data.indexOfFirst { it.appInfoData?.app?.name == "方块大作战" }
        recommended.scrollToPosition(row)
        // Example of the row text: two tags joined by a middle dot, then two spaces and the
        // package size, 30M.
        assertEquals("消除 · 跑酷  30M", runUntil { recommended.findViewHolderForAdapterPosition(row) }.itemView.findViewById<TextView>(R.id.tv_tags_show).text.toString())

        // The tab titles come from the indicator's CommonNavigator; index 1 is the ranking tab and
        // index 2 the category tab.
        val tabs = page.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator
        (tabs.getPagerTitleView(1) as View).performClick()
        // The ranking list is two fragment levels down: inside PlayOnlineListFragment's child
        // AppCommonListFragment.
        val ranking = runUntil {
            page.supportFragmentManager.fragments.filterIsInstance<PlayOnlineListFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<AppCommonListFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.app_common_recyclerview)?.adapter as AppCommonAdapter?
        }
        assertEquals(listOf("方块大作战", "海岛农场"), runUntil { ranking.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })

        (tabs.getPagerTitleView(2) as View).performClick()
        // The category tab's list is likewise inside PlayOnlineClassifyFragment's child
        // PlayOnlineCommentFragment.
        val classified = runUntil {
            page.supportFragmentManager.fragments.filterIsInstance<PlayOnlineClassifyFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<PlayOnlineCommentFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as GameListAdapter?
        }
        // The category tab's default list holds one game.
        assertEquals(listOf("方块大作战"), runUntil { classified.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })
    }

    /** Another sub-category on the online games' category tab replaces the list below, rather than adding one over it. */
    @Test
    fun anOnlineSubCategoryReplacesTheList() {
        val page = open("bm://page.appH5gameHome", H5GameHomePageActivity::class.java)
        (runUntil { page.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as? CommonNavigator }.getPagerTitleView(2) as View).performClick()
        // Waits until the classify fragment has added its first child list before another
        // sub-category is picked.
        val classify = runUntil { page.supportFragmentManager.fragments.filterIsInstance<PlayOnlineClassifyFragment>().firstOrNull()?.takeIf { it.childFragmentManager.fragments.isNotEmpty() } }
        val rows = classify.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { rows.findViewHolderForAdapterPosition(1) }.itemView.performClick() // 模拟经营
        // singleOrNull passes only when exactly one list fragment remains and its filter argument
        // is tag:17; a second list added over the first keeps runUntil waiting.
        runUntil("one list, of that sub-category") {
            classify.childFragmentManager.fragments.filterIsInstance<PlayOnlineCommentFragment>().singleOrNull()?.takeIf { it.requireArguments().getString("filter") == "tag:17" }
        }
    }

    /** The new-games page opens on the first launches, newest first. */
    @Test
    fun newGamesOpenOnFirstLaunches() {
        val page = open("bm://page.newGamePublish", NewGameActivity::class.java)
        // Waits for the first-launches tab fragment to have its view.
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<NewGameStartFragment>().firstOrNull()?.view }
        val list = tab.findViewById<RecyclerView>(R.id.recycler_view).adapter as AppColumnListAdapter
        // take(3) compares only the first three launches.
        assertEquals(listOf("神木传说", "方块大作战", "跑酷少年"), runUntil { list.data.takeIf { it.isNotEmpty() } }.take(3).map { it.app?.name })
    }

    /** The single-player page lays out its page's templates. */
    @Test
    fun singleGamesShowTheirPage() {
        val page = open("bm://page.singleGame", OfficialStandAloneActivity::class.java)
        val list = runUntil { page.findViewById<RecyclerView>(R.id.id_rv)?.adapter as HomeMultipleItemRvAdapter? }
        // Compares the first two template types only.
        assertEquals(listOf("title13", "category3"), runUntil { list.data.takeIf { it.size >= 2 } }.take(2).map { it.type })
    }

    /** The reservation page lists the games still to come, soonest first; the first row plays its game's video in the row's player, and a full-screen landscape video leaves the page in portrait when released. */
    @Test
    fun reservationsListUpcomingGames() {
        // the device's media player is given the trailer's length, as it would read it from the stream
        val trailer = Backend.start().baseUrl + "files/trailer-1010.mp4"
        // Registers a duration of 60000 ms and a preparation delay of 0 for the trailer's URL with
        // ShadowMediaPlayer, which needs media info for a data source before it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(trailer), null), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Goes through JumpRouter directly instead of open(), because the test keeps the
        // ActivityController to pause the page later.
        JumpRouter.openJumpUrl(app, "bm://page.new.game.appointment", null)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewGameAppointmentActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(NewGameAppointmentActivity::class.java, started).setup()
        val rows = screen.get().findViewById<RecyclerView>(R.id.recycler_view)
        val list = runUntil { rows.adapter as NewTourReservationAdapter? }
        assertEquals(listOf("铁骑天下", "灵域仙途"), runUntil { list.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })
        // The first row's player_container is where the row's VideoView is placed.
        val container = runUntil { rows.findViewHolderForAdapterPosition(0) }.itemView.findViewById<FrameLayout>(R.id.player_container)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the page starts the first row's video 200 ms after its rows load
        // Waits until the container's first child is a VideoView.
        val player = runUntil("the row's player") { container.getChildAt(0) as? VideoView }
        // takeIf turns false into null, so runUntil waits until the player reports it is playing.
        runUntil("the video to play") { player.isPlaying.takeIf { it } }

        // turned full screen in landscape, the trailer is released when the page is left: the page is back in portrait
        player.findViewById<View>(xyz.doikki.videocontroller.R.id.fullscreen).performClick()
        // Full screen asks the page for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().requestedOrientation)
        // Pausing the page releases the player, after which the page asks for portrait again.
        screen.pause()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.get().requestedOrientation)
    }

    /** A recommended-games notice lists the games of its data id. */
    @Test
    fun noticeListsItsGames() {
        val page = open("bm://notice.details?id=41", GoodGamePushActivity::class.java)
        // Waits for the notice page's adapter to be set.
        val list = runUntil { page.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as AppColumnListAdapter? }
        assertEquals(listOf("神木传说", "方块大作战", "跑酷少年"), runUntil { list.data.takeIf { it.isNotEmpty() } }.take(3).map { it.app?.name })
    }

    /** A tab link opens the tabbed list; its first tab lists the games of its first sub tab. */
    @Test
    fun tabbedListShowsFirstTabsGames() {
        val page = open("bm://page.tab?pageCode=multi-tab-game-classification&title=分类", AppCommonIndicatorActivity::class.java)
        // The list fragment may be a direct fragment or the child of a tab fragment, so both
        // levels are searched.
        val list = runUntil {
            page.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<AppCommonListFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.app_common_recyclerview)?.adapter as AppCommonAdapter?
        }
        // The first sub tab's games, in the page's order.
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说"), runUntil { list.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })
    }

    /** The classify tab page shows each tab's games under it, a game added to the table in its category's tab. */
    @Test
    fun tabbedClassifyShowsEachTabsGames() {
        // _customCategoryId 2 and _hot 960 put the added game in the second tab's category, first
        // in heat order.
        addGame(1021, "棋局天下") { addProperty("_customCategoryId", 2); addProperty("_hot", 960) }
        val page = open("bm://page.tab?pageCode=yy-multi-tab-classify&title=分类", AppCommonIndicatorActivity::class.java)
        val pager = page.findViewById<ViewPager>(R.id.view_pager)
        for ((tab, names) in listOf("休闲" to listOf("消消乐园", "跑酷少年", "方块大作战", "海岛农场"), "策略" to listOf("棋局天下", "三国烽火", "王城守卫", "围棋宗师"))) {
            // Tab titles may not be built yet, so runUntil waits for the one with this text.
            runUntil { views<TextView>(page.findViewById(R.id.magic_indicator)).firstOrNull { it.text.toString() == tab } }.performClick()
            // The fragment checked is the pager's current page, so a click that did not move the
            // pager fails the list check.
            val shown = page.fragments[pager.currentItem]
            // Waits for the tab's AppCommonListFragment view, since the list fragment is a child
            // of the page fragment.
            val list = runUntil { shown.childFragmentManager.fragments.filterIsInstance<AppCommonListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.app_common_recyclerview) }
            assertEquals(names, runUntil { (list.adapter as AppCommonAdapter?)?.data?.takeIf { it.isNotEmpty() } }.map { it.app?.name })
            val first = runUntil { list.findViewHolderForAdapterPosition(0) }.itemView // laid out under the tabs
            // Only for the tab that holds the added game, its laid-out first row must show that
            // game's name.
            if (tab == "策略") assertEquals(true, views<TextView>(first).any { it.text.toString() == "棋局天下" })
        }
    }

    /** The home menu's 仙侠 entry opens its tab page, whose hottest tab lists the tag's games from the table, a game added with the tag first. */
    @Test
    fun xianxiaMenuListsTheTagsGames() {
        // _tagIds [11] gives the added game the tag the menu entry lists, and _hot 990 puts it
        // first.
        addGame(1022, "御剑九霄") { add("_tagIds", com.google.gson.JsonParser.parseString("[11]")); addProperty("_hot", 990) }
        val page = fromHomeMenu("仙侠", ThreeLevelClassificationActivity::class.java)
        // The tab page opens with two tabs, in this order.
        assertEquals(listOf("最热", "最新"), runUntil { views<TextView>(page.findViewById(R.id.magic_indicator)).map { it.text.toString() }.takeIf { it.isNotEmpty() } })
        // firstOrNull with isResumed picks the shown tab's fragment and not another tab's fragment
        // that the pager keeps.
        val list = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ClassificationCommentFragment>().firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        assertEquals(listOf("御剑九霄", "星海远征", "仙剑问情", "神木传说"), runUntil { (list.adapter as GameClassificationAdapter?)?.data?.takeIf { it.isNotEmpty() } }.map { it?.app?.name })
        // The first laid-out row shows the added game's name.
        assertEquals(true, views<TextView>(runUntil { list.findViewHolderForAdapterPosition(0) }.itemView).any { it.text.toString() == "御剑九霄" })
    }

    /** The first-launches page lays out its page's templates. */
    @Test
    fun firstLaunchesShowTheirPage() {
        val page = open("bm://page.new.game.starting", NewGameStartingActivity::class.java)
        val list = runUntil { page.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as HomeMultipleItemRvAdapter? }
        // Compares the first two template types only.
        assertEquals(listOf("title13", "category3"), runUntil { list.data.takeIf { it.size >= 2 } }.take(2).map { it.type })
    }

    /** The topics page lists the topics; a tap opens the topic's page with its games. */
    @Test
    fun topicsOpenTheirGames() {
        val page = open("bm://page.special.list", AllTopicsActivity::class.java)
        val topics = runUntil { page.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as AllTopicsAdapter? }
        // The topics, in the order the backend returns them.
        assertEquals(listOf("仙侠奇缘", "运筹帷幄", "轻松一刻"), runUntil { topics.data.takeIf { it.isNotEmpty() } }.map { it.name })
        // Tapping the first topic starts ThematicDetailsActivity for it.
        runUntil { page.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ThematicDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(ThematicDetailsActivity::class.java, intent).setup().get()
        val games = runUntil { details.supportFragmentManager.fragments.filterIsInstance<ThematicGameFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as AppCommonAdapter? }
        // The topic's first game is expected to be the seed data's hottest game.
        assertEquals("星海远征", runUntil { games.data.takeIf { it.isNotEmpty() } }.first().app?.name)
    }

    /** A comment posted on a topic's comment tab is listed there; a reply to it is listed on its details page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTopicCommentIsListedAndTakesAReply() {
        // Posting a comment needs a signed-in user.
        AppCenterTestSupport.signedIn()
        val topic = open("bm://page.special.details?specialId=31", ThematicDetailsActivity::class.java)
        // Waits until the pager has both tabs before moving to the comment tab at index 1.
        val pager = runUntil { topic.findViewById<ViewPager>(R.id.view_pager).takeIf { (it.adapter?.count ?: 0) == 2 } }
        pager.currentItem = 1
        val button = topic.findViewById<Button>(R.id.action_button)
        // Drains the main looper so the button's text and layout reflect the comment tab.
        shadowOf(Looper.getMainLooper()).idle()
        // The button reads 写评论 on the screen, in one line within its width.
        assertTrue(button.isShown)
        assertEquals("写评论", button.text.toString())
        // lineCount 1 checks that the label fits the button's width.
        assertEquals(1, button.lineCount)
        AppCenterTestSupport.tap(button)
        // The post page is started for a result, and the test builds it from the recorded intent.
        val started = shadowOf(topic).nextStartedActivityForResult
        val post = Robolectric.buildActivity(PostCommentActivity::class.java, started.intent).setup().get()
        post.findViewById<EditText>(R.id.post_comment_content).setText("这个专题的游戏都不错")
        AppCenterTestSupport.tap(post.findViewById(R.id.post_comment_commit))
        // The post page finishes once the comment is sent.
        AppCenterTestSupport.untilTrue("the comment to be sent") { post.isFinishing }
        // Hands the topic page the post page's result with code 3003. After that, the comment tab
        // is expected to list the new comment.
        shadowOf(topic).receiveResult(started.intent, 3003, null)
        val tab = topic.supportFragmentManager.fragments.filterIsInstance<ThematicCommentFragment>().single()
        val comments = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The tab must list exactly the posted comment.
        AppCenterTestSupport.untilTrue("the comment in the tab") { (comments.adapter as ThematicCommentAdapter).data.map { it.content } == listOf("这个专题的游戏都不错") }

        // Taps the first comment row, which starts the comment's details page.
        pick(comments) { true }
        val details = Robolectric.buildActivity(CommentDetailsActivity::class.java, runUntil { shadowOf(app).nextStartedActivity }).setup().get()
        details.findViewById<EditText>(R.id.edit_text).setText("同意")
        AppCenterTestSupport.tap(details.findViewById(R.id.button))
        val replies = details.findViewById<RecyclerView>(R.id.recycler_view).adapter as CommentReplyAdapter
        // The reply list must hold exactly the sent reply.
        AppCenterTestSupport.untilTrue("the reply") { replies.data.map { it.content } == listOf("同意") }
    }

    /** The comment tab, its view made again while it lives on (as a back stack does), lists the topic's comments again; a reply sent meanwhile is no harm. */
    @Test
    fun aTopicCommentTabListsAgainInItsNewView() {
        // newInstance takes the topic id 31 and the topic's name.
        val tab = host(ThematicCommentFragment.newInstance(31, "仙侠奇缘"))
        // Detaching destroys the tab's view but keeps the fragment, as a back stack does.
        tab.parentFragmentManager.beginTransaction().detach(tab).commitNow()
        // The reply event arrives while the tab has no view; the test passes only if handling it
        // does not fail.
        EventBus.getDefault().post(ReplySuccessEvent())
        // The comment is put straight into the store, so only the reattached view's own load can
        // bring it in.
        AppCenterTestSupport.backend.store.table("appcenter-topic-comments") += JsonParser.parseString(
            """{"id": 9001, "targetId": 31, "userId": 10001, "userInfo": {"id": 10001, "userName": "玩家"}, "content": "这个专题的游戏都不错",
                "score": 0, "createTime": 0, "commentCount": {"praiseCount": 0, "replyCount": 0}, "commentFileList": []}""").asJsonObject
        // Attaching creates a new view, whose list must load the comment again.
        tab.parentFragmentManager.beginTransaction().attach(tab).commitNow()
        val comments = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppCenterTestSupport.untilTrue("the comment in the new view") { (comments.adapter as ThematicCommentAdapter).data.map { it.content } == listOf("这个专题的游戏都不错") }
    }

    /** Of two new-game lists, or two common lists, the one closed first leaves the download dispatcher with the other's screen. */
    @Test
    fun aClosedListLeavesTheDispatcherToTheOpenOne() {
        // Each fragment is hosted in its own activity. Removing the older one must leave
        // MessageDispatcher's context set to the newer one's activity.
        val older = host(NewGameStartFragment())
        val newer = host(NewGameStartFragment())
        older.parentFragmentManager.beginTransaction().remove(older).commitNow()
        assertEquals(newer.requireActivity(), MessageDispatcher.getInstance().context)
        // The same check is repeated for two common lists.
        val olderList = host(AppCommonListFragment.newInstance(null))
        val newerList = host(AppCommonListFragment.newInstance(null))
        olderList.parentFragmentManager.beginTransaction().remove(olderList).commitNow()
        assertEquals(newerList.requireActivity(), MessageDispatcher.getInstance().context)
    }

    /** A game added to the games table lists under its category by its name and opens its own detail page, its studio as developer. */
    @Test
    fun aNewGameListsByNameAndOpensItsDetail() {
        AppCenterTestSupport.signedIn()
        val games = AppCenterTestSupport.backend.store.table("appcenter-games")
        // The new game copies the first seed game. It gets id 1099, its own name and studio, and a
        // jump link to its detail; _hot 5000 puts it first in the category.
        games += games.first().deepCopy().apply {
            get("app").asJsonObject.apply {
                addProperty("id", 1099); addProperty("name", "星际新游"); addProperty("masterName", "星际新游")
                addProperty("displayCompanyName", "新星工作室"); addProperty("jumpUrl", "bm://app.details?appId=1099")
            }
            addProperty("_hot", 5000)
        }
        try {
            val page = open("bm://page.classification?title=角色扮演&customCategoryId=1", CommonGameCategoryActivity::class.java)
            val category = runUntil { page.supportFragmentManager.fragments.filterIsInstance<CommonGameCategoryFragment>().singleOrNull() }
            // Waits for the category's single child list fragment to have its view.
            val list = runUntil { category.childFragmentManager.fragments.filterIsInstance<CommonGameListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
            runUntil { (list.adapter as CommonGameListAdapter).data.takeIf { it.isNotEmpty() } }
            // Lays out the list on each poll until the first row's view holder exists; that row is
            // checked for the new name and then tapped.
            runUntil { list.layOut(); list.findViewHolderForAdapterPosition(0)?.itemView }.let { row ->
                assertEquals("星际新游", row.findViewById<TextView>(R.id.tv_app_name).text.toString())
                row.performClick()
            }
            // The row's tap starts BmAppDetailActivity, built from the recorded intent.
            val detail = Robolectric.buildActivity(BmAppDetailActivity::class.java, runUntil { shadowOf(app).nextStartedActivity }).setup().get()
            // binding and headerView are nullable until the detail has bound, so the name is read
            // through safe calls and polled.
            assertEquals("星际新游", runUntil { detail.binding?.headerView?.findViewById<TextView>(R.id.tv_app_name)?.text?.toString()?.takeIf { it.isNotEmpty() } })
            val tail = runUntil { detail.supportFragmentManager.fragments.filterIsInstance<AppDetailsTailFragment>().singleOrNull()?.view }
            // The developer line shows displayCompanyName after its prefix.
            assertEquals("开发者：新星工作室", runUntil { tail.findViewById<TextView>(R.id.tv_developer).text.toString().takeIf { it.isNotEmpty() } })
        } finally {
            // Resets the backend here as well, before forgetAdded runs.
            AppCenterTestSupport.backend.reset()
        }
    }

    /** A tab page's category tab lists the games of its first category's first sub-category; another sub-category shows its own list. */
    @Test
    fun subCategoryTabListsItsGames() {
        // Opens the deals tab page with id 42.
        val page = open("bm://page.newTab?code=deals&title=福利专区&id=42", ThreeLevelClassificationActivity::class.java)
        // Waits for the classification fragment to be resumed.
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ThreeLevelClassificationFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // games is evaluated again on each call, so after a chip click it reads the list that is
        // shown then.
        val games = { runUntil { tab.childFragmentManager.fragments.filterIsInstance<ClassificationCommentFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as GameClassificationAdapter? }.data.map { it?.app?.name } }
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说"), runUntil { games().takeIf { it.isNotEmpty() } })
        val chips = tab.requireView().findViewById<LinearLayout>(R.id.secondary_panel)
        // The secondary panel's chips, in order.
        assertEquals(listOf("全部", "仙侠"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        // Clicking the second chip switches to its sub-category's list.
        chips.getChildAt(1).performClick()
        // That sub-category lists four games.
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说", "灵域仙途"), runUntil { games().takeIf { it.size == 4 } })
    }

    /** The home feed's ranking row opens the game rankings on its shown ranking (热门榜), listing the games by heat. */
    @Test
    fun rankingRowOpensTheRankings() {
        val home = host(BmNewHomeFragment())
        val feed = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the feed holds a topSelling row.
        val adapter = runUntil { (feed.adapter as HomeMultipleItemRvAdapter?)?.takeIf { it.data.any { row -> row.type == "topSelling" } } }
        val position = adapter.data.indexOfFirst { it.type == "topSelling" }
        // Scrolls there so the row gets a view holder that can be clicked.
        feed.scrollToPosition(position)
        runUntil { feed.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AppCommonIndicatorActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(AppCommonIndicatorActivity::class.java, intent).setup().get()
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<AppCommonListFragment>().firstOrNull()?.view }
        // The rankings page opens on its first tab.
        assertEquals(0, page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem)
        val list = tab.findViewById<RecyclerView>(R.id.app_common_recyclerview).adapter as AppCommonAdapter
        // The first tab's list is expected to start with the seed data's hottest game.
        assertEquals("星海远征", runUntil { list.data.takeIf { it.isNotEmpty() } }.first().app?.name)
    }

    /** Each game of the home feed's download row shows its own corner mark, not the first game's. */
    @Test
    fun homeDownloadRowShowsEachGamesCornerMark() {
        // Gives seed game 1002 one corner mark that points at the backend's icon file.
        AppCenterTestSupport.backend.store.table("appcenter-games").first { it["app"].asJsonObject["id"].asInt == 1002 }
            .add("appCornerMarks", com.google.gson.JsonParser.parseString("""[{"appId": 1002, "cornerMarkUrl": "${AppCenterTestSupport.backend.baseUrl}files/icon.png", "id": 1}]"""))
        val home = host(BmNewHomeFragment())
        val feed = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the category3 row's second game carries marks, so the feed holds the edited
        // data.
        val adapter = runUntil { (feed.adapter as HomeMultipleItemRvAdapter?)?.takeIf { it.data.any { row -> row.type == "category3" && row.homeAppInfoDatas?.getOrNull(1)?.appCornerMarks != null } } }
        // Lays out the feed on each poll until the category3 row has a view holder.
        val row = runUntil { feed.layOut(); feed.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.type == "category3" }) }.itemView
        // Of the row's first three game items, only the second, game 1002, shows its mark.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), views<BmRecommendAppItemH>(row).take(3).map { it.findViewById<View>(R.id.iv_recommend_app_mark).visibility })
    }

    /** A banner row that the server sends without entries binds empty instead of failing the feed. */
    @Test
    fun anEmptyBannerRowBinds() {
        val home = host(BmNewHomeFragment())
        val feed = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = runUntil { (feed.adapter as HomeMultipleItemRvAdapter?)?.takeIf { it.data.isNotEmpty() } }
        // Inserts a banner template with empty data at the top. It is converted the way the feed
        // converts server templates, which gives a banner10 row.
        adapter.addData(0, HomeMultipleTypeModel.transformTemplatesDatas(app, listOf(BmHomeNewTemplates().apply { code = "banner"; orderStyle = 10; data = mutableListOf() })))
        feed.scrollToPosition(0)
        assertEquals("banner10", adapter.data[0].type)
        // Binding position 0 must produce a view holder; an exception while binding would fail the
        // test.
        runUntil { feed.layOut(); feed.findViewHolderForAdapterPosition(0) }
    }

    /** A category link opens the category page on its one category, listing its games by heat. */
    @Test
    fun categoryPageListsItsCategorysGames() {
        val page = open("bm://page.classification?title=角色扮演&customCategoryId=1", CommonGameCategoryActivity::class.java)
        // Waits until exactly one category fragment is attached.
        val category = runUntil { page.supportFragmentManager.fragments.filterIsInstance<CommonGameCategoryFragment>().singleOrNull() }
        val list = runUntil { category.childFragmentManager.fragments.filterIsInstance<CommonGameListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as CommonGameListAdapter? }
        // The category's games in heat order.
        assertEquals(listOf("星海远征", "仙剑问情", "神木传说"), runUntil { list.data.takeIf { it.isNotEmpty() } }.map { it.app?.name })
    }

    /** A category link that names a package size opens with that size chosen, the size its list is narrowed to. */
    @Test
    fun aCategoryLinkWithASizeShowsThatSize() {
        // The size bounds are in bytes: 104857600 is 100 × 1048576 and 1073741824 is 1024 ×
        // 1048576, shown as 100M-1G.
        val page = open("bm://page.classification?title=角色扮演&customCategoryId=1&packageSizeStart=104857600&packageSizeEnd=1073741824", CommonGameCategoryActivity::class.java)
        val category = runUntil { page.supportFragmentManager.fragments.filterIsInstance<CommonGameCategoryFragment>().singleOrNull()?.view }
        // The chosen size label appears once the category view is bound.
        assertEquals("100M-1G", runUntil { category.findViewById<TextView>(R.id.tv_game_size).text.toString().takeIf { it.isNotEmpty() } })
    }

    /** The 0-yuan zone lists its games with their vouchers; a signed-in user claims one, and a voucher none remain of is refused. */
    @Test
    fun zeroYuanZoneClaimsAVoucher() {
        AppCenterTestSupport.signedIn(10001)
        val page = open("bm://page.newTab?code=deals&title=福利专区", ThreeLevelClassificationActivity::class.java)
        val zone = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ZeroYuanZoneFragment>().firstOrNull() }
        val list = runUntil { zone.childFragmentManager.fragments.filterIsInstance<ZeroYuanTagFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // Waits for the zone's first tag list to hold deals.
        val deals = runUntil { (list.adapter as ZeroYuanTagAdapter).data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("星海远征", "三国烽火", "消消乐园"), deals.map { it.app?.name })
        // The first deal's vouchers, by amount.
        assertEquals(listOf("10元", "30元"), deals[0].vouchers?.map { it.amount })
        // coupon scrolls to row and returns that row's coupon view at index. It looks the view up
        // again on each call, since rebinding can change it.
        val coupon = { row: Int, index: Int -> list.scrollToPosition(row); (runUntil { list.findViewHolderForAdapterPosition(row) }.itemView.findViewById<LinearLayout>(R.id.ll_coupon_container)).getChildAt(index) }
        coupon(0, 0).findViewById<TextView>(R.id.btn_coupon_receive).performClick()
        // The claim completes asynchronously; the button's text changes once it does.
        runUntil { coupon(0, 0).findViewById<TextView>(R.id.btn_coupon_receive).text.toString().takeIf { it == "已领取" } }
        // After the claim, the first coupon shows 40%.
        assertEquals("40%", coupon(0, 0).findViewById<TextView>(R.id.tv_coupon_percent).text.toString())
        // Exactly one claim is stored, for user 10001.
        assertEquals(10001, AppCenterTestSupport.backend.store.table("zero-voucher-claims").single()["userId"].asInt)

        // The second row's first voucher has none left: a toast appears and the button keeps its
        // unclaimed text.
        coupon(1, 0).findViewById<TextView>(R.id.btn_coupon_receive).performClick()
        assertEquals("代金券已领完", runUntil { ShadowToast.getTextOfLatestToast() })
        assertEquals("领取", coupon(1, 0).findViewById<TextView>(R.id.btn_coupon_receive).text.toString())
    }

    /** A zone whose tab list comes back empty, its tab bar shown: a tab tapped keeps the page as it is. */
    @Test
    fun aZoneWithNoTabsKeepsItsPageOnATabTap() {
        @Suppress("UNCHECKED_CAST")
        val seeds = Store::class.java.getDeclaredField("seeds").apply { isAccessible = true }.get(AppCenterTestSupport.backend.store) as MutableMap<String, JsonElement>
        val deals = AppCenterTestSupport.backend.store.seed("zero-deals")
        // The copy sets tab 2 in tabStatus to shown, with an empty dataList.
        seeds["zero-deals"] = deals.deepCopy().apply { asJsonObject.getAsJsonObject("tabStatus").add("2", JsonParser.parseString("""{"showOrHide": 1, "dataList": []}""")) }
        try {
            val page = open("bm://page.newTab?code=deals&title=福利专区", ThreeLevelClassificationActivity::class.java)
            val zone = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ZeroYuanZoneFragment>().firstOrNull() }
            // Waits until the zone's single LoadLayout shows SuccessCallback, so the page has
            // loaded before the tap.
            runUntil { zone.view?.let { views<LoadLayout>(it) }?.singleOrNull()?.takeIf { it.currentCallback == SuccessCallback::class.java } }
            zone.requireView().findViewById<TextView>(R.id.tv_tab_second).performClick()
            // The tab bar stays visible after the tap.
            assertEquals(View.VISIBLE, zone.requireView().findViewById<View>(R.id.fl_tab_container).visibility)
            // No child fragment is added for the empty tab.
            assertEquals(emptyList<Fragment>(), zone.childFragmentManager.fragments)
        } finally {
            // The original seed is put back even if the test fails.
            seeds["zero-deals"] = deals
        }
    }

    /** The zone's free-gift tab lists its games; a VIP gift asks a user below its level to upgrade, with the growth still needed. */
    @Test
    fun freeGiftTabAsksForTheGiftsVipLevel() {
        AppCenterTestSupport.signedIn(10001)
        val page = open("bm://page.newTab?code=deals&title=福利专区", ThreeLevelClassificationActivity::class.java)
        val zone = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ZeroYuanZoneFragment>().firstOrNull() }
        // Waits for the third tab's title text before tapping it.
        runUntil { zone.view?.findViewById<TextView>(R.id.tv_tab_third)?.takeIf { it.text.isNotEmpty() } }.performClick()
        val list = runUntil { zone.childFragmentManager.fragments.filterIsInstance<FreeGiftOneYuanFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // The free-gift tab's games, in order.
        assertEquals(listOf("跑酷少年", "方块大作战"), runUntil { (list.adapter as FreeGiftOneYuanAdapter).data.takeIf { it.isNotEmpty() } }.map { it.app?.name })
        // Taps the first gift's extra_text on the first row.
        runUntil { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<LinearLayout>(R.id.ll_gift_container).getChildAt(0).findViewById<TextView>(R.id.extra_text).performClick()
        val dialog = runUntil { ShadowDialog.getLatestDialog() as? UpgradeVipDialog }
        // The dialog names the level and the growth still needed.
        assertEquals("升级到VIP1即可领取VIP1专属礼包，还需50成长值", dialog.findViewById<TextView>(R.id.tv_upgrade_instructions).text.toString())
    }

    /** Once a 1-yuan pack's order is paid, the 1-yuan tab opens the bought page, which shows the pack's code from its order. */
    @Test
    fun aBoughtOneYuanPackShowsItsCode() {
        AppCenterTestSupport.signedIn(10001)
        // the payment stand-in never pays: the test marks the pack's order paid
        AppCenterTestSupport.backend.store.table("gift-orders") += JsonObject().apply {
            addProperty("orderNo", "GO-one")
            addProperty("bmbOrderNo", "BMB-one")
            addProperty("userId", 10001)
            addProperty("giftBagId", 602)
            addProperty("amount", 100)
            addProperty("payStatus", 1)
        }
        // Opens the deals tab page with id 44.
        val page = open("bm://page.newTab?code=deals&title=福利专区&id=44", ThreeLevelClassificationActivity::class.java)
        // Waits until the 1-yuan fragment is resumed before the event is posted.
        runUntil { page.supportFragmentManager.fragments.filterIsInstance<FreeGiftOneYuanFragment>().firstOrNull()?.takeIf { it.isResumed } }
        EventBus.getDefault().post(VipGiftBuySuccessEvent("BMB-one")) // as SecurePaymentActivity does once the order is paid
        // Other activities may be started as well; takeIf drops each recorded intent that is not
        // for OneYuanBoughtActivity until that one comes.
        val intent = runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == OneYuanBoughtActivity::class.java.name } }
        val bought = Robolectric.buildActivity(OneYuanBoughtActivity::class.java, intent).setup().get()
        // The pack's code, read from its order, appears after loading.
        assertEquals("礼包码：FKDZZ-ONE-0001", runUntil { bought.findViewById<TextView>(R.id.cdk_text).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("一元礼包", bought.findViewById<TextView>(R.id.name_text).text.toString())
    }

    /** A new-game row rebound to a game without a video shows no thumbnail of the game before it, and a tap on it plays nothing. */
    @Test
    fun aNewGameRowWithoutAVideoKeepsNoEarlierVideo() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = HomeMultipleItemRvAdapter(700, null) // as the first-launches page builds it
        // A bare list in a plain activity, so only this adapter's binding is exercised.
        val feed = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); this.adapter = adapter }
        page.setContentView(feed)
        val played = ArrayList<String?>()
        (adapter.getItemProvider(2100) as NewGameProvider).playClickListener = { name, _, _, _, _ -> played += name }
        // game builds an AppInfoEntity with a name and an optional video.
        val game = { name: String, video: AppVideoEntity? -> AppInfoEntity().apply { app = AppEntity().apply { this.name = name; masterName = name }; appVideo = video } }
        val trailer = AppVideoEntity().apply { url = "${AppCenterTestSupport.backend.baseUrl}files/trailer-1010.mp4"; thumbnail = "${AppCenterTestSupport.backend.baseUrl}files/icon.png" }
        // First binds a game that has a trailer and a thumbnail.
        adapter.setList(HomeMultipleTypeModel.transformNewGameDatas(listOf(game("星海远征", trailer))))
        val thumb = runUntil { feed.layOut(); feed.findViewHolderForAdapterPosition(0) }.itemView.findViewById<ImageView>(R.id.thumb)
        // Waits until Glide has set the thumbnail in place of any ColorDrawable placeholder.
        runUntil("the thumbnail") { thumb.drawable?.takeIf { it !is ColorDrawable } }

        // Rebinding with a game without a video reuses the same row view.
        adapter.setList(HomeMultipleTypeModel.transformNewGameDatas(listOf(game("仙剑问情", null))))
        val row = runUntil { feed.layOut(); feed.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("仙剑问情", row.findViewById<TextView>(R.id.tv_item_app_name).text.toString())
        // The same ImageView is in use, so the check covers a recycled view.
        assertSame(thumb, row.findViewById<ImageView>(R.id.thumb))
        // The earlier game's thumbnail is cleared from it.
        assertNull(thumb.drawable)
        AppCenterTestSupport.tap(thumb)
        // Tapping the cleared thumbnail starts no playback.
        assertEquals(emptyList<String?>(), played)
    }

    /** A topic's game slot rebound to a game without corner marks shows none of the game's before it. */
    @Test
    fun aTopicGameWithoutCornerMarksKeepsNoEarlierMark() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = HomeMultipleItemRvAdapter(700, null)
        val feed = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); this.adapter = adapter }
        page.setContentView(feed)
        // topic builds a one-game special-topic row whose game has the given marks.
        val topic = { marks: List<AppCornerMarkEntity>? ->
            val game = BmAppSubInfoEntity().apply { app = AppEntity().apply { name = "星海远征" }; appCornerMarks = marks }
            HomeMultipleTypeModel.transformSpecialTopicDatas(listOf(BmHomeNewTemplates().apply { data = mutableListOf(BmHomeAppInfoEntity().apply { subList = listOf(game) }) }))
        }
        // mark lays out the feed and returns the left icon of the topic's first game slot.
        val mark = { runUntil { feed.layOut(); feed.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.iv_special_single_item1).findViewById<View>(R.id.app_left_icon) }
        adapter.setList(topic(listOf(AppCornerMarkEntity(1001, "${AppCenterTestSupport.backend.baseUrl}files/icon.png", 1))))
        val first = mark()
        // With one mark the icon is visible.
        assertEquals(View.VISIBLE, first.visibility)
        adapter.setList(topic(null))
        // The same view is rebound, not a new one.
        assertSame(first, mark())
        // Without marks the icon is hidden.
        assertEquals(View.GONE, first.visibility)
    }

    /** Two rounded-image sizes in use at once: each draws its images with its own corner radius. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun roundedImagesKeepTheirOwnCornerRadius() {
        // Makes a radius-1 transformation, then a radius-20 one; drawing with the first must still
        // use radius 1.
        val small = RoundedCornersTransformation(1)
        RoundedCornersTransformation(20) // another list's images, set up after
        val square = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // get() of the resource that transform returns is the rounded bitmap.
        val rounded = small.transform(app, BitmapResource.obtain(square, Glide.get(app).bitmapPool)!!, 60, 60).get()
        // Pixel (3, 3) of a 60×60 red square stays red with radius 1; a radius-20 corner, centred
        // at (20, 20), would cut it away, since it lies about 24 from that centre.
        assertEquals(Color.RED, rounded.getPixel(3, 3))
    }

    /** Adds a game to the backend's games table: a copy of the first seed game under a new id and name, changed by [edit]. */
    private fun addGame(id: Int, name: String, edit: JsonObject.() -> Unit) {
        val games = AppCenterTestSupport.backend.store.table("appcenter-games")
        games += games.first().deepCopy().apply {
            // Sets both id and appId, and both name and masterName, so the copy carries none of
            // the seed game's values for these.
            getAsJsonObject("app").apply { addProperty("id", id); addProperty("appId", id); addProperty("name", name); addProperty("masterName", name) }
            // edit runs after the app fields, so it can also overwrite them.
            edit()
        }
    }

    /** The views of [type] under [root], in layout order. */
    private inline fun <reified T : View> views(root: View): List<T> = tree(root).filterIsInstance<T>()

    /**
     * Depth first: the root, then each child's subtree in child order.
     */
    private fun tree(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the home tab's menu entry [name] and starts the screen it opens. */
    private fun <T : Activity> fromHomeMenu(name: String, type: Class<T>): T {
        val home = host(BmNewHomeFragment())
        // Waits until the feed has more than one row; position 1 is taken as the menu row.
        val feed = runUntil { home.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val menu = runUntil { feed.findViewHolderForAdapterPosition(1) }.itemView
        // Finds the menu item whose texts include name and clicks its ll_classify_container.
        views<BmHeader1SubItem>(menu).first { item -> views<TextView>(item).any { it.text.toString() == name } }
            .findViewById<View>(R.id.ll_classify_container).performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The menu entry must start the expected activity type.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Shows a tab's fragment in an activity, resumed as the main screen shows it. */
    private fun <T : Fragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view exists when host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Follows a jump link as the app does (JumpRouter, ARouter) and starts the screen it asks for. */
    private fun <T : Activity> open(jumpUrl: String, type: Class<T>): T {
        // JumpRouter starts the screen from the application; Robolectric records the intent, which
        // is checked and then built.
        JumpRouter.openJumpUrl(app, jumpUrl, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
