/*
 * Converts content with embedded [action ...] tags into a SpannableStringBuilder in which each tag
 * becomes a clickable label with a leading icon, and the plain segments around the tags are
 * rendered from HTML. setTextWithActions builds the result and installs it on a TextView together
 * with LinkMovementMethod, while buildContent returns the same kind of result for the caller to
 * place. Clicking a label extracts the target from the tag header and hands it to
 * JumpRouter.openJumpUrl.
 */
package app.common

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.download.util.ConvertUtils
import app.register.dialog.IconSpan
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.torvenix.bamenshenqi.basecommons.R

/**
 * 动态文案 [action ...text=...]label 解析。
 */
object ActionTextBuilder {
    @JvmStatic
    fun setTextWithActions(context: Context, content: String, textView: TextView?) {
        val builder = SpannableStringBuilder()
        for (item in content.split("[action")) {
            if (item.contains("]")) {
                // Only the first two pieces are used, so text after a second "]" in the same
                // segment is dropped; a header without "text=" is dropped too, and only its
                // trailing text is kept.
                val list = item.split("]")
                val head = list[0]
                if (head.contains("text=")) {
                    // 保留最后一个 "=" 起的文字，首字符 "=" 由图标替换
                    val text = head.substring(head.lastIndexOf("="))
                    val span = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val afterEquals = head.substring(head.indexOf("=") + 1)
                            val url = afterEquals.split("text=")[0].trim()
                            textView?.text = builder
                            JumpRouter.openJumpUrl(context, url, null)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.setColor(Color.parseColor("#F67B29"))
                            ds.setUnderlineText(false)
                        }
                    }
                    // Bounds are set from the drawable's minimum size so IconSpan has a size to
                    // draw; the icon covers the first character, which is the "=" kept by the
                    // substring above, and the clickable span covers the whole label.
                    var draw = ContextCompat.getDrawable(context, R.drawable.icon_intent_url)
                    if (draw != null) draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight())
                    val f = IconSpan(draw)
                    val spn = SpannableString(text)
                    spn.setSpan(f, 0, 1, 1)
                    spn.setSpan(span, 0, spn.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(spn)
                }
                if (list.size > 0) {
                    if (!TextUtils.isEmpty(list[1])) {
                        builder.append(ConvertUtils.htmlToSpanned(list[1]))
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item)) {
                    builder.append(ConvertUtils.htmlToSpanned(item))
                }
            }
        }
        // ExpandableTextView receives builder.toString(), a plain String, so the icon and
        // clickable spans do not reach it; other views get the spanned text.
        if (textView is ExpandableTextView) {
            textView.setContent(builder.toString())
        } else {
            textView?.text = builder
        }
        // LinkMovementMethod is what lets a ClickableSpan receive taps; without it the labels are
        // styled but do not respond.
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun buildContent(context: Context, content: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (item in content.split("[action")) {
            if (item.contains("]")) {
                val list = item.split("]")
                val head = list[0]
                if (head.contains("text=")) {
                    // 保留最后一个 "=" 起的文字，首字符 "=" 由图标替换
                    val text = head.substring(head.lastIndexOf("="))
                    val span: ClickableSpan = ActionClickSpan(head, context)
                    var draw = ContextCompat.getDrawable(context, R.drawable.icon_intent_url)
                    if (draw != null) draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight())
                    val f = IconSpan(draw)
                    val spn = SpannableString(text)
                    spn.setSpan(f, 0, 1, 1)
                    spn.setSpan(span, 0, spn.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(spn)
                }
                if (list.size > 0) {
                    if (!TextUtils.isEmpty(list[1])) {
                        builder.append(ConvertUtils.htmlToSpanned(list[1]))
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item)) {
                    builder.append(ConvertUtils.htmlToSpanned(item))
                }
            }
        }
        return builder
    }

    /**
     * Click handling matches the inline span in setTextWithActions, but it does not touch any
     * TextView.
     */
    private class ActionClickSpan(private val header: String, private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            val afterEquals = header.substring(header.indexOf("=") + 1)
            val url = afterEquals.split("text=")[0].trim()
            JumpRouter.openJumpUrl(context, url, null)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(Color.parseColor("#F67B29"))
            ds.setUnderlineText(false)
        }
    }
}
