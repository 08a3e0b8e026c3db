/*
 * Binds each price-table line through data binding. A binding is attached once when a holder is
 * created. On every bind it is looked up, given the line with setItem and flushed at once.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.VipIntroductionTextVo
import com.torvenix.bamenshenqi.appcenter.databinding.ItemVipIntroductionBinding

/** The rows of the VIP price table of AbnormalWelfareDialog, one row a line of up to four columns. */
class VipIntroductionAdapter(data: List<VipIntroductionTextVo>) :
    BaseQuickAdapter<VipIntroductionTextVo, BaseViewHolder>(R.layout.item_vip_introduction, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: VipIntroductionTextVo) {
        // executePendingBindings applies the new line now rather than on the next frame, so a
        // recycled row does not briefly show the old line.
        DataBindingUtil.getBinding<ItemVipIntroductionBinding>(holder.itemView)?.apply {
            setItem(item)
            executePendingBindings()
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaching the binding here is what lets convert find it with getBinding. Without it,
        // convert gets null and the row stays unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
