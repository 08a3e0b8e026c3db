/*
 * Binds daily task rows. Each row gets a title with completed progress highlighted, points with an
 * optional unit, an optional label, a description and a state button. The state follows taskStatus
 * only when the cached user is logged in. Otherwise every row shows the in-progress style. Taps on
 * the state button go to the TaskClickListener given through setTaskClickListener, and nothing
 * happens while none is set.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.DailyTaskBean
import app.core.common.base.listener.TaskClickListener
import app.download.util.SystemUserCache

class DailyTaskAdapter(data: MutableList<DailyTaskBean.TaskBean>?) :
        BaseQuickAdapter<DailyTaskBean.TaskBean, BaseViewHolder>(
                R.layout.item_daily_task1, data) {

    override fun convert(helper: BaseViewHolder, item: DailyTaskBean.TaskBean) {
        val taskName = helper.getView<TextView>(R.id.task_item_name)
        val taskPoint = helper.getView<TextView>(R.id.task_item_point)
        val taskDesc = helper.getView<TextView>(R.id.task_item_description)
        val taskStatus = helper.getView<TextView>(R.id.tv_state)
        val tvLabel = helper.getView<TextView>(R.id.tv_label)
        val decoration = helper.getView<View>(R.id.task_item_decoration)

        // 最后一个item隐藏分割线
        if (helper.adapterPosition == data.size - 1) {
            // Both branches set visibility because holders are recycled.
            decoration.visibility = View.GONE
        } else {
            decoration.visibility = View.VISIBLE
        }

        //显示任务名称
        taskName.text = buildTaskTitle(item.name, item.completeTimes, item.number)

        //显示任务积分
        if (TextUtils.isEmpty(item.unit)) {
            // For example, point 10 with unit "day" shows "+10/day", and with no unit it shows
            // "+10".
            taskPoint.text = "+" + item.point
        } else {
            taskPoint.text = "+" + item.point + "/" + item.unit
        }
        // The label is shown only when doubleTypeStr is non-empty, with a fixed text color and
        // background.
        if (!TextUtils.isEmpty(item.doubleTypeStr)) {
            tvLabel.text = item.doubleTypeStr
            tvLabel.setTextColor(-44221)
            tvLabel.setBackgroundResource(R.drawable.shape_dayily_label_red)
            tvLabel.visibility = View.VISIBLE
        } else {
            tvLabel.visibility = View.GONE
        }

        //显示任务描述
        taskDesc.text = item.description

        //显示任务状态
        if (SystemUserCache.getSystemUserCache()?.isLoginStatus()==true) {
            // 完成任务后，变为已完成状态
            if (item.taskStatus == 0) {
                // Status 0 shows finished, 1 in progress and 2 claim.
                taskStatus.text = "已完成"
                taskStatus.setBackgroundResource(0)
                taskStatus.setTextColor(Color.parseColor("#FFC4C4C4"))
                taskStatus.setBackgroundResource(R.drawable.bt_task_finished)
            } else if (item.taskStatus == 1) {
                taskStatus.text = "进行中"
                taskStatus.setBackgroundResource(R.drawable.bt_state)
                taskStatus.setTextColor(Color.parseColor("#FFF67B29"))
            } else if (item.taskStatus == 2) {
                taskStatus.text = "领取"
                taskStatus.setTextColor(Color.parseColor("#FFFFFFFF"))
                taskStatus.setBackgroundResource(R.drawable.bt_state_receive)
            }
        } else {
            // A logged-out user, or no cached user, always sees the in-progress style whatever
            // taskStatus is.
            taskStatus.text = "进行中"
            taskStatus.setBackgroundResource(R.drawable.bt_state)
            taskStatus.setTextColor(Color.parseColor("#FFF67B29"))
        }

        //点击任务状态控件
        taskStatus.setOnClickListener {
            // The position is read at tap time, not bind time, and is passed with the bound item.
            taskClickListener?.onTaskClick(
                    helper.adapterPosition,
                    item
            )
        }
    }

    fun setTaskClickListener(listener: TaskClickListener?) {
        taskClickListener = listener
    }

    private var taskClickListener: TaskClickListener? = null

    /**
     * Only the completed count is colored. For example, name "Sign in", 2 of 5 gives "Sign
     * in(2/5)", and the span covers index 8 to 9, which is the "2".
     */
    private fun buildTaskTitle(name: String?, completeTimes: Int, total: Int): SpannableString {
        val ss = SpannableString("$name($completeTimes/$total)")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF7F2C"))
        ss.setSpan(colorSpan, name!!.length + 1, name.length + 1 + completeTimes.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }
}
