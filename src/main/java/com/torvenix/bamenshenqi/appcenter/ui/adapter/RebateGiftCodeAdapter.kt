/*
 * Binds each rebate gift code to a row with its name and card number. The adapter attaches no
 * click listener of its own, so the copy button's behaviour has to be added from outside.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean

/** Rebate gift codes, each with its card number and a copy button. */
class RebateGiftCodeAdapter(data: MutableList<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_rebate_gift_code, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RebateGiftCodeBean) {
        holder.setText(R.id.tv_gift_name, item.name)
        holder.setText(R.id.tv_gift_code, item.cardNo)
    }
}
