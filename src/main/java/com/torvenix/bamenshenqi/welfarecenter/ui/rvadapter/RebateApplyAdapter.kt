package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.ApplicableActivitiesBean

/**
 * 可申请返利的游戏列表: a row a game with its activities. A tap on an activity reports its type,
 * the row and the activity's position to the web click listener; tv_batch_submission starts a
 * batch application (a child click of the row) and shows only where an activity allows it.
 */
class RebateApplyAdapter : BaseQuickAdapter<ApplicableActivitiesBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply) {

    private var webClickListener: ((type: Int, position: Int, childPosition: Int) -> Unit)? = null

    fun setOnWebClickListener(listener: (type: Int, position: Int, childPosition: Int) -> Unit) {
        webClickListener = listener
    }

    fun setOnActivityClickListener(listener: (type: Int, position: Int, childPosition: Int) -> Unit) =
        setOnWebClickListener(listener)

    override fun convert(holder: BaseViewHolder, item: ApplicableActivitiesBean) {
        holder.setText(R.id.tv_game_name, item.app?.name)
        holder.getView<BmRoundCardImageView>(R.id.iv_game_icon).setIconImage(item.app?.icon)
        holder.setGone(R.id.fl_batch_application, false)
        holder.setGone(R.id.tv_select_count, true)
        holder.setGone(R.id.btn_submit, true)
        holder.setGone(R.id.tv_batch_submission, item.activities?.any { it.batchApply } != true)
        val activities = RebateActivitiesAdapter(false)
        activities.setNewInstance(item.activities)
        activities.setOnItemClickListener { _, _, childPosition ->
            webClickListener?.invoke(activities.data[childPosition].type, holder.bindingAdapterPosition - headerLayoutCount, childPosition)
        }
        holder.getView<RecyclerView>(R.id.rv_activities).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = activities
        }
    }
}
