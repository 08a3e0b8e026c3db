/*
 * Lists report reasons, each with its text and a checkbox whose state mirrors item.isFlag;
 * LoadMoreModule adds paged loading.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity

class ReportShareAdapter(data: MutableList<ReportReasonEntity>?) :
    BaseQuickAdapter<ReportReasonEntity, BaseViewHolder>(R.layout.item_report_share, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ReportReasonEntity) {
        holder.setText(R.id.report_introduction, item.content)
        // The checkbox is set on every bind so a recycled row never keeps an old tick; a layout
        // without cb_report is skipped.
        holder.getViewOrNull<CheckBox>(R.id.cb_report)?.apply {
            isChecked = item.isFlag
        }
    }
}
