/*
 * Lists limited-time tasks, each with an optional reward badge, name, description, time range and
 * a horizontal list of related games. The reward type picks the badge text and background of the
 * reward box. Each bind creates a new TimeTaskGameAdapter and layout manager for the inner
 * RecyclerView, and passes it the task's classification and recharge amount.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.task.LimitTaskInfo
import app.common.ImageLoaderUtils
import app.common.MoneyFormatter

class TaskCenterAdapter(data: MutableList<LimitTaskInfo>) :
    BaseQuickAdapter<LimitTaskInfo, BaseViewHolder>(R.layout.item_task_center, data) {
    override fun convert(holder: BaseViewHolder, item: LimitTaskInfo) {
        val classification = item.classification ?: ""
        // A task with a reward shows the badge and its box; without one both are hidden.
        if (item.taskReward != null) {
            holder.setGone(R.id.tv_task_reward, false)
            holder.setGone(R.id.linear_task, false)
            holder.getViewOrNull<TextView>(R.id.tv_task_reward)?.background =
                ImageLoaderUtils.createRoundedBackground(context, ContextCompat.getColor(context, R.color.essence_bg), R.dimen.dp_8)
            // Only the types "point", "voucher" and "card" set text and background; any other type
            // leaves both as the recycled row last had them.
            when (item.taskReward?.type ?: "") {
                "point" -> {
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.background =
                        ContextCompat.getDrawable(context, R.drawable.time_task_one)
                    holder.setText(R.id.tv_task_reward, item.taskReward?.amount.toString() + "积分")
                }

                "voucher" -> {
                    holder.setText(R.id.tv_task_reward, item.taskReward?.voucherName)
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.background =
                        ContextCompat.getDrawable(context, R.drawable.time_task_two)
                }

                "card" -> {
                    holder.setText(
                        R.id.tv_task_reward,
                        MoneyFormatter.formatCentsFloor(item.taskReward?.amount?:0) + "平台币卡"
                    )
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.background =
                        ContextCompat.getDrawable(context, R.drawable.time_task_three)
                }
            }
        } else {
            holder.setGone(R.id.tv_task_reward, true)
            holder.setGone(R.id.linear_task, true)
        }
        holder.setText(R.id.tv_task_name, item.name)
        holder.setText(R.id.tv_task_explain, "任务说明:" + item.description)
        holder.setText(R.id.tv_task_time, "有效时间:" + item.startTime + " - " + item.endTime + "结束")
        // A task with no related apps gets a null adapter, which clears the inner list left by a
        // previous bind.
        val adapter = item.taskRefAppList?.let {
            TimeTaskGameAdapter(it, classification, item.rechargeAmount)
        }
        val view = holder.getView<RecyclerView>(R.id.recycler_game)
        // The horizontal layout manager is replaced on every bind along with the adapter.
        view.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The same list already given to the constructor is set again as the adapter's data.
        adapter?.setNewInstance(item.taskRefAppList)
        view.adapter = adapter
    }
}
