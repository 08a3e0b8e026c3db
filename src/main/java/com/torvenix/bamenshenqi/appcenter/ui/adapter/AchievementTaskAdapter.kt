/*
 * Draws achievement task rows. Each row has a title with progress in the form
 * "(complete/condition)" with the completed count coloured, a points label, the achievement name
 * and a status button. When a user is logged in, taskStatus picks done, in progress or claim. When
 * no one is logged in, the button always shows the in-progress style. Taps on the status button go
 * to the listener set through setTaskClickListener, with the row position and the item.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.AchievementTaskBean
import app.core.common.base.listener.TaskClickListener
import app.download.util.SystemUserCache

class AchievementTaskAdapter(data: MutableList<AchievementTaskBean.TaskBean>?) :
    BaseQuickAdapter<AchievementTaskBean.TaskBean, BaseViewHolder>(
        R.layout.item_achievement_task,
        data
    ) {
    private var listener: TaskClickListener? = null

    fun setTaskClickListener(mTaskClickListener: TaskClickListener?) {
        listener = mTaskClickListener
    }

    override fun convert(helper: BaseViewHolder, item: AchievementTaskBean.TaskBean) {
        val name = helper.getView<TextView>(R.id.task_item_name)
        val pointTv = helper.getView<TextView>(R.id.task_item_point)
        val des = helper.getView<TextView>(R.id.task_item_description)
        val state = helper.getView<TextView>(R.id.tv_state)
        val divider = helper.getView<View>(R.id.achiecement_item_decoration)
        // The last row hides its divider and every other row shows it. The else branch is needed
        // because holders are recycled.
        if (helper.adapterPosition == data.size - 1) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
        val title = item.name ?: ""
        val complete = item.completeValue
        // A null condition becomes "1", so the title reads like "(0/1)".
        val condition = item.condition ?: "1"
        val thisTime = buildTitle(title, complete, condition)
        name.text = thisTime
        pointTv.text = "+" + item.point + "积分"
        des.text = item.achievementName
        val mUserManager = SystemUserCache.UserManager.getCurrentUser()
        if (mUserManager != null && mUserManager.isLoginStatus) {
            // Any other status value sets nothing here. The button then keeps the text, colour and
            // background from the item this recycled holder showed before.
            when (item.taskStatus) {
                0 -> {
                    state.text = "已完成"
                    state.setBackgroundResource(0)
                    state.setTextColor(Color.parseColor("#FFC4C4C4"))
                    state.setBackgroundResource(R.drawable.bt_task_finished)
                }
                1 -> {
                    state.text = "进行中"
                    state.setBackgroundResource(R.drawable.bt_state)
                    state.setTextColor(Color.parseColor("#FFF67B29"))
                }
                2 -> {
                    state.text = "领取"
                    state.setTextColor(Color.parseColor("#FFFFFFFF"))
                    state.setBackgroundResource(R.drawable.bt_state_receive)
                }
            }
        } else {
            state.text = "进行中"
            state.setBackgroundResource(R.drawable.bt_state)
            state.setTextColor(Color.parseColor("#FFF67B29"))
        }
        // adapterPosition is read when the tap happens, not when the row is bound, so it matches
        // the row's current place in the list.
        state.setOnClickListener {
            listener?.onTaskClick(
                helper.adapterPosition,
                item
            )
        }
    }

    /**
     * For title "Sign in" with complete 3 and condition "5", the text is "Sign in(3/5)". start is
     * 7 + 1 = 8 and end is 9, so only the "3" is coloured.
     */
    private fun buildTitle(title: String, complete: Int, condition: String): SpannableString {
        val s =
            StringBuilder().append(title).append("(").append(complete).append("/")
                .append(condition).append(")")
                .toString()
        // The added 1 skips the "(" that follows the title.
        var start = title.length + 1
        var length = complete.toString().length
        var end = start + length
        val span = SpannableString(s)
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF7F2C")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }
}
