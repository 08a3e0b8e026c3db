/*
 * Binds one reply row in a comment-detail list: the avatar, a name line, IP address, floor number,
 * content, time, like count, reward badge, attached image grid, report button and like button. The
 * name line is built from HTML and may get an icon span through applyNameSpan. The author icon
 * depends on currentUserId, so setCurrentUserId should be called before rows bind. A like tap
 * updates the bound item in place, then sends a request through the view model. Attached images go
 * through loadCommentImages into a nested three-column CommentAdapter grid. Every grid uses the
 * one divider instance passed to the constructor.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.bamenshenqi.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.bamenshenqi.mvp.ui.adapter.CommentAdapter
import com.torvenix.bamenshenqi.basecommons.utils.setOnSafeClickListener
import com.torvenix.bamenshenqi.basecommons.weight.shinebutton.ShineButton
import com.torvenix.bamenshenqi.forum.widget.RotateTextView
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.config.AppConfig
import app.download.task.ListUtils
import app.download.util.SystemUserCache
import app.register.dialog.IconSpan
import app.core.base.utils.common.DateUtils
import io.reactivex.Flowable
import java.util.Date

/**
 * A null viewModel only skips the praise requests, because both calls use ?. and the local count
 * and icon still change.
 */
class CommentReplyAdapter(data: MutableList<CommentReplyListInfo>?, val viewModel: CommentDetailsVM?, private val isThematic: Boolean, private val divider: GridLayoutDivider) : BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder>(R.layout.item_comment_reply, data),LoadMoreModule {

    /**
     * Stays 0 until setCurrentUserId is called, so before that only an item whose userId is 0 gets
     * the author icon.
     */
    private var currentUserId = 0

    /**
     * Rows already on screen keep their name line until they are bound again.
     */
    fun setCurrentUserId(userId: Int) {
        this.currentUserId = userId
    }

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: CommentReplyListInfo) {
        // When userInfo is null, the avatar and name views are left as they are.
        var userInfo = item.userInfo
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.headUrl)) {
                ImageLoaderUtils.ImageLoaderHolder.loadImage(context,userInfo.headUrl,holder.getViewOrNull(R.id.comment_detail_item_userImg),R.drawable.weidenglu_touxiang)
            } else {
                // Without a head URL, AppConfig.DEFAULT_VALUE converted to a string is passed as
                // the image source, with no placeholder.
                ImageLoaderUtils.loadImage(context, AppConfig.DEFAULT_VALUE.toString(),holder.getViewOrNull(R.id.comment_detail_item_userImg))
            }
            // With a reply target the line reads "user 回复 target". Without one, only the user's
            // own name is shown.
            if (!TextUtils.isEmpty(item.replayUserName)) {

                // The two leading &nbsp; give applyNameSpan a first character at index 0 for the
                // icon span to cover. The plain variant below has no such padding because no icon
                // is drawn.
                val spanned = Html.fromHtml("&nbsp;&nbsp;<font color=\"#000000\">${userInfo.userName}</font> <font  color=\"#505050\">回复</font> <font  color=\"#000000\">${item.replayUserName}</font>")
                // The author check comes first, so the replier matching currentUserId gets
                // landlord_icon even if they also have a VIP level. The level argument is ignored
                // when isLZ is true.
                if (currentUserId == item.userId) {
                    applyNameSpan(spanned, holder.getView<TextView>(R.id.comment_detail_item_userName), AppConfig.DEFAULT_VALUE, true)
                } else {
                    // A badge is drawn only above DEFAULT_VALUE. For example, vipLevel 3 maps to
                    // drawables[2], which is vip_label_level3.
                    if (userInfo.vipLevel > AppConfig.DEFAULT_VALUE) {
                        applyNameSpan(spanned, holder.getView(R.id.comment_detail_item_userName), userInfo.vipLevel, false)
                    } else {
                        // No icon is drawn here, so this HTML has no leading padding.
                        holder.setText(R.id.comment_detail_item_userName, Html.fromHtml("<font color=\"#000000\">${userInfo.userName}</font> <font  color=\"#505050\">回复</font> <font  color=\"#000000\">${item.replayUserName}</font>"))
                    }
                }

            } else {
                // The color is set explicitly because this plain-text branch has no font tags to
                // color it.
                holder.setTextColor(R.id.comment_detail_item_userName, ContextCompat.getColor(context, R.color.black))
                holder.setText(R.id.comment_detail_item_userName, userInfo.userName)
            }
        }

        holder.setText(R.id.tv_ip_address, String.format(context.getString(R.string.ip_address), item.ipAddr))
        // The formatted text is set even for an empty ipAddr, but the view is then hidden.
        holder.setGone(R.id.tv_ip_address, TextUtils.isEmpty(item.ipAddr))

        // For example, level 5 shows "5" followed by the floor string.
        holder.setText(R.id.comment_detail_item_level, "${item.level}${context.getString(R.string.floor)}")
        holder.setText(R.id.comment_detail_item_content,item.content)
        // createTime is used as epoch milliseconds, because that is what Date.time holds.
        val date = Date().apply { time = item.createTime }
        holder.setText(R.id.comment_detail_item_time, DateUtils.formatDate(date))
        if (!ListUtils.isEmpty(item.commentCount)){
            holder.setText(R.id.comment_detail_item_star, item.commentCount?.praiseCount.toString())
        } else {
            holder.setText(R.id.comment_detail_item_star, "")
        }
        val rewardView: TextView = holder.getView<RotateTextView>(R.id.rtv_reward_number)
        // The badge shows only when tag equals REWARD_TAG, commentReward is present and amount is
        // above DEFAULT_VALUE. A missing amount falls back to DEFAULT_VALUE, which fails the
        // comparison. Every other path hides the badge.
        if (item.tag == AppConfig.REWARD_TAG) {
            if (!ListUtils.isEmpty(item.commentReward)) {
                if (item.commentReward?.amount?: AppConfig.DEFAULT_VALUE > AppConfig.DEFAULT_VALUE) {
                    holder.setGone(R.id.rtv_reward_number, false)
                    rewardView.background = ContextCompat.getDrawable(context, R.drawable.select_reply)
                    rewardView.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
                } else {
                    holder.setGone(R.id.rtv_reward_number, true)
                }
            }else{
                holder.setGone(R.id.rtv_reward_number, true)
            }
        }else{
            holder.setGone(R.id.rtv_reward_number, true)

        }
        //获取到自定义的控件
        val view = holder.getView<ShineButton>(R.id.comment_detail_item_star_img)
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        view.bindActivity(context as Activity)
        holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isClickable=false
        view.isClickable=false
        // The tag records which item this recycled view is bound to. Both 200 ms callbacks compare
        // it by identity, so a view rebound to another item is not switched to the checked star.
        view.setTag(R.id.comment_detail_item_star_img, item)
        // Both branches set all three flags because holders are recycled. An already-liked reply
        // has its like target disabled, and an unliked one has it enabled.
        if (item.praise > 0) {
            view.postDelayed({ if (view.getTag(R.id.comment_detail_item_star_img) === item) showCheckedStar(view) }, 200)
            holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isClickable=false
            holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isFocusable=false
            holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isEnabled=false

        } else {
            view.setImageResource(R.drawable.ic_thumb_uncheck)
            holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isClickable=true
            holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isFocusable=true
            holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isEnabled=true
        }

        val commentFileList = item.commentFileList
        if (commentFileList.isNullOrEmpty()) {
            holder.setGone(R.id.commemt_detail_item_imgs, true)
        } else {
            holder.setGone(R.id.commemt_detail_item_imgs, false)
            loadCommentImages(context, commentFileList, holder.getViewOrNull(R.id.commemt_detail_item_imgs))
        }

        // With no cached user, the report button always shows. It is hidden only on the user's own
        // replies.
        val user = SystemUserCache.getSystemUserCache()

        if (user != null && user.id.toInt() == item.userId) {
            //举报按钮
            holder.setGone(R.id.comment_item_report, true)

        } else {
            holder.setGone(R.id.comment_item_report, false)

        }
        // The listener is set again on every bind, so it captures the current item and holder.
        holder.getView<View>(R.id.comment_detail_item_star_img_iv).setOnSafeClickListener(1000) {
                view.playAnimation()
                view.postDelayed({ if (view.getTag(R.id.comment_detail_item_star_img) === item) showCheckedStar(view) }, 200)
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isClickable=false
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isFocusable=false
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)?.isEnabled=false
                // The count goes up by STEP_VALUE only when commentCount exists.
                item.commentCount?.apply {
                    item.commentCount?.praiseCount = praiseCount + AppConfig.STEP_VALUE
                }
                holder.setText(R.id.comment_detail_item_star, item.commentCount?.praiseCount.toString())
                // Setting praise to 1 makes a later bind of this item take the already-liked
                // branch.
                item.praise = 1
                val map = RequestParams.buildBasicObjectParams(context)
                map.put("id", item.id)
                // isThematic picks the endpoint. The request map carries only the basic params and
                // the reply id.
                if (isThematic) {
                    viewModel?.praiseSpecialReply(map, false)
                } else {
                    viewModel?.praiseAppReply(map, false)
                }

            }
    }



    companion object {
        /**
         * Removing the ShineButton's own click listener stops a tap from toggling the icon back
         * after a like.
         */
        private fun showCheckedStar(shineButton: ShineButton) {
            shineButton.setOnClickListener(null)
            shineButton.setImageResource(R.drawable.ic_thumb_checked)
        }

        /**
         * A new CommentAdapter is built on every bind. data and it are the same list when called
         * from loadCommentImages. The divider is removed before it is added, so a recycled grid
         * does not stack decorations.
         */
        private fun setupImageGrid(imgs: RecyclerView?, context: Context, data: MutableList<CommentFileListInfo>?, reply: CommentReplyAdapter, it: MutableList<CommentFileListInfo>?) {
            imgs?.layoutManager = GridLayoutManager(context, 3)
            val commentAdapter = CommentAdapter(data)
            commentAdapter.setNewInstance(it)
            imgs?.adapter = commentAdapter
            imgs?.setHasFixedSize(false)
            imgs?.isNestedScrollingEnabled = false
            imgs?.removeItemDecoration(reply.divider)
            imgs?.addItemDecoration(reply.divider)
            imgs?.visibility = View.VISIBLE
        }

        /**
         * Returns true only for a non-null, non-empty list.
         */
        private fun <T> isNonEmpty(it: T?): Boolean {
            return it != null && !(it as MutableList<CommentFileListInfo>).isEmpty()
        }
    }

    /**
     * No scheduler is applied, so Flowable.just emits synchronously while convert is running. A
     * list that passes the early return also passes the filter and reaches setupImageGrid.
     */
    private fun loadCommentImages(context: Context, data: MutableList<CommentFileListInfo>?, imgs: RecyclerView?) {
        if (data.isNullOrEmpty()) return
        Flowable.just(data)
                .filter { it ->
                    return@filter isNonEmpty(it)
                }
                .subscribe {
                    setupImageGrid(imgs, context, data, this, it)
                }
    }


    /**
     * Levels 1 to 9 map to vip_label_level1 to vip_label_level9. A level of 0 or below returns
     * null.
     */
    private fun getVipLevelDrawable(level: Int): Drawable? {
        if (level > 0) {
            var drawables = intArrayOf(
                    R.drawable.vip_label_level1,
                    R.drawable.vip_label_level2,
                    R.drawable.vip_label_level3,
                    R.drawable.vip_label_level4,
                    R.drawable.vip_label_level5,
                    R.drawable.vip_label_level6,
                    R.drawable.vip_label_level7,
                    R.drawable.vip_label_level8,
                    R.drawable.vip_label_level9
            )
            return ContextCompat.getDrawable(context, drawables[level - 1])
        }
        return null
    }

    /**
     * VIP 等级显示
     */
    private fun applyNameSpan(spanned: Spanned, view: TextView, level: Int, isLZ: Boolean) {
        // The span covers index 0 to 1, the first character of the spanned text.
        val sb = SpannableString(spanned)
        if (isLZ) {
            var drawable = ContextCompat.getDrawable(context, R.drawable.landlord_icon)
            drawable?.let {
                // Bounds must be set before an ImageSpan-based icon can draw. The drawable's
                // minimum size is used.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            }
            sb.setSpan(IconSpan(drawable), 0, 1, ImageSpan.ALIGN_BASELINE)
        } else {
            // When no drawable exists, the text is set without an icon.
            if (getVipLevelDrawable(level) != null) {
                var drawable = getVipLevelDrawable(level)
                drawable?.let {
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                }
                sb.setSpan(IconSpan(drawable), 0, 1, ImageSpan.ALIGN_BASELINE)
            }
        }
        view.text = sb
    }

}
