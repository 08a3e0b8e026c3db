/*
 * Lists rebate activities through data binding, passing each item and the constructor flag
 * showRebate into the row binding. The binding is attached in onItemViewHolderCreated and fetched
 * in convert; a row without a binding is left untouched.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ItemActivityRebateBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.GameActivityBean

/**
 * 转游活动列表
 */
class RebateActivitiesAdapter(private val showRebate: Boolean) :
    BaseQuickAdapter<GameActivityBean, BaseViewHolder>(R.layout.item_activity_rebate) {

    override fun convert(holder: BaseViewHolder, item: GameActivityBean) {
        val binding = DataBindingUtil.getBinding<ItemActivityRebateBinding>(holder.itemView)
        binding?.let {
            // isShowRebate returns the constructor value, so every row gets the same flag.
            binding.showRebate = isShowRebate
            binding.item = item
            // Applies the new values at once, so a recycled row does not briefly show the previous
            // item.
            binding.executePendingBindings()
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    val isShowRebate: Boolean
        get() = showRebate

}
