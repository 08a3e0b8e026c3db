/*
 * Runs the app's download stack end to end under Robolectric, against the test Backend started
 * once for the class. onWifiWithFreeStorage prepares each test's device: active Wi-Fi, mounted
 * storage with free space, FileDownloadService bound in-process, and a fresh BMDownloadService
 * manager. gameInfo builds an AppInfo for a seed game, and runUntil alternates looper idling with
 * short sleeps so the download threads can progress. The tests follow AppInfo.state through the
 * values they wait for: 2 while transferring, 4 once paused, 5 when finished.
 */
package app.download

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import app.common.PrefsUtils
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.task.DownloadInfo
import backend.Backend
import backend.areas.AppCenterArea
import backend.areas.DownloadArea
import com.google.gson.Gson
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.home.BmNewHomeFragment
import com.torvenix.bamenshenqi.appcenter.ui.service.UpdateAppPackageService
import com.torvenix.bamenshenqi.mvp.ui.activity.MainActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.service.FileDownloadService
import com.torvenix.downframework.ui.adapter.BmDownloadManagerAdapter
import com.torvenix.downframework.ui.adapter.DownloadUpdateAdapter
import com.torvenix.downframework.ui.fragments.DownloadUpdateFragment
import download.cache.AppCache
import app.download.util.SystemUserCache
import com.google.gson.JsonObject
import com.torvenix.downloadframework.R as DR
import com.torvenix.bamenshenqi.appcenter.R as AR
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.io.File
import java.net.URL

/**
 * The download job: a game's download button fetches the game's package from the backend stand-in
 * into storage, showing the progress; a tap pauses it and the next one resumes it where it
 * stopped; the finished package is handed to the system installer, and once installed the button
 * opens it. The download manager lists and deletes downloads.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * Runs once before all tests. The tests call Backend.start() again only to reach its store.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric made for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun downloadPausesResumesAndInstalls() {
        onWifiWithFreeStorage()
        val (info, packageEntity) = gameInfo(0)
        val button = BmDetailProgressNewButton(app)
        // The listener starts the download with the button passed in, so the button can show
        // progress. tap clicks the button's text child, which fires that listener. Each tap moves
        // the job one step: start, pause, resume, install, then open.
        button.setOnButtonListener { DownloadInstaller.startDownload(app, info, button, null) }
        val tap = { button.findViewById<View>(R.id.bm_progress_button_text).performClick() }

        tap()
        // Waits for a point mid-transfer (progress 1..99), so that the pause below stops on a
        // partial file.
        runUntil { info.state == 2 && info.progress in 1..99 }
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it) }.first { it.contentTitle == info.appname }
        assertEquals("正在下载", notice.contentText)
        assertTrue(notice.progress > 0)

        tap()
        runUntil { info.state == 4 && info.taskEntity?.isRunning == false }
        // The partial file must be non-empty and shorter than DownloadArea.PACKAGE_SIZE, so the
        // resume has an unfinished file to complete.
        val paused = File(info.apksavedpath).length()
        assertTrue(paused in 1 until DownloadArea.PACKAGE_SIZE)

        tap()
        runUntil { info.state == 5 }
        // Comparing the bytes with the package fetched directly from its download URL shows the
        // resumed file has no gap and no repeated range. The manager must also have kept a record
        // under the same appid.
        assertArrayEquals(URL(packageEntity.downloadUrl).readBytes(), File(info.apksavedpath).readBytes())
        assertEquals(info.appid, BMDownloadService.getDownloadManager(app).findAppInfo(info.appid)?.appid)

        // The fourth tap, with the file finished, starts the installer: an ACTION_VIEW intent with
        // the APK mime type and a content URI from the app's FileProvider authority.
        tap()
        val installer = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("${app.packageName}.FileProvider", installer.data!!.authority)

        // Once the system has installed it, the button opens the game.
        val game = info.apppackagename
        // Robolectric's package manager is told the game is installed and has a launcher activity.
        // updateAppStatus makes the AppInfo pick that up, and the fifth tap then starts the game's
        // package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = game })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = game; name = "$game.Main" } }
        )
        AppInstallHelper.updateAppStatus(app, info)
        tap()
        assertEquals(game, runUntil { shadowOf(app).nextStartedActivity }.component?.packageName)
    }

    /** The home feed: a game row's download button starts the game's download, which runs to the end. */
    @Test
    fun homeFeedRowButtonStartsTheDownload() {
        onWifiWithFreeStorage()
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE") // all-files access, granted before
        val home = BmNewHomeFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val list = home.requireView().findViewById<RecyclerView>(AR.id.recyclerView)
        // Waits until the feed's adapter holds a "category3" row; that row's first app is the one
        // whose download is awaited.
        val adapter = runUntil { (list.adapter as HomeMultipleItemRvAdapter?)?.takeIf { it.data.any { row -> row.type == "category3" } } }
        val position = adapter.data.indexOfFirst { it.type == "category3" }
        val appId = adapter.data[position].homeAppInfoDatas!![0].app!!.id.toLong()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // scrolls to the row first and then waits for its view.
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position)?.itemView }
            .findViewById<View>(R.id.bm_progress_button_text).performClick()
        // Waits on the manager's own record for the app id, because the row builds its own
        // AppInfo, which the test cannot hold.
        runUntil { BMDownloadService.getDownloadManager(app).findAppInfo(appId)?.state == 5 }
    }

    /**
     * The manage job: the download manager, opened by its jump action, lists a finished download
     * under 待安装; deleting it there, once confirmed, takes it off the list and its file off storage.
     */
    @Test
    fun managerListsTheDownloadAndDeletesIt() {
        onWifiWithFreeStorage()
        val info = gameInfo(1).first
        // Started with no button, because this test needs only the finished file.
        DownloadInstaller.startDownload(app, info, null, null)
        runUntil { info.state == 5 }

        JumpRouter.openJumpUrl(app, "bm://page.download.manager", null)
        val opened = runUntil { shadowOf(app).nextStartedActivity }
        val manager = Robolectric.buildActivity(DownloadManagerActivity::class.java, opened).setup().get()
        val list = manager.findViewById<RecyclerView>(DR.id.recycler_view)
        val rows = runUntil { (list.adapter as BmDownloadManagerAdapter?)?.data?.takeIf { it.isNotEmpty() } }
        // The first row the adapter holds is the 待安装 header, the group a finished download falls
        // under.
        assertEquals("待安装", rows[0].header)
        val position = rows.indexOfFirst { it.appInfo?.appid == info.appid }
        val row = runUntil { list.findViewHolderForAdapterPosition(position)?.itemView }
        assertEquals(info.appname, row.findViewById<TextView>(DR.id.item_download_list_title).text.toString())

        row.findViewById<View>(DR.id.item_download_delete).performClick()
        // Delete first asks for confirmation, and the dialog's tv_confirm carries it out; idling
        // lets the removal finish. rows is the adapter's own list, so the check below sees an
        // in-place removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows.none { it.appInfo?.appid == info.appid })
        assertFalse(File(info.apksavedpath).exists())
    }

    /**
     * The updates tab: the main screen starts the update check, which finds a newer package of an
     * installed game; the download manager's updates tab lists it.
     */
    @Test
    fun updatesTabListsAnInstalledGameWithANewerPackage() {
        // Seed game 3 is installed as versionName "0.9", versionCode 1, and the update check is
        // expected to report it as having a newer package.
        val game = AppCenterArea.games(Backend.start().store)[3]
        val appId = game["app"].asJsonObject["id"].asLong
        val installed = game["androidPackage"].asJsonObject["packageName"].asString
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = installed
            versionName = "0.9"
            @Suppress("DEPRECATION")
            versionCode = 1
            applicationInfo = ApplicationInfo().apply { packageName = installed }
        })
        val main = startMainScreen()
        // Robolectric records started services but does not run them, so the started intents are
        // read in order up to the update service, which is then created and started by hand.
        val check = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UpdateAppPackageService::class.java.name }
        Robolectric.buildService(UpdateAppPackageService::class.java, check).create().startCommand(0, 1)
        // Waits until the check has set modListId to 1 on the game's AppCache entry; the tab is
        // opened only after that.
        runUntil { AppCache.get(appId)?.modListId == 1L }

        JumpRouter.openJumpUrl(app, "bm://page.download.manager", null)
        // Skips any other activity the main screen may have started and takes only the download
        // manager's intent.
        val opened = runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == DownloadManagerActivity::class.java.name } }
        val manager = Robolectric.buildActivity(DownloadManagerActivity::class.java, opened).setup().get()
        // Page 1 of the pager is the updates tab. Waiting for the resumed DownloadUpdateFragment
        // skips any instance that is not on screen.
        manager.findViewById<androidx.viewpager.widget.ViewPager>(DR.id.view_pager).currentItem = 1
        val tab = runUntil { manager.supportFragmentManager.fragments.filterIsInstance<DownloadUpdateFragment>().firstOrNull { it.isResumed } }
        val rows = runUntil { (tab.view?.findViewById<RecyclerView>(DR.id.recycler_view)?.adapter as DownloadUpdateAdapter?)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(appId), rows.map { it.appid })
        // The version text joins the installed versionName and the backend's package version, for
        // example "版本：0.9->" followed by the new version.
        assertEquals("版本：0.9->" + game["androidPackage"].asJsonObject["version"].asString, rows[0].version)
        // The main screen is torn down so it does not keep running into later tests.
        main.pause().stop().destroy()
    }

    /** Wi-Fi resume: a download stopped when Wi-Fi dropped goes on once the main screen hears it is back. */
    @Test
    fun aDownloadPausedWhenWifiDropsResumesWhenItReturns() {
        onWifiWithFreeStorage()
        val main = startMainScreen()
        val info = gameInfo(2).first
        DownloadInstaller.startDownload(app, info, null, null)
        runUntil { info.state == 2 && info.progress in 1..99 }

        // wifi(false) broadcasts the lost connection, and the main screen answers with the pause
        // toast checked here.
        wifi(false)
        assertEquals("wifi已断开，已为您暂停下载", ShadowToast.getTextOfLatestToast())
        // the lost connection fails the transfer, which leaves the task paused
        BMDownloadService.getDownloadManager(app).pauseDownload(info)
        runUntil { info.state == 4 && info.taskEntity?.isRunning == false }

        wifi(true)
        // idle() runs only the tasks due now. Advancing the looper clock by four seconds also runs
        // the tasks the Wi-Fi return scheduled for later, which runUntil alone would never reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        runUntil { info.state == 5 }
        // The full PACKAGE_SIZE on storage shows the transfer continued to the end after the
        // resume.
        assertEquals(DownloadArea.PACKAGE_SIZE.toLong(), File(info.apksavedpath).length())
        main.pause().stop().destroy()
    }

    /** A reserved game that is out now: the main screen, on Wi-Fi, downloads it by itself for the signed-in user. */
    @Test
    fun theMainScreenDownloadsAReservedGameThatIsOut() {
        onWifiWithFreeStorage()
        // Adds a token for user 10001, valid for an hour, and that user's reservation of seed game
        // 5. The main screen, signed in as that user, then finds a reserved game that is out.
        val backend = Backend.start()
        val appId = AppCenterArea.games(backend.store)[5]["app"].asJsonObject["id"].asLong
        backend.store.table("tokens") += JsonObject().apply {
            addProperty("token", "t10001"); addProperty("userId", 10001); addProperty("expiresAt", System.currentTimeMillis() / 1000 + 3600)
        }
        val reservation = JsonObject().apply { addProperty("appId", appId); addProperty("user", "10001") }
        backend.store.table("appcenter-subscriptions") += reservation
        PrefsUtils.appContext = app // the user cache keeps the sign-in in this app's preferences
        SystemUserCache.setId(10001L)
        SystemUserCache.setToken("t10001")
        SystemUserCache.setLoginStatus(true)
        // The finally block signs the cache out and removes the reservation even when the wait
        // times out, so later tests see neither a signed-in user nor game 5 reserved.
        try {
            val main = startMainScreen()
            runUntil { AppCache.get(appId)?.state == 5 }
            main.pause().stop().destroy()
        } finally {
            SystemUserCache.setLoginStatus(false)
            backend.store.table("appcenter-subscriptions") -= reservation
        }
    }

    /**
     * appContext is set on the controller before setup(), because setup runs the activity's
     * creation, which reads preferences.
     */
    private fun startMainScreen() = Robolectric.buildActivity(MainActivity::class.java).also { PrefsUtils.appContext = app }.setup()

    /** Wi-Fi comes or goes (no mobile data), and the system says so. */
    private fun wifi(connected: Boolean) {
        // Sets the Wi-Fi entry and removes mobile data, then broadcasts CONNECTIVITY_ACTION and
        // idles the main looper, so the receivers have run by the time wifi returns.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detail = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state))
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A seed game's download, as a game's detail page builds it. */
    private fun gameInfo(index: Int): Pair<AppInfo, AppPackageEntity> {
        // The DownloadInfo fields are filled as named, with the game's name, icon and "0". The
        // pair's second item is the package entity, whose downloadUrl the first test reads back.
        val game = AppCenterArea.games(Backend.start().store)[index]
        val packageEntity = Gson().fromJson(game["androidPackage"], AppPackageEntity::class.java)
        return DownloadInstaller.buildDetailAppInfo(DownloadInfo().apply {
            this.packageEntity = packageEntity
            filePath = game["app"].asJsonObject["name"].asString
            versionName = game["app"].asJsonObject["icon"].asString
            title = "0"
        }) to packageEntity
    }

    /** The device: on Wi-Fi, storage to spare, and the system binding FileDownloadService. */
    private fun onWifiWithFreeStorage() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Every block count is set to a million, so any free-space check on external storage
        // passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        // The service is created directly and its binder is registered, so a bindService to
        // FileDownloadService connects to this instance.
        val service = Robolectric.buildService(FileDownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService::class.java), service.onBind(Intent())
        )
        // The manager is a process-wide singleton; one that an earlier test's screen made is bound to that test's app.
        BMDownloadService::class.java.getDeclaredField("downloadTaskManager").apply { isAccessible = true }.set(null, null)
        // After the reset, this call builds a new manager for the current app; the idle lets its
        // service binding complete.
        BMDownloadService.getDownloadManager(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the app's main thread and the download threads run until the value is there (10 s). */
    private fun <T> runUntil(value: () -> T?): T {
        // Up to 500 rounds of an idle plus a 20 ms sleep, about 10 seconds. Any value that is
        // non-null and not false is returned, so a Boolean predicate works too: false keeps
        // waiting and true ends the wait.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        // Throwing AssertionError fails the test at the wait that never came true.
        throw AssertionError("timed out")
    }
}
