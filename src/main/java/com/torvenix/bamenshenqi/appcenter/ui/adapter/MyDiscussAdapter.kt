/*
 * Binds one CommentListInfo into an item_mycomment row of a paged list, and LoadMoreModule turns
 * on the base adapter's load-more support. convert fills in the target's name and icon, the time,
 * the counts, the rating and the text, then a reward badge chosen by tag, the attached image grid
 * and the praise icon. Rows are recycled, so nearly every branch sets both the shown and the
 * hidden state, and a previous item's state does not carry over. Whether "show all" appears is
 * decided later, through post, because the line count is only known after layout.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.view.ratingbar.RatingBar
import com.torvenix.bamenshenqi.basecommons.weight.shinebutton.ShineButton
import com.torvenix.bamenshenqi.forum.widget.RotateTextView
import com.torvenix.bamenshenqi.forum.widget.assninegridview.AssImageInfo
import com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentAssNineGridView
import com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentImageAdapter
import app.core.base.utils.common.DateUtils
import app.download.task.ListUtils
import java.util.Date

/**
 * @desc: 启用模块LoadMoreModule api  baseAdapter child中
 */
class MyDiscussAdapter(data: MutableList<CommentListInfo>?):BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.item_mycomment, data),LoadMoreModule {

    override fun convert(helper: BaseViewHolder, commentContent: CommentListInfo) {
        val gameIconFl = helper.getViewOrNull<BmRoundCardImageView>(R.id.my_comment_item_gameIcon)
        val itemTv = helper.getViewOrNull<TextView>(R.id.my_comment_item_content)
        val rtvRewardNumber = helper.getViewOrNull<RotateTextView>(R.id.rtv_reward_number)
        helper.setText(R.id.my_comment_item_gameName, commentContent.targetName)
        // A targetType of 2 shows the fixed thematic_collection drawable instead of the target's
        // icon, and only the other branch sets the corner-mark tag image.
        if (commentContent.targetType == 2) {
            gameIconFl?.setIconImage(R.drawable.thematic_collection)
        } else {
            gameIconFl?.setIconCenterCrop(commentContent.targetIcon)
            gameIconFl?.setTagImage(commentContent.appCornerMarks)
        }
        // createTime is assigned to Date.time, so it is read as epoch milliseconds before
        // DateUtils formats it.
        val date = Date()
        date.time = commentContent.createTime
        helper.setText(R.id.my_comment_item_time, DateUtils.formatDate(date))
        val commentCount = commentContent.commentCount
        // When ListUtils.isEmpty reports commentCount as empty, both texts are set to an empty
        // string, so a recycled row does not keep the previous counts.
        if (!ListUtils.isEmpty(commentCount)) {
            helper.setText(R.id.my_comment_item_star, "${commentCount?.praiseCount}")
            helper.setText(R.id.my_comment_item_reply, "${commentCount?.replyCount}")
        } else {
            helper.setText(R.id.my_comment_item_star, "")
            helper.setText(R.id.my_comment_item_reply, "")
        }

        val ratingBar = helper.getViewOrNull<RatingBar>(R.id.my_comment_item_ratingbar)
        //设置评分
        ratingBar?.setStar(commentContent.score)
        // setGone(id, false) shows the view and setGone(id, true) hides it, so empty content is
        // cleared and then removed from the layout.
        if (!TextUtils.isEmpty(commentContent.content)) {
            helper.setGone(R.id.my_comment_item_content, false)
            helper.setText(R.id.my_comment_item_content, commentContent.content)

        } else {
            helper.setText(R.id.my_comment_item_content, "")
            helper.setGone(R.id.my_comment_item_content, true)
        }
        // The runnable runs after the TextView has laid out its wrapped text, so lineCount is
        // accurate. For example, 2 lines hides my_comment_item_showall and 3 or more lines shows
        // it.
        if (itemTv != null) {
            itemTv.post {
                if (itemTv.lineCount < 3) {
                    helper.setGone(R.id.my_comment_item_showall, true)
                } else {
                    helper.setGone(R.id.my_comment_item_showall, false)
                }
            }
        }


        // A null tag counts as 0 and falls to the last branch, which hides both badges. With tag 1
        // and a reward amount above 0, the shen view is hidden and the red shenpinglun badge is
        // shown. With tag 1 and no positive reward, the shen view is shown and the badge is
        // hidden.
        if ((commentContent.tag ?: 0) == 1) {
            if (!ListUtils.isEmpty(commentContent.commentReward) && (commentContent.commentReward?.amount ?: 0) > 0) {
                helper.setGone(R.id.my_comment_item_shen, true)
                // Background and text color are set on every bind because the same RotateTextView
                // carries both the tag-1 style and the tag-2 style.
                rtvRewardNumber?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shenpinglun
                )
                rtvRewardNumber?.setTextColor(
                    ContextCompat.getColor(context,
                        R.color.color_FF0000
                    )
                )
                helper.setGone(R.id.rtv_reward_number, false)

            } else {
                helper.setGone(R.id.my_comment_item_shen, false)
                helper.setGone(R.id.rtv_reward_number, true)

            }

        } else if ((commentContent.tag ?: 0) == 2) {
            // With tag 2, the shen view is always hidden. The orange essence_review badge appears
            // only for a non-null amount above 0. For example, amount 5 shows the badge, while
            // amount 0 or null hides it.
            helper.setGone(R.id.my_comment_item_shen, true)
            if (!(ListUtils.isEmpty(commentContent.commentReward))) {
                val amount = commentContent.commentReward?.amount
                if (amount != null) {
                    if (amount > 0) {
                        rtvRewardNumber?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.essence_review
                        )
                        rtvRewardNumber?.setTextColor(
                            ContextCompat.getColor(context,
                                R.color.color_FF9800
                            )
                        )
                        helper.setGone(R.id.rtv_reward_number, false)
                    } else {
                        helper.setGone(R.id.rtv_reward_number, true)
                    }
                } else {
                    helper.setGone(R.id.rtv_reward_number, true)
                }
            } else {
                helper.setGone(R.id.rtv_reward_number, true)
            }
        } else {
            helper.setGone(R.id.my_comment_item_shen, true)
            helper.setGone(R.id.rtv_reward_number, true)
        }

        val shineButton = helper.getViewOrNull<ShineButton>(R.id.my_comment_item_star_img)

        val commentFileList = commentContent.commentFileList
        if (!commentFileList.isNullOrEmpty()) {
            helper.setGone(R.id.my_comment_item_imgs, false)
            // Each file becomes an AssImageInfo with a fixed size of 100×100, so 3 files give 3
            // entries. A new CommentImageAdapter is attached on every bind.
            val imageInfo = ArrayList<AssImageInfo>()
            for (index in commentFileList.indices) {
                val info = AssImageInfo()
                info.url = commentFileList[index].url
                info.width = 100
                info.height = 100
                imageInfo.add(info)
            }
            helper.getViewOrNull<CommentAssNineGridView>(R.id.my_comment_item_imgs)
                ?.setAdapter(CommentImageAdapter(context, imageInfo))

        } else {
            helper.setGone(R.id.my_comment_item_imgs, true)
        }
        // The button is made non-clickable, so here it only displays state: the checked thumb when
        // praise is above 0, the unchecked thumb otherwise.
        shineButton?.setClickable(false)
        if (commentContent.praise > 0) {
            shineButton?.setImageResource(R.drawable.ic_thumb_checked)
        } else {
            shineButton?.setImageResource(R.drawable.ic_thumb_uncheck)
        }
    }

}
