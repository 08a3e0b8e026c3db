/*
 * Lists saved user records by username. The clear button is shown only on rows whose username is
 * not empty.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord
import com.torvenix.bamenshenqi.usercenter.R

class BmUserAdapter(data: MutableList<SimpleUserLocalRecord>?) : BaseQuickAdapter<SimpleUserLocalRecord, BaseViewHolder>(R.layout.bm_user_item, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SimpleUserLocalRecord) {
        holder.setText(R.id.tv_user_name, item.username)
        // A null or empty name hides the clear button with setGone, so it takes no layout space.
        if (!TextUtils.isEmpty(item.username)){
           holder.setGone(R.id.ib_user_clear,false)
        }else{
            holder.setGone(R.id.ib_user_clear,true)
        }
    }

}
