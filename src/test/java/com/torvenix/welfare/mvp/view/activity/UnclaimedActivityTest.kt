/*
 * Starts UnclaimedActivity by explicit intent for user 10001, whose three unclaimed rewards come
 * from the backend. One test claims a single row and the other uses receive-all. Each test checks
 * the backend's "unclaimed-claims" rows and the user's "point" value before and after, then opens
 * a fresh activity to see what a later visit lists. rows() lays the list out on every poll until
 * it holds exactly the expected number of children.
 */
package com.torvenix.welfare.mvp.view.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.welfare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The older welfare screen of expired, unclaimed task rewards, started by intent (nothing in the program starts it). */
@RunWith(RobolectricTestRunner::class)
class UnclaimedActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    /**
     * The same id signs in and filters the backend's users and claims tables.
     */
    private val userId = 10001

    private fun open(): UnclaimedActivity {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(userId)
        return Robolectric.buildActivity(UnclaimedActivity::class.java, Intent(app, UnclaimedActivity::class.java)).setup().get()
    }

    private fun rows(page: UnclaimedActivity, count: Int): RecyclerView {
        val list = page.findViewById<View>(R.id.rv_unclaimed) as RecyclerView
        // The list is laid out on each poll so that childCount follows the adapter. The wait ends
        // only at exactly count rows.
        return runUntil { list.also { it.layOut() }.takeIf { it.childCount == count } }
    }

    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_unclaimed_name).text.toString() }

    /**
     * A user row without a point value counts as 0. first() fails if the user is missing.
     */
    private fun points() = TradingTestSupport.backend.store.table("users").first { it["userId"].asInt == userId }["point"]?.asInt ?: 0

    /**
     * Returns the ids this user has claimed, in stored order.
     */
    private fun claimed() = TradingTestSupport.backend.store.table("unclaimed-claims").filter { it["userId"].asInt == userId }.map { it["id"].asInt }

    /**
     * Collects the text of every TextView under the view, depth first, shown or not.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun receivingARowRemovesItAndTheBackendKeepsIt() {
        val page = open()
        val list = rows(page, 3)
        // Two rows share a name yet are separate rewards, so names alone cannot identify a row.
        assertEquals(listOf("浏览福利中心", "下载一款游戏", "浏览福利中心"), list.names())
        assertEquals("+20积分", list.getChildAt(1).findViewById<TextView>(R.id.tv_unclaimed_point).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_unclaimed_receive).visibility)
        val before = points()

        // Claims the second row. The claimed id 302 and the +20 below tie it to that row.
        list.getChildAt(1).findViewById<View>(R.id.btn_unclaimed_item_receive).performClick()
        assertEquals(listOf("浏览福利中心", "浏览福利中心"), rows(page, 2).names())
        assertEquals(listOf(302), claimed())
        assertEquals(before + 20, points())
        assertEquals("领取成功,+20积分~", ShadowToast.getTextOfLatestToast())

        // A later visit lists only what is left.
        val again = Robolectric.buildActivity(UnclaimedActivity::class.java, Intent(page, UnclaimedActivity::class.java)).setup().get()
        assertEquals(listOf("浏览福利中心", "浏览福利中心"), rows(again, 2).names())
    }

    @Test
    fun receiveAllTakesEveryRowClosesTheScreenAndLeavesAnEmptyPage() {
        val page = open()
        rows(page, 3)
        val before = points()

        page.findViewById<View>(R.id.btn_unclaimed_receive).performClick()
        // Receive-all finishes the screen once it is done, so the backend is checked only after
        // that.
        runUntil { page.isFinishing.takeIf { it } }
        assertEquals(listOf(301, 302, 303), claimed().sorted())
        // The total of 40 for three rows includes the 20 of row 302 seen in the other test.
        assertEquals(before + 40, points())

        val again = Robolectric.buildActivity(UnclaimedActivity::class.java, Intent(page, UnclaimedActivity::class.java)).setup().get()
        // The fresh screen shows the no-data text and hides the receive-all button, and its
        // adapter is left with no items.
        runUntil { texts(again.window.decorView).takeIf { "抱歉,暂无数据" in it } }
        assertEquals(View.GONE, again.findViewById<View>(R.id.btn_unclaimed_receive).visibility)
        assertTrue((again.findViewById<View>(R.id.rv_unclaimed) as RecyclerView).adapter!!.itemCount == 0)
    }
}
