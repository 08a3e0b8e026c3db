/*
 * Binds each RebateApplyBean row of a paged list into the item_old_rebate_apply layout. The app
 * icon and corner-mark tag go to the rounded card image, and the app name and rebate hint go to
 * text views, while LoadMoreModule lets the list append further pages.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyBean

class RebateApplyOldAdapter : BaseQuickAdapter<RebateApplyBean, BaseViewHolder>(R.layout.item_old_rebate_apply),LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: RebateApplyBean) {
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setIconImage(item.app?.icon)
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setTagImage(item.appCornerMarks)
        // The rebate type label is a fixed string on every row, so only the name and the hint
        // change from item to item.
        holder.setText(R.id.tv_rebate_app_name, item.app?.name)
            .setText(R.id.tv_rebate_type, "常规返利")
            .setText(R.id.tv_rebate_time, item.rebateHint)
    }
}
