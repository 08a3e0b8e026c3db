/*
 * Shows recharge rebate grades through data binding. onItemViewHolderCreated creates the binding
 * once per view holder, and convert fetches it, sets the item and flushes it.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ItemRechargeRebateBinding
import com.torvenix.bamenshenqi.basecommons.bean.RechargeRebateGradeEntity

class RechargeRebateAdapter(data:MutableList<RechargeRebateGradeEntity>?):BaseQuickAdapter<RechargeRebateGradeEntity, BaseViewHolder>(R.layout.item_recharge_rebate,data) {
    override fun convert(holder: BaseViewHolder, item: RechargeRebateGradeEntity) {
        // getBinding returns null when no binding was created for this view, and the row is then
        // left unbound.
        val databind = DataBindingUtil.getBinding<ItemRechargeRebateBinding>(holder.itemView)
        databind?.apply {
            setItem(item)
            // Executing pending bindings at once keeps a recycled row from briefly showing the
            // previous grade.
            executePendingBindings()
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
