/*
 * Shows two gift-record fragments over the My gifts page and checks what they list. record appends
 * a JSON row to a named backend table for user 10001 and game 1001, stamped with the current time.
 * shownInMyGifts opens My gifts by its jump URL, adds the fragment over the page's content, waits
 * for the fragment's adapter to hold data, and lays the list out once. The first test copies a
 * code to the clipboard. The second reads each record's status text and button, then follows the
 * re-edit button to the apply page's url.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.tap
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.bamenshenqi.appcenter.ui.activity.MyGiftActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The two gift-record lists that nothing in the program creates (My gifts' tabs are other
 * fragments): each is shown in the My gifts page, opened by its jump action, and lists the
 * user's gift records from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class GiftRecordsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    /**
     * Every record starts with user, appId and time; the given pairs are then added on top.
     */
    private fun record(table: String, vararg fields: Pair<String, Any>) {
        AppCenterTestSupport.backend.store.table(table) += JsonObject().apply {
            addProperty("user", "10001")
            addProperty("appId", 1001)
            addProperty("time", System.currentTimeMillis())
            // Numbers keep their JSON number type and every other value is stored as its toString.
            // For example, "giftBagId" to 501 becomes the number 501, while a code stays a string.
            fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        }
    }

    /** My gifts, opened by its jump action, with [fragment] shown over it; the fragment's list once it holds records. */
    private fun shownInMyGifts(app: Application, fragment: Fragment): RecyclerView {
        JumpRouter.openJumpUrl(app, "bm://page.user.gift", null)
        val page = Robolectric.buildActivity(MyGiftActivity::class.java, until("My gifts") { shadowOf(app).nextStartedActivity }).setup().get()
        // The fragment is added over the activity's own content. commitNow creates its view at
        // once, so requireView works on the next line.
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Only emptiness matters here, so the adapter is read through a star-projected type.
        until("the records") { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        // A single layout pass after the data arrives gives the rows holders, which row() then
        // reads with !!.
        list.layOut()
        return list
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun collectionRecordsListTheCodesAndCopyOne() {
        val app = AppCenterTestSupport.signedIn()
        record("gift-claims", "giftBagId" to 501, "name" to "新手礼包", "cdk" to "XHYZ-NEW-0001")

        val list = shownInMyGifts(app, CollectionRecordsFragment())
        val rows = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as UserGiftBagInfo }
        // The list must hold exactly this one record, compared by name and code.
        assertEquals(listOf("新手礼包" to "XHYZ-NEW-0001"), rows.map { it.name to it.cdk })

        tap(row(list, 0).findViewById(R.id.tv_gift_copy))
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // If the clip or its text is missing, toString yields the string null, so the assertion
        // fails instead of throwing.
        assertEquals("XHYZ-NEW-0001", clip?.getItemAt(0)?.text.toString())
    }

    /** A refused application offers 重新编辑, which opens the gift apply page in edit mode (type 2) for that application. */
    @Test
    fun applicationRecordsShowEachStateAndReEditARefusedOne() {
        val app = AppCenterTestSupport.signedIn()
        record("gift-claims", "giftBagId" to 501, "name" to "新手礼包", "cdk" to "XHYZ-NEW-0001")
        record("gift-applications", "id" to 77, "giftBagId" to 701, "name" to "充值礼包", "status" to 4, "cancelReason" to "角色名不符")

        val list = shownInMyGifts(app, ApplicationRecordFragment())
        // Rows are looked up by name instead of position, so the checks do not depend on the
        // list's order.
        val rows = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as UserGiftBagInfo).name }
        val status = { name: String -> row(list, rows.indexOf(name)).findViewById<TextView>(R.id.tv_gift_status).text.toString() }
        val button = { name: String -> row(list, rows.indexOf(name)).findViewById<TextView>(R.id.tv_gift_result) }
        // Status 4 shows a refusal that quotes the stored cancel reason.
        assertEquals("抱歉，[[角色名不符]]，请重新编辑", status("充值礼包"))
        assertEquals("重新编辑", button("充值礼包").text.toString())
        // The claimed pack, taken from gift-claims, reads as issued and offers to show its code.
        assertEquals("礼包已发放", status("新手礼包"))
        assertEquals("查看礼包码", button("新手礼包").text.toString())

        tap(button("充值礼包"))
        // The !! fails if the started intent carries no url extra.
        val url = until("the apply page") { shadowOf(app).nextStartedActivity }.getStringExtra("url")!!
        // Passing url as the message prints the full address if the check fails. id=77 and
        // appId=1001 come from the application record.
        assertTrue(url, url.contains("type=2&id=77&appId=1001"))
    }
}
