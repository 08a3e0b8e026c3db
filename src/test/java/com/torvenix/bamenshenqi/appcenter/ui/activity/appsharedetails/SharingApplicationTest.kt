package com.torvenix.bamenshenqi.appcenter.ui.activity.appsharedetails

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import app.download.util.SystemUserCache
import backend.areas.UploadArea
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.tap
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.untilTrue
import com.torvenix.bamenshenqi.appcenter.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Uploading a game: bm://page.game.share opens the share page; an installed game is picked, tagged
 * and shared: its package and icon go to the object store, the share record to the server.
 */
@RunWith(RobolectricTestRunner::class)
class SharingApplicationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Read only so the backend starts once for the class, before any test builds an
            // activity.
            AppCenterTestSupport.backend
        }
    }

    /** The share page as bm://page.game.share opens it, with a game ("坦克大战", a package of 300 000 bytes) installed. */
    private fun openSharePage(app: Application, packageBytes: ByteArray): SharingApplicationActivity {
        // sourceDir and publicSourceDir both point at this file, and the first test expects the
        // uploaded package object to match these bytes exactly.
        val file = File(app.filesDir, "tanks.apk").apply { writeBytes(packageBytes) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.tanks"
            versionName = "2.1"
            versionCode = 21
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.tanks"
                nonLocalizedLabel = "坦克大战"
                sourceDir = file.path
                publicSourceDir = file.path
            }
        })
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        JumpRouter.openJumpUrl(app, "bm://page.game.share", null)
        // Runs pending main-looper work so the routed start is recorded on the application's
        // shadow before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(SharingApplicationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The installed-app list opened from the share page, with the game tapped. */
    private fun pickTheGame(app: Application, page: SharingApplicationActivity): AppListActivity {
        tap(page.binding!!.llSelectApp)
        // The picker's intent is taken from the application's shadow, where the tap on llSelectApp
        // recorded it.
        val list = Robolectric.buildActivity(AppListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = list.binding!!.recyclerView
        until("the installed games") { rows.adapter?.itemCount?.takeIf { it > 0 } }
        // Measured and laid out at 1080×1920 because a RecyclerView has no view holders until
        // layout, and row 0 is then tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        return list
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     * It returns the first match in child order, or null when there is none, which lets until keep
     * waiting.
     */
    private fun textView(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aPickedAndTaggedGameIsUploadedAndShared() {
        val app = AppCenterTestSupport.signedIn()
        // Byte i is i mod 251, so the content varies along the file; for example, byte 250 is 250,
        // byte 251 is 0 and byte 252 is 1.
        val packageBytes = ByteArray(300_000) { (it % 251).toByte() }
        val page = openSharePage(app, packageBytes)

        val list = pickTheGame(app, page)
        // On a successful pick the picker finishes itself, and the picked name then shows on the
        // share page.
        untilTrue("the game picked") { list.isFinishing }
        assertEquals("坦克大战", page.binding!!.tvAppName.text.toString())

        tap(page.binding!!.tvAddTags)
        // The tags page is started for a result, so its intent comes from the share page's shadow.
        // Its result is then passed back with receiveResult.
        val request = shadowOf(page).nextStartedActivityForResult
        val tags = Robolectric.buildActivity(AddTagsActivity::class.java, request.intent).setup().get()
        val tag = until("the tag groups") { textView(tags.window.decorView, "策略") }
        tag.performClick()
        // The result read next from the tags shadow is the one set by leaving the page with back.
        tags.onBackPressed()
        shadowOf(page).receiveResult(request.intent, shadowOf(tags).resultCode, shadowOf(tags).resultIntent)
        assertEquals("策略", page.binding!!.tvAddTags.text.toString())

        page.binding!!.etIntroduction.setText("经典坦克对战")
        tap(page.binding!!.tvShare)
        untilTrue("the share sent") { page.isFinishing }
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast())

        val shared = AppCenterTestSupport.backend.store.table("shared-apps").single()
        assertEquals("com.example.tanks", shared["packageName"].asString)
        assertEquals("经典坦克对战", shared["introduction"].asString)
        // ids is stored as text; for the single tag chosen it holds that tag's id followed by a
        // comma.
        assertEquals("12,", shared["ids"].asString)
        assertEquals(10001, shared["userId"].asInt)
        // The object key is the bucket, a slash and the stored downloadUrl, and its bytes must
        // equal those written in openSharePage.
        assertArrayEquals(packageBytes, UploadArea.objects.getValue("${UploadArea.BUCKET}/${shared["downloadUrl"].asString}"))
        // For the icon, only the object's presence under the stored key is checked.
        assertTrue(UploadArea.objects.containsKey("${UploadArea.BUCKET}/${shared["icon"].asString}"))
    }

    /** The tags page opened from the share page; the named tag in its list is tapped and the page left by back. */
    private fun toggleTag(page: SharingApplicationActivity, name: String) {
        tap(page.binding!!.tvAddTags)
        val request = shadowOf(page).nextStartedActivityForResult
        val tags = Robolectric.buildActivity(AddTagsActivity::class.java, request.intent).setup().get()
        // Searches only the tags page's linearLayout, where the first test searches the whole
        // window.
        until("the tag groups") { textView(tags.binding!!.linearLayout, name) }.performClick()
        tags.onBackPressed()
        shadowOf(page).receiveResult(request.intent, shadowOf(tags).resultCode, shadowOf(tags).resultIntent)
    }

    @Test
    fun removingTheOnlyChosenTagClearsTheTags() {
        val app = AppCenterTestSupport.signedIn()
        val page = openSharePage(app, ByteArray(1000))
        // The first pass selects the tag; choosing it again deselects it, and with no tag left the
        // label is empty.
        toggleTag(page, "策略")
        assertEquals("策略", page.binding!!.tvAddTags.text.toString())
        toggleTag(page, "策略")
        assertEquals("", page.binding!!.tvAddTags.text.toString())
    }

    @Test
    fun aGameSharedBeforeIsRefusedOnTheList() {
        val app = AppCenterTestSupport.signedIn()
        // This row shares its packageName with the game installed by openSharePage.
        AppCenterTestSupport.backend.store.table("shared-apps") += com.google.gson.JsonObject().apply {
            addProperty("appId", 50001)
            addProperty("packageName", "com.example.tanks")
        }
        val page = openSharePage(app, ByteArray(1000))

        val list = pickTheGame(app, page)
        until("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "该游戏已被分享过" } }
        // On refusal the picker stays open and the share page keeps its placeholder name.
        assertFalse(list.isFinishing)
        assertEquals(app.getString(R.string.share_select_app), page.binding!!.tvAppName.text.toString())
    }

    @Test
    fun aGuestIsSentToSignInFirst() {
        // Uses TradingTestSupport's app with the login status cleared, unlike the other tests
        // here, which sign in.
        val app = TradingTestSupport.app()
        SystemUserCache.setLoginStatus(false)
        JumpRouter.openJumpUrl(app, "bm://page.game.share", null)
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(SharingApplicationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertTrue(page.isFinishing)
        // The share page finishes itself, and the next started intent names the login activity by
        // its class name string.
        assertEquals("com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity", shadowOf(app).nextStartedActivity.component?.className)
    }
}
