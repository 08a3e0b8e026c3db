/*
 * Displays a list of standalone official items using two row kinds, each tied to its own layout in
 * init. convert branches on the row's view type. For an official row it sets the name text and
 * loads the icon into the row's image view. The adapter starts with no data.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.NewOfficialStandAloneItemBean
import app.common.ImageLoaderUtils

/**
 * Each item's itemType must be TYPE_OFFICIAL_ITEM or TYPE_HOT_GAME to resolve to a registered
 * layout.
 */
class NewOfficialStandAloneAdapter<T : MultiItemEntity> :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(null), LoadMoreModule {

    companion object {
        const val TYPE_OFFICIAL_ITEM = 0
        const val TYPE_HOT_GAME = 1
    }

    init {
        addItemType(TYPE_OFFICIAL_ITEM, R.layout.new_official_stand_alone_item)
        addItemType(TYPE_HOT_GAME, R.layout.official_stand_alone_new_hot_game_item)
    }

    override fun convert(viewHolder: BaseViewHolder, bean: T) {
        when (viewHolder.itemViewType) {
            TYPE_OFFICIAL_ITEM -> {
                // Every item of type TYPE_OFFICIAL_ITEM must be a NewOfficialStandAloneItemBean,
                // or this cast throws ClassCastException.
                bindOfficialItem(viewHolder, bean as NewOfficialStandAloneItemBean)
            }
        }
    }

    private fun bindOfficialItem(helper: BaseViewHolder, item: NewOfficialStandAloneItemBean) {
        helper.setText(R.id.tv_official_item, item.name)
        // The icon string from the bean is handed to ImageLoaderUtils together with the adapter's
        // context.
        ImageLoaderUtils.loadImage(
            context,
            item.icon,
            helper.getView<ImageView>(R.id.iv_official_item)
        )
    }
}
