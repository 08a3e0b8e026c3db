/*
 * Renders red-packet cards, each with balance, scope, source and a new-card marker, plus a check
 * box. setCheckMode changes one flag shared by all rows and rebinds every row, so the check boxes
 * appear or hide together. getItemCount caps the list at two rows when the adapter is built with
 * type 0.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmCardBean
import app.download.util.ConvertUtils

/**
 * 红包卡列表的adapter，type为0时有数量限制
 */
class BmBeanCardAdapter(data: MutableList<BmCardBean>?, private val mType: Int ,private val mFlag: Boolean) : BaseQuickAdapter<BmCardBean, BaseViewHolder>(R.layout.item_bm_card, data),
    LoadMoreModule {

    /**
     * Shared by every row. While it is false, each bound row has its check box gone.
     */
    private var checkMode = false

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: BmCardBean) {
        holder.apply {
            setText(R.id.bmcard_balance, "${item.balanceStr}红包")
            setText(R.id.bmcard_usagetype, if(TextUtils.isEmpty(item.suitScopeStr))"" else ConvertUtils.htmlToSpanned(item.suitScopeStr))
            setText(R.id.card_type,if(!TextUtils.isEmpty(item.sourceGroupName))"来源："+item.sourceGroupName else "")
            // The checked state is set from the item on every bind. A recycled row therefore
            // reflects this item, not the one it showed before.
            setGone(R.id.check_box, !checkMode)
            getViewOrNull<CheckBox>(R.id.check_box)?.run {
                isChecked = item.isCheck
            }
            setGone(R.id.iv_new_card, !item.isNewCard)
        }
    }

    fun getCheckMode(): Boolean {
        return checkMode
    }

    /**
     * type=0 时最多只显示两个
     */
    override fun getItemCount(): Int {
        // With type 0, a list of 5 cards shows 2 rows, and with fewer than two cards the base
        // count is returned. Other types always use the base count.
        return if (mType == 0) {
            if (data.size < 2) super.getItemCount() else 2
        } else super.getItemCount()
    }

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
        // A full refresh is needed because check box visibility in every visible row depends on
        // this flag.
        notifyDataSetChanged()
    }
}
