/*
 * Each row shows the gift bag's name, its requireStr (or the introduction when that is null) and a
 * fixed receive label. Below these sits a nested list of the item's application records.
 * LoadMoreModule lets the list page in further gifts.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftListEntity

/** A game's top-up gifts, each with the applications of the user's accounts (GiftListAccountAdapter). */
class AppRechargeGiftAdapter(data: MutableList<RechargeGiftListEntity>?) :
    BaseQuickAdapter<RechargeGiftListEntity, BaseViewHolder>(R.layout.item_app_recharge_gift, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity) {
        holder.setText(R.id.item_gift_name, item.giftBag?.name)
        holder.setText(R.id.item_gift_desc, item.giftBag?.requireStr ?: item.giftBag?.introduction)
        holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
        // A new layout manager and a new GiftListAccountAdapter are set on every bind, so a
        // recycled row never keeps the previous item's records.
        val records = holder.getView<RecyclerView>(R.id.rv_gift_account_list)
        records.layoutManager = LinearLayoutManager(context)
        records.adapter = GiftListAccountAdapter(item.applicationRecordList)
    }
}
