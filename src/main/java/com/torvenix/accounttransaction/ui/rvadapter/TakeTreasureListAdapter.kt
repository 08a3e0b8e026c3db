/*
 * Renders the treasure list as a multi-type list whose rows are filled through data binding. The
 * init block maps item types to layouts, onItemViewHolderCreated attaches a binding to each new
 * row view, and convert fetches that binding by the holder's view type and pushes the bean into
 * it. Types 0 and 101 share the waiting layout, 100 is a header backed by TreasureHeaderModel, and
 * 102 uses the closed-or-open layout. Clicks on non-header rows open TakeTreasureDetailActivity
 * with the goods number and the row position, throttled by clickWithInterval.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureCloseOrOpenBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureWaitingBinding
import com.torvenix.bamenshenqi.basecommons.utils.clickWithInterval

/**
 * 夺宝列表
 *
 */
class TakeTreasureListAdapter : BaseMultiItemQuickAdapter<TakeTreasureBean, BaseViewHolder>(null), LoadMoreModule {

    /**
     * BaseMultiItemQuickAdapter picks each row's layout from the item type its bean reports. These
     * registrations must cover every type the data can carry.
     */
    init {
        addItemType(0, R.layout.recycle_item_take_treasure_waiting)
        addItemType(100, R.layout.recycle_item_take_treasure_header)
        addItemType(102, R.layout.recycle_item_take_treasure_close_or_open)
        addItemType(101, R.layout.recycle_item_take_treasure_waiting)
    }

    /**
     * The binding must be attached here, once per holder. convert only calls getBinding, which
     * returns null for a view that was never bound, and that null leaves the row unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        when (viewType) {
            0,
            100,
            102,
            101 -> DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }
    }

    override fun setNewInstance(list: MutableList<TakeTreasureBean>?) {
        super.setNewInstance(list)

    }

    /**
     * Only the first payload is used, and only when it is a TakeTreasureBean. That payload bean
     * replaces item for the rebind, and an empty payload list changes nothing.
     */
    override fun convert(holder: BaseViewHolder, item: TakeTreasureBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val takeTreasureBean = payloads[0] as? TakeTreasureBean
            takeTreasureBean?.let { it ->
                convert(holder, it)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: TakeTreasureBean) {
        when (holder.itemViewType) {
            100 -> {
                val binding = DataBindingUtil.getBinding<RecycleItemTakeTreasureHeaderBinding>(holder.itemView)
                binding?.setModel(TreasureHeaderModel(item))
            }
            102 -> {
                val binding = DataBindingUtil.getBinding<RecycleItemTakeTreasureCloseOrOpenBinding>(holder.itemView)
                binding?.setBean(item)
            }
            101, 0 -> {
                val binding = DataBindingUtil.getBinding<RecycleItemTakeTreasureWaitingBinding>(holder.itemView)
                binding?.let { it ->
                    // 文本添加中划线
                    it.tvStrikeText?.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    it.setBean(item)
                    // rlGoDetail gets the same listener as the whole row, so tapping either one
                    // opens the detail screen, at most once per 1000 ms.
                    it.rlGoDetail?.clickWithInterval(1000,createGoDetailListener(item, holder))
                }
            }
        }
        // Header rows (type 100) get no click listener.
        if (holder.itemViewType != 100) {
            holder.itemView.clickWithInterval(1000,createGoDetailListener(item, holder))
        }
    }

    /**
     * The listener captures the bean and the holder. It reads adapterPosition at click time, so it
     * sends the row's current position. An empty goodsNo makes the click do nothing.
     */
    private fun createGoDetailListener(bean: TakeTreasureBean, holder: BaseViewHolder): (View) -> Unit =
        {
            val goodsNo = bean.goodsNo
            if (goodsNo.isNotEmpty()) {
                Intent(context, TakeTreasureDetailActivity::class.java).apply {
                    putExtra("id", goodsNo)
                    putExtra("position", holder.adapterPosition)
                    // Type 0 rows omit is_refresh. Types 101 and 102 send it as true.
                    if (holder.itemViewType != 0) {
                        putExtra("is_refresh", true)
                    }
                    context.startActivity(this)
                }
            }

        }
}
