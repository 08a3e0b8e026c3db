/*
 * Keeps its own full copy of the records in all and hands the base adapter a filtered copy. Each
 * expand toggle rebuilds the shown list from all through setList, so the base adapter's data is
 * never the source of truth.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.UserGiftBagInfo

/**
 * Received gift codes with a copy button. Codes received more than seven days ago (drawback) show
 * only when the list is expanded.
 */
class CollectionRecordsAdapter(data: MutableList<UserGiftBagInfo>?) :
    BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>(R.layout.item_collection_records, data), LoadMoreModule {

    private var expanded = false
    /**
     * The copy is taken before any filtering, so hidden drawback codes survive setList replacing
     * the shown data.
     */
    private val all = data?.toMutableList() ?: mutableListOf()

    init {
        // When data is null, both the shown list and all stay empty.
        if (data != null) setList(visible())
    }

    /**
     * With three codes of which one is drawback, the collapsed list shows two and the expanded
     * list shows three.
     */
    private fun visible() = if (expanded) all.toMutableList() else all.filter { !it.drawback }.toMutableList()

    fun setExpanded(expand: Boolean) {
        expanded = expand
        setList(visible())
    }

    fun setExpand(expand: Boolean) = setExpanded(expand)

    override fun convert(holder: BaseViewHolder, item: UserGiftBagInfo) {
        holder.setText(R.id.tv_gift_name, item.name)
        holder.setText(R.id.tv_gift_code, item.cdk)
    }
}
