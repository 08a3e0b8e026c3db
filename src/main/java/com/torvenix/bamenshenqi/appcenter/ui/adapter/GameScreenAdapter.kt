/*
 * Binds a pop-up screening list whose items may be any of four entity types, showing each item's
 * name and highlighting one selected row. The adapter holds the selection as an index into the
 * data list, and convert compares it with each item's place in that list.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.basecommons.bean.GameCharacteristicEntity

class GameScreenAdapter<T>(data: MutableList<T>?) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_pop_game_screen, data) {

    /**
     * Index into the data list of the highlighted item; it starts at the first item.
     */
    private var mSelectedPosition = 0

    /**
     * Only stores the index and does not redraw, so the caller must notify the adapter before rows
     * restyle.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        mSelectedPosition = selectedPosition
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // Any other item type yields null, which leaves the name empty.
        val name = when (item) {
            is GameCategoryEntity -> item.name
            is GameCharacteristicEntity -> item.name
            is GameSizeEntity -> item.name
            is TagListEntity -> item.name
            else -> null
        }
        holder.setText(R.id.tv_name, name)
        // getItemPosition finds the item in the data list by equality, so with two equal items
        // only the first can match. With mSelectedPosition 2, the third item shows iv_tag_bg and
        // main_color text.
        if (getItemPosition(item) == mSelectedPosition) {
            holder.setVisible(R.id.iv_tag_bg, true)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.main_color))
        } else {
            holder.setVisible(R.id.iv_tag_bg, false)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_323232))
        }
    }
}
