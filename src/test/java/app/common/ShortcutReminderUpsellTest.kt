/*
 * Drives three features through real activities under Robolectric, with a signed-in app from
 * AppCenterTestSupport and its test backend. webPage opens the earn-money page through JumpRouter
 * and wraps the started BmWebViewActivity in a WebJsBridge; the first two tests call the bridge as
 * a page script would. The reservation tests open the new-game screen on its reservation tab, wait
 * for the first row, tap its button and confirm the reminder dialog. In the first of them a fake
 * calendar provider records what the app inserts. runUntil polls until each awaited value appears.
 */
package app.common

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ShortcutManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppointmentReminderDialog
import app.webmodule.web.WebJsBridge
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.activity.NewGameActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.NewTourReservationAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame.NewGameAppointmentFragment
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.BmRechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A web page pins its game to the home screen and offers the VIP upgrade; a game's reservation writes a calendar reminder. */
@RunWith(RobolectricTestRunner::class)
class ShortcutReminderUpsellTest {
    /**
     * JUnit makes a new instance for each test, so each test starts from its own signedIn() call.
     */
    private val app = AppCenterTestSupport.signedIn()

    /** A web page as the app opens it, with its script bridge. */
    private fun webPage(): Pair<BmWebViewActivity, WebJsBridge> {
        JumpRouter.openWebView(app, AppCenterTestSupport.backend.baseUrl + "h5/earn-money.html", 1, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The intent that JumpRouter started is passed to buildActivity, so the page gets the same
        // extras, including its url, that the app would pass.
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return web to WebJsBridge(web)
    }

    @Test
    fun aWebPagePinsItsGameToTheHomeScreen() {
        val (web, bridge) = webPage()
        // The method name is called as it stands. The arguments are name, an empty icon and the
        // game id, and the pinned shortcut is expected to have the id "hg_" plus that game id.
        bridge.createesktopApp("星海远征", "", "1001")
        // singleOrNull gives null when more than one shortcut is pinned, so extra shortcuts make
        // runUntil time out rather than pass.
        val pinned = runUntil { app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.singleOrNull() }
        assertEquals("hg_1001", pinned.id)
        assertEquals("星海远征", pinned.shortLabel)
        assertEquals(BmWebViewActivity::class.java.name, pinned.intent?.component?.className)
        // The shortcut must reopen this very page: its intent carries the web activity's current
        // URL in the "url" extra.
        assertEquals(web.getUrl(), pinned.intent?.getStringExtra("url"))
        assertEquals("创建桌面成功~", runUntil { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun aWebPagesVipUpsellOpensTheRechargePage() {
        val (_, bridge) = webPage()
        // The expected texts pin how these four strings reach the dialog: "50" with level "2"
        // shows as "升级到VIP2：50", and the recharge intent carries growthValue "5".
        bridge.showUpgradeVip("100", "120", "50", "2")
        val dialog = runUntil { ShadowDialog.getLatestDialog() as? UpgradeVipDialog }
        assertEquals("升级到VIP2：50", dialog.findViewById<TextView>(R.id.tv_upgrade_instructions).text.toString())
        dialog.findViewById<TextView>(R.id.tv_recharge).performClick()
        val recharge = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(BmRechargeActivity::class.java.name, recharge.component?.className)
        assertEquals("5", recharge.getStringExtra("growthValue"))
        // A tap on recharge both starts BmRechargeActivity and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun reservingAGameWritesACalendarReminder() {
        // The calendar permissions are granted up front so the reminder path can read and write
        // the calendar without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // The device's calendar provider: another account's calendar (7), and the app's own (8) once the app has made it.
        var own = false
        // The query on /calendars returns calendar 7 unless the selection args contain
        // CalendarHelper.ACCOUNT_NAME, and it adds calendar 8 once a calendar has been inserted.
        // Before that, a lookup for the app's account finds nothing, so the app must create its
        // own calendar. The event must then land in calendar 8.
        ShadowContentResolver.registerProviderInternal("com.android.calendar", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
                MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply {
                    if (uri.path == "/calendars" && selectionArgs?.contains(CalendarHelper.ACCOUNT_NAME) != true) addRow(arrayOf(7))
                    if (uri.path == "/calendars" && own) addRow(arrayOf(8))
                }
            override fun insert(uri: Uri, values: ContentValues?): Uri {
                own = own || uri.path == "/calendars"
                // An insert returns id 8 for a calendar and 1 for anything else. clearQuery drops
                // any query parameters the app put on the insert URI, so the returned URI is the
                // plain table URI plus the id.
                return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), if (uri.path == "/calendars") 8 else 1)
            }
            override fun getType(uri: Uri): String? = null
            override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        })
        // The tab=3 query opens the tab that hosts NewGameAppointmentFragment, which the next
        // lines wait for.
        JumpRouter.openJumpUrl(app, "bm://page.new.game.publish?tab=3", null)
        val page = Robolectric.buildActivity(NewGameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<NewGameAppointmentFragment>().firstOrNull()?.view }
        val list = tab.findViewById<RecyclerView>(R.id.recycler_view)
        val game = runUntil { (list.adapter as NewTourReservationAdapter).data.firstOrNull() }
        // A view holder exists only after the list has laid the row out, so even position 0 is
        // awaited.
        val button = runUntil { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_appointment)
        AppCenterTestSupport.tap(button)
        val dialog = runUntil { ShadowDialog.getLatestDialog() as? AppointmentReminderDialog }
        // Confirming with the dialog's checkbox left as it is reserves the game and asks for a
        // calendar reminder; the next test unticks the box.
        dialog.binding.confirmText.performClick()
        // The button shows "已预约" only after the reservation request returns. The backend's
        // subscriptions table must then hold exactly one row, with this game's id.
        runUntil { button.text.toString().takeIf { it == "已预约" } }
        assertEquals(game.app?.id, AppCenterTestSupport.backend.store.table("appcenter-subscriptions").single()["appId"].asInt)

        // insertStatements records every insert through the resolver, including the calendar
        // creation, so single picks out exactly one event and one reminder.
        val inserts = shadowOf(app.contentResolver).insertStatements
        val event = inserts.single { it.uri.toString() == CalendarHelper.EVENTS_URI }.contentValues
        assertEquals(game.app?.name, event.getAsString(CalendarContract.Events.TITLE))
        assertEquals("${game.app?.name}${game.app?.id} - 30分钟后即将首发上线", event.getAsString(CalendarContract.Events.DESCRIPTION))
        assertEquals(8, event.getAsInteger(CalendarContract.Events.CALENDAR_ID))
        // The event starts at the reservation's subscriptionEndTime, read as local time in the
        // default zone. The reminder fires 30 minutes before it, matching the "30分钟" text in the
        // description.
        val start = LocalDateTime.parse(game.newAppSubscription?.subscriptionEndTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        assertEquals(start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), event.getAsLong(CalendarContract.Events.DTSTART))
        val reminder = inserts.single { it.uri.toString() == CalendarHelper.REMINDERS_URI }.contentValues
        assertEquals(30, reminder.getAsInteger(CalendarContract.Reminders.MINUTES))
    }

    /** Reserving with the reminder unticked needs no calendar: the reservation goes out and no event is written. */
    @Test
    fun reservingWithoutAReminderWritesNoCalendarEvent() {
        JumpRouter.openJumpUrl(app, "bm://page.new.game.publish?tab=3", null)
        val page = Robolectric.buildActivity(NewGameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<NewGameAppointmentFragment>().firstOrNull()?.view }
        val list = tab.findViewById<RecyclerView>(R.id.recycler_view)
        val game = runUntil { (list.adapter as NewTourReservationAdapter).data.firstOrNull() }
        val button = runUntil { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_appointment)
        AppCenterTestSupport.tap(button)
        val dialog = runUntil { ShadowDialog.getLatestDialog() as? AppointmentReminderDialog }
        // With wifiCheckBox unticked, confirming must not touch the calendar. This test grants no
        // calendar permission and registers no provider, which shows the reservation goes through
        // without either.
        dialog.binding.wifiCheckBox.isChecked = false
        dialog.binding.confirmText.performClick()
        runUntil { button.text.toString().takeIf { it == "已预约" } }
        assertEquals(game.app?.id, AppCenterTestSupport.backend.store.table("appcenter-subscriptions").single()["appId"].asInt)
        // An empty insert list means neither a calendar nor an event nor a reminder was written.
        assertEquals(emptyList<Any>(), shadowOf(app.contentResolver).insertStatements)
    }
}
