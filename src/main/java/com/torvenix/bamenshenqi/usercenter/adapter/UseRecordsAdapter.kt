/*
 * Binds each UseRecordsBean to a bill row in a load-more list, showing title, order number, date
 * and amount, with blank text for any empty or null field.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.UseRecordsBean

/**
 * 使用记录适配器
 */
class UseRecordsAdapter(data: MutableList<UseRecordsBean>?) : BaseQuickAdapter<UseRecordsBean, BaseViewHolder>(R.layout.item_bm_mybill, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: UseRecordsBean) {
        // Same term replacement as the revenue list, with the longer card term first so the
        // shorter term inside it is not rewritten beforehand.
        holder.setText(R.id.txt_mybill_title, if (TextUtils.isEmpty(item.transName)) "" else item.transName?.replace("八门币卡","红包")?.replace("八门币","平台币"))
        // The label prefix is added only when a value exists, so a missing number shows nothing
        // instead of a bare label.
        holder.setText(R.id.txt_mybill_number, if (TextUtils.isEmpty(item.transNo)) "" else "订单编号："+item.transNo)
        holder.setText(R.id.txt_mybill_time, if (TextUtils.isEmpty(item.createTime)) "" else "交易日期："+item.createTime)
        holder.setText(R.id.txt_mybill_money, if (!TextUtils.isEmpty(item.transAmountNewStr)) item.transAmountNewStr else "")
    }
}
