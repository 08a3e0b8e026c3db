/*
 * Renders one reply in a comment thread as styled text from ConvertUtils.htmlToSpanned, with up to
 * two image badges. bindReply formats the reply from a ReplyListInfo. It then picks badges by
 * whether the replier is the thread owner, by tag and by VIP level, and either passes the text to
 * applyIconSpans or sets it directly. Badges are IconSpans laid over the first two characters:
 * index 0 holds the owner or chosen badge and index 1 the VIP badge. When no badge applies, those
 * two characters are cut off. Each constructor runs initView before any setter can fill the
 * TextView.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.ReplyListInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.register.dialog.IconSpan

class BmDetailsReplyViewHolder : LinearLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Assigned in initView. Every setter reaches the text through this reference and does nothing
     * while it is null.
     */
    private var replyContentView: TextView? = null

    fun initView() {
        inflate(context, R.layout.bm_details_reply, this)
        replyContentView = findViewById(R.id.tv_reply_content)
    }

    /**
     * The reply is substituted into the customer_reply string resource, and the result goes
     * through ConvertUtils.htmlToSpanned before display.
     */
    fun setCustomerReply(officialReply: String?) {
        replyContentView?.let {
            it.text = ConvertUtils.htmlToSpanned(
                String.format(
                    context.getString(R.string.customer_reply),
                    officialReply
                )
            )
        }


    }


    /**
     * 绑定回复内容，楼主、加精和VIP用户前加标签
     * @param replyId 楼主的用户id
     * @param replyContent
     */
    fun bindReply(replyId: Int, replyContent: ReplyListInfo) {
        if (ListUtils.isEmpty(replyContent)) {
        } else {
            // An empty replayUserName selects the two-argument game_comment template. Otherwise
            // game_reply takes a third argument, the answered user's name followed by a full-width
            // colon, while userName gets an ASCII ": ".
            val infoSpan: Spanned? = if (TextUtils.isEmpty(replyContent.replayUserName)) {
                ConvertUtils.htmlToSpanned(
                    String.format(
                        context.getString(R.string.game_comment),
                        replyContent.userName + ": ",
                        replyContent.content
                    )
                )
            } else {
                ConvertUtils.htmlToSpanned(
                    String.format(
                        context.getString(R.string.game_reply),
                        replyContent.userName + ": ",
                        replyContent.replayUserName + "：",
                        replyContent.content
                    )
                )
            }
            // A replyId equal to the replier's userId marks the owner. That branch passes vipLevel
            // 0, so owner replies never get a VIP badge at index 1.
            if (replyId == replyContent.userId) {
                // Tag 3 selects the chosen variant of the badge, for the owner here and for other
                // users below.
                if (replyContent.tag == 3) {
                    //加精
                    if (!infoSpan.isNullOrEmpty()) applyIconSpans(
                        infoSpan,
                        R.drawable.landlord_chosen_icon,
                        replyContentView,
                        0
                    )
                } else {
                    //楼主
                    if (!infoSpan.isNullOrEmpty()) applyIconSpans(
                        infoSpan,
                        R.drawable.landlord_icon,
                        replyContentView,
                        0
                    )
                }
            } else {
                //普通用户评论
                if (replyContent.tag == 3) {
                    //加精
                    if (!infoSpan.isNullOrEmpty()) applyIconSpans(
                        infoSpan,
                        R.drawable.chosen_icon,
                        replyContentView,
                        replyContent.vipLevel
                    )
                } else {
                    // The length check keeps subSequence(2, length) in range. If the text is null
                    // or two characters or shorter, the TextView keeps whatever it showed before.
                    if (infoSpan != null && infoSpan.length > 2) {
                        if (replyContent.vipLevel > 0) {
                            // Copied into a SpannableString because setSpan is not available on a
                            // plain Spanned.
                            var infoSsb = SpannableString(infoSpan)
                            //VIP用户
                            if (getVipLevelDrawable(replyContent.vipLevel) != null) {
                                getVipLevelDrawable(replyContent.vipLevel)?.apply {
                                    setBounds(0, 0, minimumWidth, minimumHeight)
                                }.also {
                                    infoSsb.setSpan(IconSpan(it), 0, 1, 1)
                                }
                            }
                            replyContentView?.text = infoSsb
                        } else {
                            // With no badge, the two badge slots are dropped; a 10-character text
                            // shows characters 2 through 9.
                            replyContentView?.text = infoSpan.subSequence(2, infoSpan.length)
                        }

                    }
                }
            }
        }
    }

    /**
     * 添加标签
     */
    private fun applyIconSpans(
        spanned: Spanned,
        resId: Int,
        replyView: TextView?,
        vipLevel: Int
    ) {
        val infoSsb = SpannableString(spanned)
        ContextCompat.getDrawable(
            context,
            resId
        )?.apply {
            // A Drawable starts with empty bounds, so they are set to its minimum width and height
            // before it is wrapped in an IconSpan.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }.also {
            infoSsb.setSpan(IconSpan(it), 0, 1, 1)
        }

        // getVipLevelDrawable returns null for vipLevel 0 or below, which skips the second badge;
        // the owner branch relies on this.
        if (getVipLevelDrawable(vipLevel) != null) {
            getVipLevelDrawable(vipLevel)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }.also {
                infoSsb.setSpan(IconSpan(it), 1, 2, 1)
            }
        }
        replyView?.text = infoSsb
    }

    /**
     * Maps VIP level 1 to vip_label_level1 through level 9 to vip_label_level9 by array index
     * vipLevel - 1, so level 4 reads index 3. Any level of 0 or below returns null.
     */
    private fun getVipLevelDrawable(vipLevel: Int): Drawable? {
        return if (vipLevel > 0) {
            val vipDrawableResId = intArrayOf(
                R.drawable.vip_label_level1, R.drawable.vip_label_level2, R.drawable.vip_label_level3,
                R.drawable.vip_label_level4, R.drawable.vip_label_level5, R.drawable.vip_label_level6,
                R.drawable.vip_label_level7, R.drawable.vip_label_level8, R.drawable.vip_label_level9
            )
            ContextCompat.getDrawable(context, vipDrawableResId[vipLevel - 1])
        } else {
            null
        }


    }
}
