/*
 * Caps how many rows the list reports through getDefItemCount, so showing more or fewer gifts
 * changes only the isExpand flag, never the data list.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity

/** The gifts of one game that the user can still receive: the first two, or all when expanded. */
class AvailableGiftAdapter(data: MutableList<GiftBagEntity>?) :
    BaseQuickAdapter<GiftBagEntity, BaseViewHolder>(R.layout.item_available_gift, data) {

    var isExpand = false
        set(value) {
            field = value
            // Every row is rebound, because the reported count changes with the flag.
            notifyDataSetChanged()
        }

    fun setShowExpand(expand: Boolean) {
        isExpand = expand
    }

    /**
     * With five gifts, the list shows 2 when collapsed and 5 when expanded. With a single gift it
     * shows 1 either way.
     */
    override fun getDefItemCount(): Int = if (isExpand) data.size else minOf(2, data.size)

    override fun convert(holder: BaseViewHolder, item: GiftBagEntity) {
        holder.setText(R.id.item_tv_gift_name, item.name)
        holder.setText(R.id.item_tv_gift_content, item.introduction)
    }
}
