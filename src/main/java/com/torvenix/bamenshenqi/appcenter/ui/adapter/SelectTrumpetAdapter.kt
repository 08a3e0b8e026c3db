/*
 * Shows child user accounts through BaseDataBindingHolder, which keeps the binding created for
 * each row. convert sets the item and flushes pending bindings so a recycled row shows its new
 * account immediately; the data list may not be null.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.appcenter.databinding.ItemSelectTrumpetBinding

class SelectTrumpetAdapter(data:MutableList<ChildUsersBean>): BaseQuickAdapter<ChildUsersBean, BaseDataBindingHolder<ItemSelectTrumpetBinding>>(R.layout.item_select_trumpet, data){

     override fun convert(holder: BaseDataBindingHolder<ItemSelectTrumpetBinding>, item: ChildUsersBean) {
        holder.dataBinding?.apply {
            setItem(item)
            executePendingBindings()
        }
    }
}
