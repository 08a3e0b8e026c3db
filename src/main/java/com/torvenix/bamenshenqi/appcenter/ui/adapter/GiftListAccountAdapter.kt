/*
 * Shows each account's nickname and gift status, with a button whose label depends on the record
 * type. Only text and visibility are set here, and no click handling is attached.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftListEntity.ApplicationRecordListEntity
import app.config.AppConfig

/**
 * 礼包列表按账号区别
 */
class GiftListAccountAdapter(data: MutableList<ApplicationRecordListEntity>?) :
    BaseQuickAdapter<ApplicationRecordListEntity, BaseViewHolder>(R.layout.item_gift_list_account, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ApplicationRecordListEntity) {
        holder.setText(R.id.tv_gift_nick_name, item.childUserNick)
        holder.setText(R.id.tv_gift_state, item.promptingStr)
        // PRIORITY_T shows the edit label, and PRIORITY_R with a non-empty code shows the
        // view-code label. Anything else hides the button. Every branch sets visibility, so
        // recycled rows are reset.
        if (item.type == AppConfig.PRIORITY_T) {
            holder.setGone(R.id.tv_re_edit, false)
            holder.setText(R.id.tv_re_edit, "重新编辑")
        } else if (item.type == AppConfig.PRIORITY_R && !TextUtils.isEmpty(item.cdk)) {
            holder.setGone(R.id.tv_re_edit, false)
            holder.setText(R.id.tv_re_edit, "查看礼包码")
        } else {
            holder.setGone(R.id.tv_re_edit, true)
        }

    }
}
