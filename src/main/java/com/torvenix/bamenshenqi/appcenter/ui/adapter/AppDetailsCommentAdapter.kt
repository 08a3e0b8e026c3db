/*
 * Binds one comment row of the app details list: the author's avatar and name with a VIP badge, IP
 * line, rating, reward or essence badge, expandable text, image grid, like button, time, counts,
 * inline replies and report button. Every view is set on both branches of each check, because
 * recycled holders keep the previous row's state. A like tap changes the bound CommentListInfo in
 * place (praiseCount, praise) and sends the request through viewModel.praise, so a later rebind
 * shows the liked state. Taps on the comment text go through the companion helpers to
 * openCommentDetails, which opens CommentDetailsActivity.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.view.BmDetailsReplyViewHolder
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailsCommentVM
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.basecommons.view.MySpannableTextView
import com.torvenix.bamenshenqi.basecommons.view.ratingbar.RatingBar2
import com.torvenix.bamenshenqi.basecommons.weight.shinebutton.ShineButton
import com.torvenix.bamenshenqi.forum.widget.RotateTextView
import com.torvenix.bamenshenqi.forum.widget.assninegridview.AssImageInfo
import com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentAssNineGridView
import com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentImageAdapter
import app.common.DisplayUtils
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.config.AppConfig
import app.download.task.ListUtils
import app.download.util.SystemUserCache
import app.core.base.utils.common.DateUtils as DateFormatUtils
import java.util.ArrayList
import java.util.Date

/**
 * Uses the single item_app_details_comment layout for every row, and LoadMoreModule for paging;
 * the view model is kept only to send like requests.
 */
class AppDetailsCommentAdapter(data: MutableList<CommentListInfo>?, val viewModel: AppDetailsCommentVM) :
    BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.item_app_details_comment, data),
    LoadMoreModule {

    /**
     * Runs on every bind, including binds of recycled holders, so each visibility and text below
     * is reset for this item rather than left from an earlier one.
     */
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
        if (item.userInfo != null) {
            /*检查是否有头像*/
            if (!TextUtils.isEmpty(item.userInfo!!.headUrl)) {
                // While the image loads, weidenglu_touxiang is used as the placeholder.
                ImageLoaderUtils.load(context, item.userInfo!!.headUrl, holder.getViewOrNull<ImageView>(R.id.comment_item_userImg), R.drawable.weidenglu_touxiang)
            } else {
                // With no headUrl, the avatar falls back to loadAvatar with "0" instead of keeping
                // the old row's image.
                ImageLoaderUtils.loadAvatar(context,"0",holder.getViewOrNull<ImageView>( R.id.comment_item_userImg))
            }

            val userNameView = holder.getView<TextView>(R.id.comment_item_userName)
            userNameView.text = item.userInfo!!.userName
            // 设置VIP图标
            val vipDrawable = getVipLevelDrawable(item.userInfo!!.vipLevel)
            if (vipDrawable != null) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set here from its minimum size.
                vipDrawable.setBounds(0, 0, vipDrawable.minimumWidth, vipDrawable.minimumHeight)

                userNameView.gravity = Gravity.CENTER_VERTICAL
                userNameView.compoundDrawablePadding = DisplayUtils.dip2pxRounded(context,4f)
                userNameView.setCompoundDrawables(null,null,vipDrawable,null)
            } else {
                userNameView.setCompoundDrawables(null,null,null,null)
            }
        } else {
            // With no userInfo at all, the avatar, name and badge are all reset so a recycled row
            // does not show the previous author.
            ImageLoaderUtils.loadAvatar(context,"0",holder.getViewOrNull<ImageView>( R.id.comment_item_userImg))
            holder.getView<TextView>(R.id.comment_item_userName).run { text = ""; setCompoundDrawables(null,null,null,null) }
        }

        //IP地址
        holder.setText(
            R.id.tv_ip_address,
            String.format(context.getString(R.string.ip_address), item.ipAddr)
        )
        // The formatted text is always set, but the line is hidden when ipAddr is empty.
        holder.setGone(R.id.tv_ip_address, TextUtils.isEmpty(item.ipAddr))
        // The biu mark shows only when whetherBiu is exactly 1.
        holder.setGone(R.id.comment_biu, item.whetherBiu != 1)
        holder.getViewOrNull<RatingBar2>(R.id.comment_item_ratingbar)?.let {
            it.setStar(item.score)
        }

        val rtvRewardNumber = holder.getViewOrNull<RotateTextView>(R.id.rtv_reward_number)
        // With tag COMMON_ONE, a reward amount above 0 hides the shen mark and shows a red reward
        // label; otherwise the shen mark shows and the label hides. With TAG_ESSENCE, the shen
        // mark always hides and an orange label shows only for an amount above 0. Any other tag
        // hides both. For example, tag COMMON_ONE with amount 0 shows shen and hides the label.
        if (item.tag == AppConfig.COMMON_ONE) {
            if (!ListUtils.isEmpty(item.commentReward)) {
                // A null amount counts as 0, so it takes the hidden-label branch.
                if ((item.commentReward?.amount ?: 0) > 0) {
                    holder.setGone(R.id.comment_item_shen, true)
                    rtvRewardNumber?.background = ContextCompat.getDrawable(context, R.drawable.shenpinglun)
                    rtvRewardNumber?.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000))
                    holder.setGone(R.id.rtv_reward_number, false)
                } else {
                    holder.setGone(R.id.comment_item_shen, false)
                    holder.setGone(R.id.rtv_reward_number, true)
                }
            }else{
                holder.setGone(R.id.comment_item_shen, false)
                holder.setGone(R.id.rtv_reward_number, true)
            }
        } else if (item.tag == AppConfig.TAG_ESSENCE) {
            holder.setGone(R.id.comment_item_shen, true)
            if (!ListUtils.isEmpty(item.commentReward)) {
                if ((item.commentReward?.amount ?: 0) > 0) {
                    rtvRewardNumber?.background = ContextCompat.getDrawable(context, R.drawable.essence_review)
                    rtvRewardNumber?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
                    holder.setGone(R.id.rtv_reward_number, false)
                } else {
                    holder.setGone(R.id.rtv_reward_number, true)
                }
            }else{
                holder.setGone(R.id.rtv_reward_number, true)
            }
        } else {
            holder.setGone(R.id.comment_item_shen, true)
            holder.setGone(R.id.rtv_reward_number, true)
        }
        //如果文字内容为空则隐藏TextView
        if (!TextUtils.isEmpty(item.content)) {
            holder.setGone(R.id.comment_item_content, false)
            holder.getViewOrNull<MySpannableTextView>(R.id.comment_item_content)?.let {
                it.text = item.content
                it.setMaxLine(10)
                // The expandable text is set up in a post, so it runs after the view has been laid
                // out with the new text and the 10-line limit.
                it.post {
                    setSpannableContent(it, this, item, holder)
                }
            }
        } else {
            holder.setGone(R.id.comment_item_content, true)
        }
        //如果图片列表为空则隐藏图片九宫格
        if(item.commentFileList.isNullOrEmpty()){
            holder.setGone(R.id.comment_item_imgs, true)
        }else{
            holder.setGone(R.id.comment_item_imgs, false)
            val commentFileList = item.commentFileList ?: listOf()
            val mImageInfo = ArrayList<AssImageInfo>()
            for (i in commentFileList.indices) {
                val info = AssImageInfo()
                info.url = commentFileList[i].url
                // Each image is given a fixed 100 × 100 size, whatever the real picture's size is.
                info.width = 100
                info.height = 100
                mImageInfo.add(info)
            }
            holder.getViewOrNull<CommentAssNineGridView>(R.id.comment_item_imgs)?.let {
                it.setAdapter(CommentImageAdapter(context, mImageInfo))
            }
        }

        val commentItemStarImg: ShineButton? = holder.getViewOrNull<ShineButton>(R.id.comment_item_star_img)
        commentItemStarImg?.bindActivity(context as Activity?)
        // The ShineButton itself does not take taps; the overlay comment_item_star_img_iv gets the
        // throttled listener below.
        commentItemStarImg?.isClickable = false
        holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isClickable = false
        // Tagging the button with this item lets the delayed callback check that the holder has
        // not been rebound to another comment.
        commentItemStarImg?.setTag(R.id.comment_item_star_img, item)

        if (item.praise > 0) {
            // After 200 ms the checked icon is applied only if the tag still holds this same item.
            // Likes are never undone here, so the overlay stays disabled.
            commentItemStarImg?.postDelayed(Runnable { if (commentItemStarImg.getTag(R.id.comment_item_star_img) === item) markThumbChecked(commentItemStarImg) }, 200)
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isClickable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isFocusable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isEnabled = false
        } else {
            // For an item that is not liked, the unchecked icon is restored and the overlay is
            // enabled again, undoing any liked state left from a recycled row.
            commentItemStarImg?.setImageResource(R.drawable.ic_thumb_uncheck)
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isClickable = true
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isFocusable = true
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isEnabled = true
        }
        val date = Date()
        // createTime is used as epoch milliseconds, because Date.time takes that unit.
        date.time = item.createTime
        holder.setText(R.id.comment_item_time, DateFormatUtils.formatDate(date))
        if (!ListUtils.isEmpty(item.commentCount)) {
            //点赞数
            holder.setText(
                R.id.comment_item_star,
                item.commentCount?.praiseCount.toString()
            )
            //回复数
            holder.setText(
                R.id.comment_item_reply,
                item.commentCount?.replyCount.toString()
            )
            // The "view all" line shows only above 5 replies. For example, replyCount 8 gives
            // "查看全部8条评论", while 5 hides the line.
            if ((item.commentCount?.replyCount ?: 0) > 5) {
                //大于5条 就显示 查看全部xx条评论 否则隐藏
                holder.setText(
                    R.id.tv_view_all_comments,
                    "查看全部" + item.commentCount?.replyCount + "条评论"
                )
                holder.setGone(R.id.tv_view_all_comments, false)
            } else {
                //隐藏控件
                holder.setGone(R.id.tv_view_all_comments, true)
            }
        } else {
            // Without count data, both counts show "0" and the "view all" line is hidden.
            holder.setText(R.id.comment_item_star, "0")
            holder.setText(R.id.comment_item_reply, "0")
            holder.setGone(R.id.tv_view_all_comments, true)
        }
        val replyList = item.replyList
        val llReplyComment =  holder.getViewOrNull<LinearLayout>(R.id.linear_comment_reply)
        // The container is cleared first, because a recycled holder still holds the previous row's
        // reply views, and new ones would be appended after them.
        llReplyComment?.removeAllViews()
        if (replyList.isNullOrEmpty()) {
            holder.setGone(R.id.relative_comments, true)
        } else {
            holder.setGone(R.id.relative_comments, false)
            for (i in replyList.indices) {
                val replyViewHolder = BmDetailsReplyViewHolder(context)
                // Replies with officeReply 1 show only their content as a customer reply. Other
                // replies are bound together with the comment author's userId.
                if (replyList[i].officeReply == 1) {
                    replyViewHolder.setCustomerReply(replyList[i].content)
                } else {
                    replyViewHolder.bindReply(item.userId, replyList[i])
                }
                llReplyComment?.addView(replyViewHolder)
            }
        }

        //是否显示举报按钮
        val  systemUserCache = SystemUserCache.getInstance()
        // Without a cached user, DEFAULT_VALUE is compared instead. The report button is hidden
        // only when the cached user id equals the comment's userId.
        if ((systemUserCache?.id?.toInt() ?: AppConfig.DEFAULT_VALUE) == item.userId) {
            holder.setGone(R.id.comment_item_report, true)
        } else {
            holder.setGone(R.id.comment_item_report, false)
        }
        // Taps within 1000 ms of each other are throttled. If login is needed, nothing changes.
        // Otherwise the animation plays, the overlay is disabled so the comment can be liked only
        // once, and the count and praise flag are changed on the item so that later binds agree.
        throttleClick(holder.getView<ImageView>(R.id.comment_item_star_img_iv), 1000) {
            if (SystemUserCache.needLogin()) return@throttleClick
            commentItemStarImg?.playAnimation()
            commentItemStarImg?.postDelayed(Runnable { markThumbChecked(commentItemStarImg) }, 200)
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isClickable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isFocusable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isEnabled = false
            item.commentCount?.let {
                // The count goes up by COMMON_ONE, for example 12 becomes 13.
                val praiseCount =  it.praiseCount + AppConfig.COMMON_ONE
                it.praiseCount = praiseCount   // 直接修改原对象
            }
            holder.setText(R.id.comment_item_star, item.commentCount?.praiseCount.toString())

            // 更新状态
            item.praise = 1

            // The request carries the basic parameters from RequestParams plus this comment's id
            // under "id".
            val map = RequestParams.buildBasicObjectParams(context)
            map["id"] = item.id
            viewModel.praise(map)
        }
    }

    /**
     * Does nothing when login is needed. Otherwise it passes the comment's ids, like and biu
     * flags, reward and list position to CommentDetailsActivity through extras.
     */
    private fun openCommentDetails(commentFirstInfo: CommentListInfo, position: Int) {
        if (SystemUserCache.needLogin()) return
        val it = Intent(context, CommentDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("appId", commentFirstInfo.targetId.toString())
        bundle.putInt("commentId", commentFirstInfo.id)
        bundle.putInt("position", position)
        bundle.putInt("isPraise", commentFirstInfo.praise)
        bundle.putInt("whetherBiu", commentFirstInfo.whetherBiu)
        // The reward stays 0 when there is no reward data, and becomes DEFAULT_VALUE when the data
        // has a null amount.
        var rewardPoints = 0
        if (!ListUtils.isEmpty(commentFirstInfo.commentReward)) {
            rewardPoints = commentFirstInfo.commentReward?.amount ?: AppConfig.DEFAULT_VALUE
        }
        bundle.putInt("rewardPoints", rewardPoints)
        bundle.putBoolean("isThematic", false)
        it.putExtras(bundle)
        context.startActivity(it)
    }
    /**
     * 根据VIP等级获取对应的drawable资源
     */
    private fun getVipLevelDrawable(vipLevel: Int): Drawable? {
        // Levels from 1 up read resourceIds at index vipLevel − 1, for example level 3 reads
        // vip_label_level3 at index 2. Nine levels are listed.
        return when {
            vipLevel > 0 -> {
                val resourceIds = intArrayOf(
                    R.drawable.vip_label_level1, R.drawable.vip_label_level2,
                    R.drawable.vip_label_level3, R.drawable.vip_label_level4,
                    R.drawable.vip_label_level5, R.drawable.vip_label_level6,
                    R.drawable.vip_label_level7, R.drawable.vip_label_level8,
                    R.drawable.vip_label_level9
                )
                ContextCompat.getDrawable(context, resourceIds[vipLevel - 1])
            }
            else -> null
        }
    }
    /**
     * These helpers take the adapter and holder as parameters, because the companion has no
     * adapter instance of its own.
     */
    companion object {
        private fun setSpannableContent(view: MySpannableTextView, adapter: AppDetailsCommentAdapter, item: CommentListInfo, holder: BaseViewHolder) {
            // The expandable text is rebuilt from the view's current text. A click on it is routed
            // to onCommentClick with the clicked view.
            view.setExpandableText(view.text.toString(), 223, view) { clickedView ->
                onCommentClick(adapter, item, holder, clickedView)
            }
        }
        private fun onCommentClick(adapter: AppDetailsCommentAdapter, item: CommentListInfo, holder: BaseViewHolder, view: View) {
            // bindingAdapterPosition is read at click time, so it gives the row's position at that
            // moment, not at bind time.
            adapter.openCommentDetails(item, holder.bindingAdapterPosition)
        }

        /**
         * 将点赞按钮显示为已点赞状态
         */
        private fun markThumbChecked(btn: ShineButton) {
            // 防止再次触发事件
            btn.setOnClickListener(null)
            // The button's own click listener is removed before the checked icon is set, so a
            // later tap on the button fires nothing.
            btn.setImageResource(R.drawable.ic_thumb_checked)
        }
    }
}
