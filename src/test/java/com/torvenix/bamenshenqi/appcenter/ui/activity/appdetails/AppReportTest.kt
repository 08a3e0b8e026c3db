/*
 * Opens game 1001's detail page, waits until its pager has at least two tabs, and follows the
 * details-tail fragment's links in turn. The more-tags link opens the label page, the
 * recent-updates row opens the update list, and the report link shows a confirm dialog that leads
 * to the report page. On that page the third reason is picked, extra text is typed and the title
 * bar's right action is pressed. Once the page finishes, the single stored report is compared
 * field by field.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.RecentUpdatesAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ReportShareAdapter
import com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The game detail page's sub-screens: the details tab opens the game's hot tags and its recent
 * updates, and a report sent from its report link reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class AppReportTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppCenterTestSupport.backend
        }
    }

    @Test
    fun theDetailTabOpensRecentUpdatesAndSendsAReport() {
        val app = AppCenterTestSupport.signedIn()
        val detail = AppCenterTestSupport.appDetail(app)
        // The tail fragment exists only once the tabs do, so looking it up earlier would leave
        // single() with nothing to find.
        until("the tabs") { (detail.findViewById<ViewPager>(R.id.app_detail_vp).adapter?.count ?: 0).takeIf { it >= 2 } }
        val tail = detail.supportFragmentManager.fragments.filterIsInstance<AppDetailsTailFragment>().single()
        tail.requireView().findViewById<View>(R.id.iv_more_tag).performClick()
        // The click starts this page directly, so nextStartedActivity is read without polling. The
        // report page below comes after a dialog and is polled.
        val labels = Robolectric.buildActivity(GameLabelActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val chips = labels.findViewById<ViewGroup>(R.id.flow_layout)
        assertEquals(listOf("仙侠", "奇幻"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })

        tail.requireView().findViewById<View>(R.id.relative_recent_updates).performClick()
        val updates = Robolectric.buildActivity(RecentUpdatesActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = updates.findViewById<RecyclerView>(R.id.recycler_view).adapter as RecentUpdatesAdapter
        assertEquals(listOf("新增星域远征玩法", "首个版本"), rows.data.map { it.updateContent })

        tail.requireView().findViewById<View>(R.id.app_detail_report).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val opened = until("the report page") { shadowOf(app).nextStartedActivity }
        assertEquals(AppReportActivity::class.java.name, opened.component?.className)

        val page = Robolectric.buildActivity(AppReportActivity::class.java, opened).setup().get()
        val reasons = page.findViewById<RecyclerView>(R.id.report_recyclerView)
        until("the reasons") { (reasons.adapter as ReportShareAdapter).data.takeIf { it.isNotEmpty() } }
        // An exact 1080×1920 measure lets the list bind enough rows for position 2 to have a
        // holder. The third reason's text is what the stored report should carry.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        reasons.layout(0, 0, 1080, 1920)
        reasons.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.findViewById<EditText>(R.id.report_et).setText("点击下载后一直失败")
        page.binding!!.actionBar.rightTitle!!.performClick()
        // isFinishing turning true is taken as the sign that the send went through, so the store
        // is read only after it.
        until("the report to be sent") { page.isFinishing.takeIf { it } }

        val report = AppCenterTestSupport.backend.store.table("reports").single()
        // asString reads each field as text, so targetId compares as "1001" whether it is stored
        // as a number or a string.
        assertEquals(listOf("APP", "1001", "无法下载或安装", "点击下载后一直失败"),
            listOf("systemModule", "targetId", "reason", "supplementalReason").map { report[it].asString })
    }
}
