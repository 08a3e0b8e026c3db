/*
 * Binds one recovery record into a row: game name, child account name, creation time and the
 * recovered amount with its unit suffix.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.bamenshenqi.accounttransaction.R
import app.common.MoneyFormatter

class RecoveryRecordAdapter : BaseQuickAdapter<RecoveryRecordBean,BaseViewHolder>(R.layout.recovery_record_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecoveryRecordBean) {
        holder.setText(R.id.tv_recovery_name, item.gameName)
            .setText(R.id.tv_trumpet_id, item.childName)
            .setText(R.id.tv_recovery_time, item.createTimeStr)
            .setText(
                R.id.tv_recovery_bmb,
                if (item.recycleCardAmount != 0L) MoneyFormatter
                    .formatCentsTwoDp(item.recycleCardAmount) + "八门卡" else MoneyFormatter
                    .formatCentsTwoDp(item.recycleBmbAmount) + "平台币"
            )
    }
}
