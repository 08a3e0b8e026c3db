/*
 * Drives the time-limited task page under Robolectric. The shared backend is touched once per
 * class. Each test navigates by route, waits for the intent that the navigation records, and
 * builds the activity from that intent. One test waits until the adapter holds three tasks, then
 * forces a fixed-size layout so every row gets a view holder, and reads the row texts. The other
 * test empties the task table before opening the page, then searches the window for the empty
 * text.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.task

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport
import com.torvenix.bamenshenqi.appcenter.AppCenterTestSupport.until
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.TaskCenterAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The time-limited task page, opened by its route: the backend's tasks with their rewards and games; no task, the empty page. */
@RunWith(RobolectricTestRunner::class)
class TimeLimitTaskTest {
    companion object {
        /** The backend runs before the app starts, which registers ARouter's routes. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Only the read matters here; the value is discarded.
            AppCenterTestSupport.backend
        }
    }

    private fun open(app: Application = TradingTestSupport.app()): TimeLimitTaskActivity {
        // Under Robolectric, starting an activity only records its intent. until then polls
        // nextStartedActivity for that intent, and setup() runs the activity through create, start
        // and resume.
        ARouter.getInstance().build(AppSettings.RouterPaths.TIME_LIMIT_TASK).navigation()
        return Robolectric.buildActivity(TimeLimitTaskActivity::class.java,
            until("the task page to open") { shadowOf(app).nextStartedActivity }).setup().get()
    }

    /**
     * Reads the text of the TextView child with this id. A missing id fails with a null
     * dereference instead of returning an empty string.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theTasksShowTheirRewardsAndGames() {
        val list = open().findViewById<RecyclerView>(R.id.recycler_view)
        // takeIf passes only when there are exactly three items. A partly loaded list turns into
        // null, so the poll continues.
        until("the tasks") { (list.adapter as TaskCenterAdapter).data.takeIf { it.size == 3 } }
        // RecyclerView creates holders only for rows that are laid out. The exact 4000-pixel
        // height leaves room for all three rows, so each of positions 0..2 returns a holder and
        // the !! holds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("首充送代金券", "星海远征首充代金券"), listOf(rows[0].text(R.id.tv_task_name), rows[0].text(R.id.tv_task_reward)))
        assertEquals(listOf("50积分", "10平台币卡"), listOf(rows[1].text(R.id.tv_task_reward), rows[2].text(R.id.tv_task_reward)))
        // Row 1 holds its own game list. Its holders are read without a separate measure, which
        // relies on the outer layout pass having laid out the nested list.
        val games = rows[1].findViewById<RecyclerView>(R.id.recycler_game)
        assertEquals(listOf("仙剑问情", "三国烽火"), (0..1).map { games.findViewHolderForAdapterPosition(it)!!.itemView.text(R.id.tv_game_name) })
    }

    @Test
    fun noTaskShowsTheEmptyPage() {
        // The same Application is passed to open, so its started activities are the ones polled.
        val app = TradingTestSupport.app()
        // The table is cleared before open, so the page's first load already finds no task.
        AppCenterTestSupport.backend.store.table("time-limit-tasks").clear()
        val page = open(app)
        // findViewsWithText fills the list with every view in the window whose text contains the
        // given text. takeIf turns an empty result into null, so until keeps polling.
        until("the empty page") { ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "暂无限时任务", View.FIND_VIEWS_WITH_TEXT) }.takeIf { it.isNotEmpty() } }
    }
}
