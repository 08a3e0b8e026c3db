/*
 * Renders a vertical tag column in which the item whose flag is set is drawn bold on white, and
 * the rows next to it get a rounded corner facing it. The flag chooses the selected style, while
 * mSelectedPosition chooses which neighbours are rounded. The caller must therefore keep both
 * pointing at the same item and then refresh the list.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameClassifyEntity
import app.common.DisplayUtils

class GameTagAdapter(data: MutableList<GameClassifyEntity>?) : BaseQuickAdapter<GameClassifyEntity, BaseViewHolder>(R.layout.item_game_tag, data) {

    /**
     * Index of the selected item, used only to find the rows directly above and below it.
     */
    private var mSelectedPosition: Int = 0

    /**
     * Stores the index without notifying the adapter, so rows keep their old corners until they
     * are rebound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        mSelectedPosition = selectedPosition
    }

    override fun convert(holder: BaseViewHolder, item: GameClassifyEntity) {
        holder.setText(R.id.tv_tag_name, item.name)

        //设置选中和不选中的字体颜色样式
        holder.setTextColor(R.id.tv_tag_name,
                if (item.flag) ContextCompat.getColor(context, R.color.main_color)
                else ContextCompat.getColor(context, R.color.color_909090)
        )
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_tag_name)?.typeface =
                if (item.flag) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        //绘制item的背景
        val tagNameView = holder.getViewOrNull<AppCompatTextView>(R.id.tv_tag_name)
        if (item.flag) {//选中的数据，背景和其他数据不一样
            tagNameView?.background = createBackground(R.color.color_ffffff)
        } else {//未选中的数据，选中项上下相邻的item绘制不同背景
            // For mSelectedPosition 3, the item at index 2 gets an 8dp bottom-right corner and the
            // item at index 4 gets an 8dp top-right corner. All other unselected items stay
            // square.
            val position = getItemPosition(item)
            when (position) {
                mSelectedPosition - 1 -> {//选中item的上一条
                    // dip2pxFloat turns 8dp into pixels for the current screen density before it
                    // is used as a radius.
                    tagNameView?.background = createBackground(
                        R.color.color_f8f9fb, 0F, 0F, DisplayUtils.dip2pxFloat(context, 8F)
                    )
                }
                mSelectedPosition + 1 -> {//选中item的下一条
                    tagNameView?.background = createBackground(
                        R.color.color_f8f9fb, 0F, DisplayUtils.dip2pxFloat(context, 8F), 0F
                    )
                }
                else -> {//普通的item
                    tagNameView?.background = createBackground(R.color.color_f8f9fb)
                }
            }
        }
    }

    /**
     * Builds a solid rectangle in the given color resource. Any corner left at its default of 0
     * stays square, so a call that passes only the color gives a plain block.
     */
    private fun createBackground(@ColorRes color: Int, topLeftRadius: Float = 0F,
                                 topRightRadius: Float = 0F, bottomRightRadius: Float = 0F,
                                 bottomLeftRadius: Float = 0F
    ): GradientDrawable {
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, color))
            shape = GradientDrawable.RECTANGLE
            // 设置圆角弧度，数值顺序是 topLeft, topRight, bottomRight, bottomLeft
            cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            )
        }
    }

}
