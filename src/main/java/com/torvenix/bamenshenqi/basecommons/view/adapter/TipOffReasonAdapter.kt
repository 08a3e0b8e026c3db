/*
 * Binds report-reason rows, each with a text and a checkbox, for a BaseQuickAdapter list with
 * load-more support.
 */
package com.torvenix.bamenshenqi.basecommons.view.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity

class TipOffReasonAdapter(data : MutableList<ReportReasonEntity>?) : BaseQuickAdapter<ReportReasonEntity, BaseViewHolder>(R.layout.item_tip_off_reason, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ReportReasonEntity) {
        helper.setText(R.id.report_introduction, item.content)
        // The checkbox is set from isFlag on every bind, so a recycled row never keeps the
        // previous item's tick; nothing here writes back to isFlag.
        helper.getViewOrNull<CheckBox>(R.id.cb_report)?.isChecked = item.isFlag
    }
}
