/*
 * Binds each rebate gift-code row with the activity title, the gift code and the recharge time.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean

/**
 * 返利通知adapter
 */
class NoticeRebateAdapter(datas: List<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_notice_rebate, datas?.toMutableList()),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RebateGiftCodeBean) {

        // All three text views are shown on every bind, and nothing in this adapter hides them
        // again.
        helper.setGone(R.id.tv_rebate_gift_name, false)
        helper.setGone(R.id.tv_rebate_gift_code, false)
        helper.setGone(R.id.tv_rebate_gift_time, false)

        // A null or empty title clears the name text.
        if (item.actTitle?.isNotEmpty() == true) {
            helper.setText(R.id.tv_rebate_gift_name, item.actTitle ?: "")
        } else {
            helper.setText(R.id.tv_rebate_gift_name, "")
        }
        if (item.cardNo?.isNotEmpty() == true) {
            // The code gets the "礼包码：" prefix only when it is non-empty; otherwise the line is
            // cleared so a reused row shows no old code.
            helper.setText(R.id.tv_rebate_gift_code, "礼包码：${item.cardNo}")
        } else {
            helper.setText(R.id.tv_rebate_gift_code, "")
        }
        // The recharge time is written with its prefix whatever orderTime holds.
        helper.setText(R.id.tv_rebate_gift_time, "充值时间：${item.orderTime}")
    }
}
