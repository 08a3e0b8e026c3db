/*
 * Starts the older rebate activity through its ARouter route as seed user 10002 and checks its
 * tabs against the backend's data: the apply list and its title badge, the record rows and the
 * button each state gives them, and the inner tab that the route's currentItem picks. open() fires
 * the route, idles the main looper so the start is recorded, then builds the activity from that
 * recorded intent. applyList and recordList lay the list out on each poll until the expected
 * number of rows is attached. Rows are read by child index, so each list's order is part of what
 * is checked.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.rebate

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.bamenshenqi.basecommons.view.adapter.GiftCodeListAdapter
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.ApplicationRecordTabFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyOldFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyRecordOldFragment
import app.ui.dialog.SeeGiftCodesDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older rebate screen, started by its route: games to apply for, and the rebate applications' records. */
@RunWith(RobolectricTestRunner::class)
class RebateOldPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Brings the shared trading backend up before the first test builds an activity.
            TradingTestSupport.backend
        }
    }

    /** Seed user 10002 signed in, the screen started through ARouter by its route, on the records' tab [currentItem] if given. */
    private fun open(currentItem: String? = null): RebateOldActivity {
        val app = TradingTestSupport.app()
        // Sign-in comes after the app exists and before the route fires, so the screen starts as
        // user 10002.
        TradingTestSupport.signIn(10002)
        // currentItem travels only as a string extra of the route; the last test checks that it
        // selects the records' inner tab.
        ARouter.getInstance().build("/userCenter/RebateOldActivity").withString("currentItem", currentItem).navigation()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent that the route just started. Building from that
        // intent gives the activity the same extras the route set.
        return Robolectric.buildActivity(RebateOldActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The apply tab's list once [count] games are laid out in it. */
    private fun applyList(page: RebateOldActivity, count: Int): RecyclerView {
        // The fragment can exist before its binding does. Waiting for mB to be non-null keeps the
        // !! below from reading an unbound fragment.
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<RebateApplyOldFragment>().firstOrNull { it.mB != null } }
        val list = tab.mB!!.recyclerView
        // layOut runs on every poll because rows only become children after a layout pass.
        // childCount counts attached rows only, so count must fit on one screen.
        return runUntil { list.also { it.layOut() }.takeIf { it.childCount == count } }
    }

    /** The records tab's older list, shown and laid out once [count] records are in it. */
    private fun recordList(page: RebateOldActivity, count: Int): RecyclerView {
        // Pager index 2 is the records tab, the third title. Selecting it is what makes the pager
        // create ApplicationRecordTabFragment.
        page.mBinding!!.vpRebate.currentItem = 2
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ApplicationRecordTabFragment>().firstOrNull { it.vb != null } }
        // The older records list is a page inside the records tab, so it is found through that tab
        // rather than through the activity.
        val records = TradingTestSupport.page<RebateApplyRecordOldFragment>(tab)
        val list = records.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        return runUntil { list.also { it.layOut() }.takeIf { it.childCount == count } }
    }

    /**
     * Reads the text view with the given id from each attached child in child order, so only rows
     * that are laid out appear.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun theRouteOpensTheTabsFedByTheBackend() {
        val page = open()
        val navigator = page.mBinding!!.mi.navigator as CommonNavigator
        // Each title is a BadgePagerTitleView that wraps the real title view; the text sits on the
        // inner view.
        assertEquals(listOf("可申请返利", "可申请活动", "申请记录"),
            (0 until 3).map { (navigator.getPagerTitleView(it) as BadgePagerTitleView).innerPagerTitleView.let { t -> (t as TextView).text.toString() } })

        val games = applyList(page, 2)
        assertEquals(listOf("星海远征", "剑影江湖"), games.texts(R.id.tv_rebate_app_name))
        // Row 0 is 星海远征, whose line reports yesterday's 648-yuan top-up.
        assertEquals("昨日充值648元，可申请返利", games.texts(R.id.tv_rebate_time)[0])
        // The apply tab puts its count on its own title.
        val badge = runUntil { (navigator.getPagerTitleView(0) as BadgePagerTitleView).badgeView as TextView? }
        assertEquals("2", badge.text.toString())

        val records = recordList(page, 3)
        // The records come in a different order from the apply list: 云海仙途 first, then the two
        // games on the apply tab.
        assertEquals(listOf("云海仙途", "剑影江湖", "星海远征"), records.texts(R.id.tv_rebate_app_name))
        assertEquals(listOf("审核中", "未通过", "已发放"), records.texts(R.id.tv_rebate_state))
    }

    @Test
    fun anApplyRowOpensItsGamesSelfRebatePage() {
        val page = open()
        val games = applyList(page, 2)
        // Row 1 is 剑影江湖, so its URL must carry id 2002 and that name.
        games.getChildAt(1).findViewById<View>(R.id.bt_apply).performClick()

        val web = shadowOf(page).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, web.component!!.className)
        // Only the path and query are compared; the host before them is not part of the check.
        assertTrue(web.getStringExtra("url")!!.endsWith("yy-h5/sdk-node/selfrebate/rebate?id=2002&appName=剑影江湖"))
    }

    @Test
    fun aRecordsStateDecidesItsButton() {
        val page = open()
        val records = recordList(page, 3)
        // The list loads twice (first show and resume) and rebinds its rows, so each button is looked up when used.
        fun button(row: Int) = records.also { it.layOut() }.getChildAt(row).findViewById<TextView>(R.id.bt_apply)
        val buttons = (0 until 3).map { button(it) }
        // Under review: no button; refused: apply again; paid with codes: see them.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE), buttons.map { it.visibility })
        // The under-review button is INVISIBLE, so only the other two buttons' labels are
        // compared.
        assertEquals(listOf("重新申请", "查看礼包码"), buttons.drop(1).map { it.text.toString() })

        button(2).performClick()
        // The dialog shows asynchronously, so the lookup polls; the safe cast yields null while
        // the latest dialog is of another type.
        val dialog = runUntil { ShadowDialog.getLatestDialog() as? SeeGiftCodesDialog }
        val codes = dialog.findViewById<RecyclerView>(R.id.rv_gift_codes).adapter as GiftCodeListAdapter
        assertEquals(listOf("XHYZ-RB-0001", "XHYZ-RB-0002"), codes.data.map { it.code })
        dialog.dismiss()

        // Row 1 is the refused record. Its 重新申请 opens the self-rebate page keyed by the
        // application's id (8802) rather than by the game's id.
        button(1).performClick()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("yy-h5/sdk-node/selfrebate/rebate?applicationId=8802"))
    }

    /** Started on the records' second tab, the records open on the newer applications' list. */
    @Test
    fun theRecordsOpenOnTheTabTheRouteNames() {
        // "1" names the second tab of the records' inner pager.
        val page = open("1")
        // The records tab has to be selected first, since its fragment, and so its inner pager, is
        // only created when the tab shows.
        page.mBinding!!.vpRebate.currentItem = 2
        val tab = runUntil { page.supportFragmentManager.fragments.filterIsInstance<ApplicationRecordTabFragment>().firstOrNull { it.vb != null } }
        assertEquals(1, tab.vb!!.viewPager.currentItem)
    }
}
