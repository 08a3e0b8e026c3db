package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordNewBean

/**
 * 返利申请记录: a row an application with its game, activity and state; bt_apply (re-apply in state
 * 5, gift codes in state 3) and tv_reward_details are the row's child clicks.
 */
class RebateApplyRecordAdapter : BaseQuickAdapter<RebateApplyRecordNewBean, BaseViewHolder>(R.layout.item_rebate_apply_record),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RebateApplyRecordNewBean) {
        holder.setText(R.id.tv_app_name, item.appName)
        holder.setText(R.id.tv_activity_name, item.activityName)
        holder.setText(R.id.tv_application_state, item.statusStr)
        holder.setGone(R.id.bt_apply, item.applicationState != 5 && item.applicationState != 3)
    }
}
