/*
 * Checks two dialogs that open from a game's details tab. detailTab opens game 1002's detail page
 * for a signed-in user and polls the tail fragment until the requested view is visible. The tests
 * then either tap that view and take the latest dialog from ShadowDialog, or build a dialog
 * themselves on the same page from hand-made data. rowTexts lays out a list and flattens one row's
 * TextView children into strings, so grade and VIP tables can be compared as plain lists.
 */
package com.torvenix.bamenshenqi.appcenter.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.tap
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.bamenshenqi.basecommons.bean.RebateDetailsEntity
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The details tab of a game's detail page opens its top-up rebate (RechargeRebateDialog) and its welfare (AbnormalWelfareDialog). */
@RunWith(RobolectricTestRunner::class)
class DetailDialogsTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    /** Game 1002's detail page (the seed gives it a rebate and a welfare text), once its details tab shows [id]. */
    private fun detailTab(id: Int): Pair<BmAppDetailActivity, View> {
        val page = AppCenterTestSupport.appDetail(AppCenterTestSupport.signedIn(), "1002")
        val view = AppCenterTestSupport.until("the details tab") {
            // The fragment is looked up again on each poll. A null anywhere in the chain keeps
            // waiting: no fragment yet, no view, no such child, or the child not visible.
            page.supportFragmentManager.fragments.filterIsInstance<AppDetailsTailFragment>().firstOrNull()?.view?.findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }
        }
        return page to view
    }

    /** The texts of row [position] of [list], once laid out. */
    private fun rowTexts(list: RecyclerView, position: Int): List<String> = AppCenterTestSupport.until("row $position") {
        // AT_MOST lets the list take only the height its rows need, up to 1920, and layout then
        // uses that measured height. Both steps run inside the poll, so rows that bind later are
        // found on a later try.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        (list.findViewHolderForAdapterPosition(position)?.itemView as? android.view.ViewGroup)?.let { row ->
            (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        }
    }

    @Test
    fun theRebateShowsItsGradesAndApplyingOpensTheRebatePage() {
        val (page, viewAll) = detailTab(R.id.view_all_rebate)
        // The tab shows the same distribution text that the dialog's gain-way line repeats further
        // down.
        assertEquals("申请发放", page.findViewById<TextView>(R.id.tv_rebate_distribution_method).text.toString())
        tap(viewAll)
        // The cast fails if the latest dialog is of another type, for example if the tap opened
        // nothing new.
        val dialog = ShadowDialog.getLatestDialog() as RechargeRebateDialog
        val binding = dialog.binding!!
        // Each grade row yields exactly two texts, first the threshold and then the rebate, for
        // example 100元 and 10元 in row 0.
        assertEquals(listOf("100元", "10元"), rowTexts(binding.recyclerGrade, 0))
        assertEquals(listOf("500元", "80元"), rowTexts(binding.recyclerGrade, 1))
        assertEquals("申请发放", binding.tvGainWay.text.toString())
        assertEquals(View.VISIBLE, binding.tvWeekend.visibility)
        assertEquals(View.GONE, binding.tvFestival.visibility)

        tap(binding.tvApply)
        // nextStartedActivity removes each intent it returns, so intents without a url extra are
        // consumed and skipped until the rebate page's intent arrives.
        val started = AppCenterTestSupport.until("the rebate page") { shadowOf(page.application).nextStartedActivity?.takeIf { it.hasExtra("url") } }
        // Only the path and the activity id at the end of the url are checked.
        assertTrue(started.getStringExtra("url")!!.endsWith("selfrebate/newRebate?activityId=3101"))
    }

    @Test
    fun aRebateWithoutGradesShowsItsTextAndCannotBeAppliedForBeforeItOpens() {
        val (page, _) = detailTab(R.id.view_all_rebate)
        var applied = false
        // gainWay 1 and state 0, with no grades set. The rebate text carries HTML bold tags.
        val rebate = RebateDetailsEntity().apply { gainWay = 1; state = 0; rechargeRebateText = "<b>满100返10</b>" }
        // The dialog is built directly on the detail page with a null second argument. Its
        // callback only sets applied, so the assertion below can see whether applying got through.
        RechargeRebateDialog(page, null, rebate) { applied = true }.show()
        val binding = (ShadowDialog.getLatestDialog() as RechargeRebateDialog).binding!!
        assertEquals(View.GONE, binding.linearGrade.visibility)
        // The shown text has no tags left, so the HTML was rendered rather than printed raw.
        assertEquals("满100返10", binding.tvRebateText.text.toString())
        assertEquals(View.VISIBLE, binding.tvApply.visibility)
        tap(binding.tvApply)
        // The apply button is visible, yet a tap in this state never reaches the callback.
        assertFalse(applied)
    }

    @Test
    fun theWelfareShowsWholeWithoutAVipTab() {
        val (page, viewAll) = detailTab(R.id.view_all_welfare)
        assertEquals("上线送VIP8\n每日送648元宝", page.findViewById<TextView>(R.id.abnormal_welfare_content).text.toString())
        tap(viewAll)
        val dialog = ShadowDialog.getLatestDialog() as AbnormalWelfareDialog
        assertEquals("仙剑问情", dialog.findViewById<TextView>(R.id.tv_abnormal_welfare_title).text.toString())
        assertEquals("上线送VIP8\n每日送648元宝", dialog.findViewById<TextView>(R.id.tv_introduction).text.toString())
        // No VIP introduction was set, so the VIP price tab stays hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rl_vip_price).visibility)
    }

    @Test
    fun theVipTabShowsItsTableOrElseItsText() {
        val (page, _) = detailTab(R.id.view_all_welfare)
        // Tabs separate cells and <br/> separates rows, which makes this introduction show as a
        // table.
        val table = AbnormalWelfareDialog.create(page).setVipIntroduction("等级\t价格<br/>VIP1\t10元")
        table.show()
        table.findViewById<View>(R.id.rl_vip_price).performClick()
        // Clicking the VIP tab shows the table form and hides the plain introduction.
        assertEquals(View.VISIBLE, table.findViewById<View>(R.id.rl_vip_form).visibility)
        assertEquals(View.GONE, table.findViewById<View>(R.id.tv_introduction).visibility)
        val rows = table.findViewById<RecyclerView>(R.id.rv_vip)
        // Each table row has four TextViews. Cells beyond the two given read as empty strings.
        assertEquals(listOf("等级", "价格", "", ""), rowTexts(rows, 0))
        assertEquals(listOf("VIP1", "10元", "", ""), rowTexts(rows, 1))

        // An introduction with no tab or break shows as plain text, and the table form stays
        // hidden.
        val text = AbnormalWelfareDialog.create(page).setVipIntroduction("VIP1起享九折")
        text.show()
        text.findViewById<View>(R.id.rl_vip_price).performClick()
        assertEquals(View.GONE, text.findViewById<View>(R.id.rl_vip_form).visibility)
        assertEquals("VIP1起享九折", text.findViewById<TextView>(R.id.tv_vip_price_introduction).text.toString())
    }
}
