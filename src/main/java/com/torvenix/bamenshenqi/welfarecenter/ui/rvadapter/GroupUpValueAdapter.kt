/*
 * Lists growth-value records, each row showing the name, the creation time and a signed amount.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.GroupUpValueBean

class GroupUpValueAdapter : BaseQuickAdapter<GroupUpValueBean, BaseViewHolder>(R.layout.group_value_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: GroupUpValueBean) {
        helper.getViewOrNull<TextView>(R.id.tv_name)?.text = item?.name
        helper.getViewOrNull<TextView>(R.id.tv_time)?.text = item?.createTime
        // Only transFlag "expenditure" gets a minus sign; any other value, including null, gets a
        // plus. For example, vipValue 20 with expenditure shows "-20".
        if ("expenditure" ==item?.transFlag ){
            helper.getViewOrNull<TextView>(R.id.tv_sum)?.text ="-"+ item?.vipValue
        }else{
            helper.getViewOrNull<TextView>(R.id.tv_sum)?.text = "+"+item?.vipValue
        }
    }
}
