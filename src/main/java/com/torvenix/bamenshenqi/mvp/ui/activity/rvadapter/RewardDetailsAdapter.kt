/*
 * Shows a sectioned reward-details list in which header rows and content rows are both
 * data-binding layouts. Each view holder is bound once when it is created, and then convert or
 * convertHeader fetches that binding and fills it for the current item.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.rvadapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.bean.RewardDetailsSection
import com.torvenix.bamenshenqi.usercenter.databinding.ItemRewardDetailsContentBinding
import com.torvenix.bamenshenqi.usercenter.databinding.ItemRewardDetailsHeadBinding

class RewardDetailsAdapter(layoutResId:Int,sectionHeadResId:Int,data:MutableList<RewardDetailsSection>?):BaseSectionQuickAdapter<RewardDetailsSection,BaseViewHolder>(sectionHeadResId,data) ,LoadMoreModule{
    init {
        // Content rows inflate layoutResId, while header rows use the sectionHeadResId that was
        // handed to the superclass.
        setNormalLayout(layoutResId)

    }
    override fun convert(holder: BaseViewHolder, item: RewardDetailsSection) {
        // getBinding returns null when the item view was never bound, and in that case the row is
        // left unfilled rather than throwing.
        val binding=DataBindingUtil.getBinding<ItemRewardDetailsContentBinding>(holder.itemView)
        binding?.run {
            setItem(item)
            // Applying the bindings right away means a recycled row never shows the previous
            // item's values for a frame.
            executePendingBindings()
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: RewardDetailsSection) {
        val binding=DataBindingUtil.getBinding<ItemRewardDetailsHeadBinding>(helper.itemView)
        binding?.run {
            setHeader(item.header)
            executePendingBindings()
        }
    }


    /**
     * Binding each holder once here is what lets convert and convertHeader later fetch the binding
     * with getBinding.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
