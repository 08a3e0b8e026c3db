/*
 * Lists third-level categories and styles the row at selectedIndex as chosen, with a visible
 * marker, main_color text and a white background. All other rows get grey text on a light
 * background. setSelectedIndex updates the index and rebinds every row, so the old and new
 * selections change together.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

/**
 * 游戏三级分类
 */
class GameThreeClassifyAdapter(data: MutableList<BmIndicatorChildEntity>?) :
    BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder>(R.layout.item_game_three_classify, data) {

    /**
     * Compared with the holder's RecyclerView adapter position and starts at the first row.
     */
    private var selectedIndex = 0

    override fun convert(baseViewHolder: BaseViewHolder, templates: BmIndicatorChildEntity) {
        // 设置数据显示
        baseViewHolder.setText(R.id.tv_type_name, templates.name)
        // 根据选中下标改变样式
        if (baseViewHolder.adapterPosition == selectedIndex) {
            baseViewHolder.setVisible(R.id.view_type_selected, true)
            // Colors are resolved through the application context, not the adapter's context.
            baseViewHolder.setTextColor(R.id.tv_type_name, ContextCompat.getColor(BaseApplication.getBaseApplication(), R.color.main_color))
            baseViewHolder.setBackgroundColor(R.id.tv_type_name, ContextCompat.getColor(BaseApplication.getBaseApplication(), R.color.color_ffffff))
        } else {
            baseViewHolder.setVisible(R.id.view_type_selected, false)
            baseViewHolder.setTextColor(R.id.tv_type_name, ContextCompat.getColor(BaseApplication.getBaseApplication(), R.color.color_909090))
            baseViewHolder.setBackgroundColor(R.id.tv_type_name, ContextCompat.getColor(BaseApplication.getBaseApplication(), R.color.white_fafafa))
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the previously selected row also loses its
     * highlight.
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        notifyDataSetChanged()
    }

}
