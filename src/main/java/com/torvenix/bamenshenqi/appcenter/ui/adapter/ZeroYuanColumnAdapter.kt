/*
 * Binds each game to a row showing its name and the text of its first VIP gift bag.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * @Description: 0元专区专栏列表
 */
class ZeroYuanColumnAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_zero_yuan_column, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.setText(R.id.tv_app_name, item.app?.name)
        // Only the first bag is shown; with no bags the description is set to null and shows
        // blank.
        holder.setText(R.id.tv_app_desc, item.vipGiftBags?.firstOrNull()?.text)
    }
}
