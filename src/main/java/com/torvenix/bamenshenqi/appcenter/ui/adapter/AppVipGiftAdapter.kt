package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity

/**
 * A game's VIP gifts: name, content and the buy button, which shows the price of a paid pack,
 * the VIP level a gift asks for above the user's, or that the gift was already taken.
 */
class AppVipGiftAdapter(data: MutableList<GiftBagEntity>?) :
    BaseQuickAdapter<GiftBagEntity, BaseViewHolder>(R.layout.item_app_vip_gift, data), LoadMoreModule {

    var userVipLevel = 0
    var childUsers: List<ChildUsersBean>? = null
    private var receive = 0

    /** 1 when the user already took this game's VIP gift; [refresh] rebinds the rows at once. */
    @SuppressLint("NotifyDataSetChanged")
    fun setReceiveState(receive: Int, refresh: Boolean) {
        this.receive = receive
        if (refresh) notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: GiftBagEntity) {
        holder.setText(R.id.item_gift_name, item.name)
        holder.setText(R.id.item_gift_desc, item.introduction)
        val button = when {
            item.receive == 1 || (receive == 1 && item.price <= 0) -> context.getString(R.string.received_gift)
            item.restrictionVipLevel > userVipLevel -> "VIP${item.restrictionVipLevel}"
            item.price > 0 -> "¥${item.priceStr}"
            else -> context.getString(R.string.receive_gift)
        }
        holder.setText(R.id.item_btn_gift_buy, button)
    }
}
