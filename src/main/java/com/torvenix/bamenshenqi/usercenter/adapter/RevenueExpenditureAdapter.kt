/*
 * Binds each FlowingInfo to one row of a load-more list. The transaction flag picks the sign and
 * colour of the amount, and the name and time show empty text when missing.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.FlowingInfo

/**
 * 收支明细
 */
class RevenueExpenditureAdapter(data: MutableList<FlowingInfo>?) : BaseQuickAdapter<FlowingInfo, BaseViewHolder>(R.layout.item_revenue_expenditure_activity, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FlowingInfo) {
        // Flag 1 or 3 shows a plus sign in the main colour, and 2 shows a minus sign in dark grey.
        // Any other flag sets neither the text nor the colour of the amount view.
        when (item.transFlag) {
            1, 3 -> {
                holder.setText(R.id.bm_payrecord_money, "+${item.transAmountStr}")
                holder.setTextColor(R.id.bm_payrecord_money, ContextCompat.getColor(context,R.color.main_color))
            }
            2 -> {
                holder.setText(R.id.bm_payrecord_money, "-${item.transAmountStr}")
                holder.setTextColor(R.id.bm_payrecord_money, ContextCompat.getColor(context,R.color.black_4d4d4d))
            }
        }
        // The longer card term contains the plain coin term, so it is replaced first. In the other
        // order its prefix would be rewritten and the card replacement would never match.
        holder.setText(R.id.bm_payrecord_cotent, if (TextUtils.isEmpty(item.transName)) "" else item.transName?.replace("八门币卡","红包")?.replace("八门币","平台币"))
        holder.setText(R.id.bm_payrecord_time, if (!TextUtils.isEmpty(item.createTime)) item.createTime else "")
    }
}
