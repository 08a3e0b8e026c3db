package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.AppExclusivesBean

/**
 * A game's vouchers: name, amount and the receive button, whose word follows receiveStatus
 * (0 to claim, 1 claimed and usable, 2 needs a higher VIP level, 3 claimed and not used yet).
 */
class VoucherAcquisitionAdapter(data: MutableList<AppExclusivesBean>?) :
    BaseQuickAdapter<AppExclusivesBean, BaseViewHolder>(R.layout.item_voucher_acquisition, data) {

    override fun convert(holder: BaseViewHolder, item: AppExclusivesBean) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_amount, context.getString(R.string.voucher_amount, item.amount ?: "0"))
        holder.setText(R.id.tv_receive, when (item.receiveStatus) {
            1 -> R.string.voucher_to_use
            2 -> R.string.voucher_upgrade
            3 -> R.string.voucher_received
            else -> R.string.voucher_receive
        })
    }
}
