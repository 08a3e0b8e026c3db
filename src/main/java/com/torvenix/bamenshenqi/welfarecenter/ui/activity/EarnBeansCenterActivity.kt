/*
 * Shows the points center: the user's points, the daily sign-in button with its streak, and a list
 * of point tasks. loadData asks the view model for the center's info. The observer passes each
 * non-null result to showInfo, which writes the points, sign-in state and button texts into the
 * view model and its observable, then fills the task list. A tap on a task's action button opens
 * its jump url for status 0 or claims its points for status 1. Sign-in taps go to the view model,
 * and a true sign state shows the success dialog with the current point count.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.JumpRouter
import app.core.common.base.binding.DataBindingConfig
import app.usercenter.BindingVariables
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityEarnBeansCenterBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.bamenshenqi.welfarecenter.ui.dialog.SignSuccessDialog
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.EarnBeansCenterViewModel

/**
 * 赚积分中心：当前积分、每日签到（连续天数）和积分任务，完成的任务在这里领取积分。
 */
@Route(path = "/userCenter/EarnBeansCenterActivity")
class EarnBeansCenterActivity : BmBaseActivity<ActivityEarnBeansCenterBinding>() {

    private val viewModel: EarnBeansCenterViewModel by viewModels()
    /**
     * The adapter is created with the activity; initData attaches it to the recycler and registers
     * its click handling.
     */
    private val taskAdapter = TaskAdapter()

    override fun getLayoutId(): Int = R.layout.activity_earn_beans_center

    override fun getPageName(): String = "赚积分中心"

    /**
     * The same view model is both the config's model and the layout's viewModel variable.
     */
    override fun createBindingVariables(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_earn_beans_center, viewModel).addBindingParam(BindingVariables.viewModel, viewModel)

    override fun initView() {
    }

    override fun initData() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            setMiddleTitleAndColor(getPageName(), "#000000")
            setActionBarBackgroundColor("#FFFFFF")
        }
        binding?.tvSign?.setOnClickListener { viewModel.onSignClick() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = taskAdapter
        // Only tv_task_action reports child clicks; without this registration the listener below
        // never fires.
        taskAdapter.addChildClickViewIds(R.id.tv_task_action)
        taskAdapter.setOnItemChildClickListener { _, _, position ->
            val task = taskAdapter.getItem(position)
            // Status 2 (claimed), or any other value, falls through with no action.
            when (task.taskStatus) {
                0 -> JumpRouter.openJumpUrl(this, task.jumpUrl, null)
                1 -> viewModel.receivePoint(task.id)
            }
        }
    }

    override fun initObservers() {
        // A null info is skipped, so the screen keeps the last values it showed.
        viewModel.earnBeansInfo.observe(this) { info -> info?.let(::showInfo) }
        // 签到成功（true）弹出签到成功弹窗，显示当前可用积分；false 表示今日已签、未再签到
        viewModel.signStateLiveData.observe(this) { signed ->
            if (signed) SignSuccessDialog.create(this).showAvailableBeans("${viewModel.beanCount}").show()
        }
    }

    override fun loadData() {
        viewModel.loadEarnBeansInfo()
    }

    private fun showInfo(info: EarnBeansCenterInfo) {
        viewModel.setBeanCountAndShow(info.point)
        // Without a sign-in task the sign fields keep their previous values. For example,
        // taskStatus 1 with continueSignDay 3 shows a streak of 3, disables the button and shows
        // the already-signed text.
        info.taskSign?.let { sign ->
            viewModel.signStatusLoaded = true
            viewModel.signedToday = sign.taskStatus == 1
            viewModel.observable.streakText = getString(R.string.continuous_sign, "${sign.continueSignDay}")
            viewModel.observable.enabled = !viewModel.signedToday
            viewModel.observable.signButtonText =
                getString(if (viewModel.signedToday) R.string.str_already_signed else R.string.sign_immediately)
        }
        // setList replaces every row with the newly loaded tasks.
        taskAdapter.setList(info.taskList)
    }

    /** 积分任务：0 去完成，1 领取积分，2 已领取 */
    private class TaskAdapter : BaseQuickAdapter<EarnBeansCenterInfo.TaskItem, BaseViewHolder>(R.layout.item_earn_beans_task) {
        override fun convert(holder: BaseViewHolder, item: EarnBeansCenterInfo.TaskItem) {
            holder.setText(R.id.tv_task_name, item.name)
                .setText(R.id.tv_task_point, "+${item.point}积分")
                .setText(R.id.tv_task_action, when (item.taskStatus) {
                    0 -> "去完成"
                    1 -> "领取"
                    else -> "已领取"
                })
        }
    }
}
