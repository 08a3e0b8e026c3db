/*
 * Lists invited friends, showing each nickname and the day the friend was bound.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.IncomeDetailsEntity

class InvitingFriendsAdapter : BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder>(R.layout.recycle_item_invitingfriends), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: IncomeDetailsEntity) {
        holder.setText(R.id.txt_friend_name, item.nickname)
        // A null or empty createTime shows an empty string.
        holder.setText(R.id.txt_friend_time, if (TextUtils.isEmpty(item.createTime)) {
            ""
        } else {
            // Keeps only the text before the first space, so "day time" becomes "day绑定".
            item.createTime?.split(" ")?.get(0) + "绑定"
        })
    }
}
