/*
 * Binds each novice task to a row with its name, points, description and a status button, and
 * hides the divider under the last row. Taps on the status button go to the listener given through
 * setListener, which is read only when a tap happens, so it can be set or cleared at any time.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.NewTaskBean
import com.torvenix.bamenshenqi.appcenter.listener.NoviceTaskListener

class HgNoviceTaskAdapter(data: MutableList<NewTaskBean.TaskBean>?) : BaseQuickAdapter<NewTaskBean.TaskBean, BaseViewHolder>(
    R.layout.item_novice_task,data) {

    /**
     * Null until setListener is called; while null, taps on the status button do nothing.
     */
    private var listener : NoviceTaskListener? = null

    override fun convert(helper: BaseViewHolder, item: NewTaskBean.TaskBean) {

        helper.run {

            val taskName =getView<TextView>(R.id.task_item_name)
            val taskPoint = getView<TextView>(R.id.task_item_point)
            val taskSnip = getView<TextView>(R.id.task_item_description)
            val taskStatus = getView<TextView>(R.id.task_item_taskStatus)
            val decoration = getView<View>(R.id.novice_item_decoration)

            // With three tasks, only position 2 loses its divider. Rows are recycled, so the else
            // branch must restore visibility for a view that was last bound as the final row.
            if (adapterPosition == data.size-1){
                decoration.visibility = View.GONE
            } else {
                decoration.visibility = View.VISIBLE
            }

            taskName.text = item.name
            taskPoint.text = "+${item.point}积分"
            taskSnip.text = item.description

            taskStatus.run {
                // Only statuses 0, 1 and 2 are styled. Any other value leaves the text, color and
                // background that the recycled view had from its previous item.
                when(item.taskStatus){
                    0 -> {
                        text = "已完成"
                        setBackgroundResource(0)
                        setTextColor(Color.parseColor("#FFC4C4C4"))
                        setBackgroundResource(R.drawable.bt_task_finished)
                    }
                    1 ->{
                        text = "进行中"
                        setBackgroundResource(R.drawable.bt_state)
                        setTextColor(Color.parseColor("#FFF67B29"))
                    }
                    2 ->{
                        text = "领取"
                        setTextColor(Color.parseColor("#FFFFFFFF"))
                        setBackgroundResource(R.drawable.bt_state_receive)
                    }
                }
                setOnClickListener {
                    // adapterPosition is read at tap time rather than bind time, so it follows
                    // later moves of the row.
                    listener?.onTaskClick(adapterPosition,item)
                }
            }
        }
    }


    fun setListener(listener: NoviceTaskListener?) {
        this.listener = listener
    }

}
