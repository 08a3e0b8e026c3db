/*
 * Binds each sub-category entry to one row. The entry's flag alone decides whether that row looks
 * chosen, so choosing another entry means changing the flags and rebinding.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity

/** The sub categories of an H5 category: each name, the flagged one marked as chosen. */
class GameClassifyListAdapter(data: MutableList<BmIndicatorChildEntity>?) :
    BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder>(R.layout.item_game_three_classify, data) {

    override fun convert(holder: BaseViewHolder, item: BmIndicatorChildEntity) {
        holder.setText(R.id.tv_type_name, item.name)
        // The marker, the text colour and the background all follow flag, so an entry whose flag
        // changes needs a rebind to update all three. A hidden marker is set invisible, so it
        // keeps its space.
        holder.setVisible(R.id.view_type_selected, item.flag)
        holder.setTextColor(R.id.tv_type_name, ContextCompat.getColor(context, if (item.flag) R.color.main_color else R.color.color_909090))
        holder.setBackgroundColor(R.id.tv_type_name, ContextCompat.getColor(context, if (item.flag) R.color.color_ffffff else R.color.white_fafafa))
    }
}
