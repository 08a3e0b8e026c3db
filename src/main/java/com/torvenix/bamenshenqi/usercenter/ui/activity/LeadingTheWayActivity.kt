/*
 * Shows the achievement center by observing LeadingTheWayVM. Each LiveData drives one text or one
 * section's visibility, and achievementEntity rebuilds the task rows of the monthly and
 * accumulated sections. A tap on a task's button disables it and calls the matching view-model
 * draw method with the basic request params plus the task id. The resulting monthlyAchievement or
 * accumulatedAchievement emission then calls load, which fetches the task list and the gained
 * value again.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.common.RequestParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.vm.LeadingTheWayVM

/**
 * 成就中心: the achievement value gained, the limited-time window, and the monthly and
 * accumulated tasks, each drawn with its button (LeadingTheWayVM). Reached by the bm:// action
 * achievement.center and the web pages.
 */
@Route(path = "/userCenter/LeadingTheWayActivity")
class LeadingTheWayActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so it and its LiveData survive a configuration change such as
     * rotation.
     */
    private val viewModel: LeadingTheWayVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leading_the_way)
        findViewById<BamenActionBar>(R.id.action_bar).run {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.achievement_center))
            backBtn?.setOnClickListener { finish() }
        }
        val amountText = findViewById<TextView>(R.id.tv_achievement_amount)
        val limitedText = findViewById<TextView>(R.id.tv_limited_time)
        val monthly = findViewById<LinearLayout>(R.id.ll_monthly)
        val accumulated = findViewById<LinearLayout>(R.id.ll_accumulated)
        viewModel.accumulatedAmount.observe(this) { amountText.text = getString(R.string.achievement_amount, it) }
        viewModel.monthText.observe(this) { findViewById<TextView>(R.id.tv_month).text = it }
        viewModel.activityLockStatus.observe(this) { limitedText.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.limitedTimeText.observe(this) { limitedText.text = it }
        viewModel.monthlyFlag.observe(this) { monthly.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.accumulatedFlag.observe(this) { accumulated.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.achievementEntity.observe(this) { entity ->
            showTasks(monthly, entity?.monthlyAchievement.orEmpty().map { Task(it.id, it.name, it.amount, it.status) },
                viewModel::loadMonthlyTask)
            showTasks(accumulated, entity?.accumulatedAchievement.orEmpty().map { Task(it.id, it.name, it.amount, it.status) },
                viewModel::loadAccumulatedTask)
        }
        // a drawn task changes the list and the value gained
        viewModel.monthlyAchievement.observe(this) { load() }
        viewModel.accumulatedAchievement.observe(this) { load() }
        // The first fetch, made only after every observer is attached.
        load()
    }

    private fun load() {
        viewModel.loadAchievementTaskList()
        viewModel.loadMyAchievement()
    }

    /**
     * Holds just the fields a row needs, so both achievement lists share one drawing path.
     */
    private class Task(val id: Int, val name: String?, val amount: Int, val status: Int)

    /** One row a task under the section's title (its first child); a task ready to draw draws on its button. */
    private fun showTasks(section: LinearLayout, tasks: List<Task>, draw: (Map<String, Any>) -> Unit) {
        /**
         * Keeps the title at index 0 and drops the rows of the previous drawing, so each section
         * must keep that title as its first child.
         */
        section.removeViews(1, section.childCount - 1)
        for (task in tasks) {
            val row = LayoutInflater.from(this).inflate(R.layout.item_leading_the_way, section, false)
            row.findViewById<TextView>(R.id.tv_task_name).text = task.name
            row.findViewById<TextView>(R.id.tv_task_amount).text = getString(R.string.achievement_reward, task.amount)
            row.findViewById<TextView>(R.id.tv_task_draw).run {
                // Status 1 means ready to draw, 2 means already drawn, and anything else means not
                // done. For example, status 2 shows achievement_drawn with the button disabled.
                setText(when (task.status) { 1 -> R.string.receive; 2 -> R.string.achievement_drawn; else -> R.string.achievement_undone })
                isEnabled = task.status == 1
                setOnClickListener {
                    // Disabled at once so a second tap can't send the draw twice; the row rebuilt
                    // after the reload carries the new state.
                    isEnabled = false
                    draw(RequestParams.buildBasicObjectParams(this@LeadingTheWayActivity).apply { put("id", task.id) })
                }
            }
            section.addView(row)
        }
    }
}
