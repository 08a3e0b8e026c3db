/*
 * Binds user messages to rows of the message-center list, with paging through LoadMoreModule. Each
 * row shows an icon, an HTML title, a time and HTML content. The row also shows an unread marker
 * that depends on the item's promptType, its readState, its unreadNum and the msgType given to the
 * constructor. Every bind first applies the dimmed colors and then switches to darker colors only
 * when the item counts as unread.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter

import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.usercenter.R

import app.common.ImageLoaderUtils
import app.download.util.ConvertUtils

/**
 * msgType is fixed for the adapter's lifetime. A value of 4 makes every item use the red-dot read
 * or unread rule, whatever its promptType.
 */
class BmMessageAdapter(@JvmField val msgType: Int) : BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.recycle_item_message_center_comment), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        val readState = item.readState
        ImageLoaderUtils.loadIcon(context, item.icon, holder.getViewOrNull<ImageView>(R.id.item_icon))
        holder.setText(R.id.item_who, ConvertUtils.htmlToSpanned(item.title))

        holder.setText(R.id.item_time, item.createTimeStr)
        // An empty or null content shows a fixed placeholder label instead of an empty line.
        if (TextUtils.isEmpty(item.content)) {
            holder.setText(R.id.item_content, "[图片]")
        } else {
            holder.setText(R.id.item_content, ConvertUtils.htmlToSpanned(item.content))
        }


        val color909090 = ContextCompat.getColor(context, R.color.color_909090)
        val colorC4C4C4 = ContextCompat.getColor(context, R.color.color_C4C4C4)
        val colorC4C4C4_ = ContextCompat.getColor(context, R.color.color_C4C4C4)
        val black000000 = ContextCompat.getColor(context, R.color.black_000000)
        val color505050 = ContextCompat.getColor(context, R.color.color_505050)
        val color909090_ = ContextCompat.getColor(context, R.color.color_909090)


        // Applying the dimmed colors before the branches resets a recycled row that last showed an
        // unread item, since only the unread paths set the darker colors.
        holder.setTextColor(R.id.item_who, color909090)
        holder.setTextColor(R.id.item_content, colorC4C4C4)
        holder.setTextColor(R.id.item_time, colorC4C4C4_)

        // For example, promptType 1 with readState 0 shows the red dot and dark text. With
        // readState 1 the dot is hidden and the dimmed colors stay. The numeric badge is hidden
        // either way.
        if ((1 == item.promptType) || 4 == msgType) {
            holder.setGone(R.id.red_point_num, true)
            if (1 == readState) {
                holder.setGone(R.id.red_point, true)
            } else {
                holder.setGone(R.id.red_point, false)
                holder.setTextColor(R.id.item_who, black000000)
                holder.setTextColor(R.id.item_content, color505050)
                holder.setTextColor(R.id.item_time, color909090_)
            }
        } else if (2 == item.promptType) {
            holder.setGone(R.id.red_point, true)
            if (item.unreadNum > 0) {
                holder.setGone(R.id.red_point_num, false)
                holder.setText(R.id.red_point_num, item.unreadNum.toString())
                holder.setTextColor(R.id.item_who, black000000)
                holder.setTextColor(R.id.item_content, color505050)
                holder.setTextColor(R.id.item_time, color909090_)
            } else {
                holder.setGone(R.id.red_point_num, true)
            }
        } else {
            // Any other promptType hides both markers and keeps the dimmed colors.
            holder.setGone(R.id.red_point, true)
            holder.setGone(R.id.red_point_num, true)
        }
    }
}
