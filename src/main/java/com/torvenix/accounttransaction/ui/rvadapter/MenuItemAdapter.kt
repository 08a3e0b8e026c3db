/*
 * Binds a popup menu entry whose name, text color and icon all come straight from the MenuItem.
 * textColor reaches setTextColor as a color value, not a resource id, while imgId is a drawable
 * resource id.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.bamenshenqi.accounttransaction.R

class MenuItemAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.recycle_item_menu_pop_img_text){
    override fun convert(holder: BaseViewHolder, bean: MenuItem) {
        holder.apply {
            setText(R.id.tv_pop_text, bean.name)
            setTextColor(R.id.tv_pop_text, bean.textColor)
            setImageResource(R.id.iv_pop_icon, bean.imgId)
        }
    }
}
