/*
 * Binds each BillBean into four text views of a load-more list row: title, order number, time and
 * amount. An empty or null field leaves its view blank. Otherwise the order number and time get a
 * string-resource prefix and the amount gets a leading minus sign.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.BillBean

class MyBillAdapter(data: MutableList<BillBean>?) : BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.item_mybill, data), LoadMoreModule {

    /**
     * Checking emptiness before building each text keeps a blank field from showing a bare prefix
     * or a lone "-".
     */
    override fun convert(holder: BaseViewHolder, item: BillBean) {
        //交易标题
        holder.setText(R.id.txt_mybill_title, if(TextUtils.isEmpty(item.transName)) "" else item.transName)
        //订单号
        holder.setText(R.id.txt_mybill_number, if(TextUtils.isEmpty(item.orderNo)) "" else context.getString(R.string.order_number)+item.orderNo)
        //交易时间
        holder.setText(R.id.txt_mybill_time, if(TextUtils.isEmpty(item.createTime)) "" else context.getString(R.string.transaction_data)+item.createTime)
        //交易金额
        holder.setText(R.id.txt_mybill_money, if(TextUtils.isEmpty(item.transAmountStr)) "" else "-"+item.transAmountStr)
    }
}
