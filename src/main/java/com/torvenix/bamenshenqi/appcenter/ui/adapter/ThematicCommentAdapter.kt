/*
 * Binds each comment to a row and handles the like button locally. praise marks the item itself,
 * bumps its count, rebinds the row and then sends the comment id to ThematicCommentVM.praise.
 * Because the like state lives on the list items, the row and the owner's data stay in step only
 * while the same item objects are kept.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.core.base.utils.common.DateUtils
import app.download.util.SystemUserCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.vm.thematic.ThematicCommentVM
import java.util.Date

/**
 * 专题评论: each comment's author, time, text and counts, its first replies, the report entry
 * (hidden on the user's own comments) and the like, which counts at once and tells the server.
 */
class ThematicCommentAdapter(
    data: MutableList<CommentListInfo>?,
    private val viewModel: ThematicCommentVM,
    private val title: String
) : BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.item_thematic_comment, data), LoadMoreModule {

    /**
     * Counts default to 0 when commentCount is null. The thumb icon shows as liked for any praise
     * above 0.
     */
    override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
        ImageLoaderUtils.load(context, item.userInfo?.headUrl, holder.getViewOrNull<ImageView>(R.id.comment_item_userImg), R.color.color_f4f4f4)
        holder.setText(R.id.comment_item_userName, item.userInfo?.userName)
        // createTime is read as epoch milliseconds by Date.
        holder.setText(R.id.comment_item_time, DateUtils.formatDate(Date(item.createTime)))
        holder.setText(R.id.comment_item_content, item.content)
        holder.setGone(R.id.comment_item_content, TextUtils.isEmpty(item.content))
        holder.setText(R.id.comment_item_star, (item.commentCount?.praiseCount ?: 0).toString())
        holder.setText(R.id.comment_item_reply, (item.commentCount?.replyCount ?: 0).toString())
        holder.setImageResource(R.id.comment_item_star_img_iv, if (item.praise > 0) R.drawable.ic_thumb_checked else R.drawable.ic_thumb_uncheck)
        // The position is read when tapped, not captured at bind. Rows inserted or removed since
        // then therefore cannot make the tap like the wrong comment. The position may be -1, which
        // getItemOrNull in praise turns into a no-op.
        holder.getView<ImageView>(R.id.comment_item_star_img_iv).setOnClickListener { praise(holder.bindingAdapterPosition) }
        // Each reply becomes a name: content line, with missing parts left empty. No replies give
        // an empty string, which hides the replies view.
        val replies = item.replyList.orEmpty().joinToString("\n") { "${it.userName ?: ""}: ${it.content ?: ""}" }
        holder.setText(R.id.tv_thematic_comment_replies, replies)
        holder.setGone(R.id.tv_thematic_comment_replies, replies.isEmpty())
        val replyCount = item.commentCount?.replyCount ?: 0
        holder.setText(R.id.tv_view_all_comments, "查看全部${replyCount}条评论")
        // The view-all link shows only above five replies. For example, replyCount 6 shows the
        // text with 6 in it, and 5 hides the link.
        holder.setGone(R.id.tv_view_all_comments, replyCount <= 5)
        // The report entry is hidden when the cached user's id equals the comment's userId. With
        // no cached user the left side is null, so the entry stays visible.
        holder.setGone(R.id.comment_item_report, SystemUserCache.getInstance()?.id?.toInt() == item.userId)
    }

    /** A like counts once: the row shows it at once and the server is told. */
    private fun praise(position: Int) {
        val item = getItemOrNull(position) ?: return
        // Already-liked comments are ignored, and so is everything when
        // SystemUserCache.needLogin() is true. Each loaded item is therefore counted at most once.
        if (item.praise > 0 || SystemUserCache.needLogin()) return
        // The item is updated and its row redrawn before the request goes out, so the like shows
        // without waiting for the server.
        item.praise = 1
        // A null commentCount leaves the shown count as it was, while praise still becomes 1.
        item.commentCount?.let { it.praiseCount += 1 }
        notifyItemChanged(position)
        // The request is the basic params plus the comment id under the key id.
        val map = RequestParams.buildBasicObjectParams(context)
        map["id"] = item.id
        viewModel.praise(map)
    }
}
