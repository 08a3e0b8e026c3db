/*
 * Fills each row of the paginated income-details list from one income record, putting the
 * nickname, creation time and rebate amount text into the row's three text views.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.IncomeDetailsEntity

class IncomeDetailsAdapter : BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder>(R.layout.recycle_item_income_details), LoadMoreModule {
    /**
     * Every call writes all three fields, so a recycled row never shows text left over from the
     * record it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: IncomeDetailsEntity) {
        holder.setText(R.id.tv_income_name,item.nickname)
        holder.setText(R.id.tv_income_time,item.createTime)
        holder.setText(R.id.tv_income_money,item.rebateAmountStr)
    }
}
