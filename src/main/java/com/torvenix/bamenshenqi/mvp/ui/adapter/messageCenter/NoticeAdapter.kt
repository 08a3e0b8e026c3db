/*
 * Binds notice messages to rows of a paginated list. Each row shows an icon, a type name, a push
 * time, an HTML title, an HTML introduction and an optional image. The row is styled in one of two
 * complete sets: dimmed, with a light arrow and no red dot, or darker, with a normal arrow and the
 * red dot. Each branch sets every color, the arrow and the dot, so a recycled row never mixes the
 * two styles.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.usercenter.R

import app.common.ImageLoaderUtils
import app.download.util.ConvertUtils

class NoticeAdapter : BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.recycle_item_notice), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        val readState = item.readState
        ImageLoaderUtils.loadIcon(context, item.icon, holder.getViewOrNull<ImageView>(R.id.item_notice_icon))
        holder.setText(R.id.item_notice_type, item.typeName)
        holder.setText(R.id.item_notice_time, item.pushTimeStr)
        val htmlTitle = ConvertUtils.htmlToSpanned(item.title)
        holder.setText(R.id.item_notice_title, htmlTitle)
        holder.setText(R.id.item_notice_content, ConvertUtils.htmlToSpanned(item.introduction))

        // The image view is hidden when imgUrl is null or empty and shown with the loaded image
        // otherwise. This keeps rows without an image from keeping a reused holder's picture.
        val ivNoticeImg = holder.getView<ImageView>(R.id.item_notice_content_img)
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ivNoticeImg.visibility = View.VISIBLE
            ImageLoaderUtils.loadImage(context, item.imgUrl, ivNoticeImg)
        } else {
            ivNoticeImg.visibility = View.GONE
        }
        // The dimmed style is used when readState is 1 or when expireFlag is 0. For example, an
        // unread notice with expireFlag 0 still renders as read, with no red dot.
        if ((1 == readState) || item.expireFlag == 0) {
            //已读
            holder.setTextColor(R.id.item_notice_type, ContextCompat.getColor(context, R.color.color_C4C4C4))
            holder.setTextColor(R.id.item_notice_title, ContextCompat.getColor(context, R.color.color_909090))
            holder.setTextColor(R.id.item_notice_content, ContextCompat.getColor(context, R.color.color_909090))
            val tvNoticeClick = holder.getView<TextView>(R.id.item_notice_click)
            tvNoticeClick.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
            // The arguments are drawable ids for the left, top, right and bottom sides, and 0
            // means none, so only a trailing arrow is drawn.
            tvNoticeClick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_msg_front_light, 0)
            holder.setGone(R.id.item_notice_red_point, true)
        } else {
            // The unread style uses darker text, the normal arrow and a visible red dot.
            holder.setTextColor(R.id.item_notice_type, ContextCompat.getColor(context, R.color.color_909090))
            holder.setTextColor(R.id.item_notice_title, ContextCompat.getColor(context, R.color.color_323232))
            holder.setTextColor(R.id.item_notice_content, ContextCompat.getColor(context, R.color.color_505050))
            val tvNoticeClick = holder.getView<TextView>(R.id.item_notice_click)
            tvNoticeClick.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            tvNoticeClick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_msg_front, 0)
            holder.setGone(R.id.item_notice_red_point, false)
        }
    }
}
