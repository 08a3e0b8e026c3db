package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.WelfareListBean

/**
 * The welfare entries of the welfare page: each row shows the welfare's name and its introduction;
 * a tap on a row opens its url (WelfareFragment).
 */
class WelfareAdapter : BaseQuickAdapter<WelfareListBean, BaseViewHolder>(R.layout.item_welfare) {
    override fun convert(holder: BaseViewHolder, item: WelfareListBean) {
        holder.setText(R.id.tv_welfare_name, item.name)
        holder.setText(R.id.tv_welfare_introduction, item.introduction)
    }
}
