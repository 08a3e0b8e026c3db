/*
 * Binds each system sub-message entity into a recycle_item_message_sys_sub_list row, setting its
 * time string, title and content, and mixes in the library's up-fetch module.
 */
package com.torvenix.bamenshenqi.msgcenter.ui.rvadapter

import app.download.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.usercenter.R

class BmSysSubMessageAdapter : BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.recycle_item_message_sys_sub_list), UpFetchModule {
    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        //系统子项
        holder.setText(R.id.tv_msg_sys_sub_time, item.createTimeStr)
        holder.setText(R.id.tv_msg_sys_sub_title, item.title)
        // Content is HTML, so it is converted to styled text before display.
        holder.setText(R.id.tv_msg_sys_sub_content, ConvertUtils.htmlToSpanned(item.content))
    }
}
