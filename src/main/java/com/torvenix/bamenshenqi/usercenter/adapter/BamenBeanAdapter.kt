/*
 * Binds one bean record to each row of a load-more list. It shows the record's name and time, plus
 * a signed amount with the 积分 suffix, colored by the transaction flag.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.BamenBeanRecordInfo

class BamenBeanAdapter: BaseQuickAdapter<BamenBeanRecordInfo, BaseViewHolder>(R.layout.recycle_item_bamen_bean), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BamenBeanRecordInfo) {
        val transFlag = item.transFlag
        holder.setText(R.id.id_tv_item_bamenBean_name,item.transName)
        holder.setText(R.id.id_tv_item_bamenBean_datetime,item.createTime)
        // Putting the literal first keeps the comparison null-safe. A null flag matches neither
        // branch and leaves the amount view untouched.
        if ("income" == transFlag) {
            // Example: an income record of 20 renders "+20积分" in the main color, and an
            // expenditure of 20 renders "-20积分" in the F25050 color.
            holder.setText(R.id.id_tv_item_bamenBean_spend,"+"+item.amount+"积分")
            holder.setTextColor(
                R.id.id_tv_item_bamenBean_spend,
                ContextCompat.getColor(context, R.color.main_color)
            )
        } else if ("expenditure" == transFlag) {
            holder.setText(R.id.id_tv_item_bamenBean_spend,"-"+item.amount+"积分")
            holder.setTextColor(
                R.id.id_tv_item_bamenBean_spend,
                ContextCompat.getColor(context, R.color.color_F25050)
            )
        }
    }
}
