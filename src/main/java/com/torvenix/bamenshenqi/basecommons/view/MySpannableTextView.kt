/*
 * TextView that shortens long text to a set number of lines, ending in an expand link labelled
 * "...展开", and shows the full text with a put_away collapse link after a tap. setExpandableText
 * measures the text with a StaticLayout that copies the target view's paint and settings. It finds
 * where line maxLines starts and builds two SpannableStrings. Each string carries an ExpandSpan or
 * CollapseSpan whose click installs the other string. LinkMovementMethod is set so the spans
 * receive clicks.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import app.common.DisplayUtils
import com.torvenix.bamenshenqi.basecommons.R

class MySpannableTextView : AppCompatTextView {

    /**
     * Line limit used for truncation. It is separate from TextView's own max lines, which
     * buildLayoutApi23 reads through view.maxLines.
     */
    private var maxLines = 2

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @RequiresApi(23)
    private fun buildLayoutApi23(view: TextView, width: Int): StaticLayout {
        // Copies the view's alignment, spacing, padding, break and hyphenation settings so the
        // measured breaks match what the view draws. A view.maxLines of -1 is treated as no limit.
        val builder = StaticLayout.Builder
            .obtain(view.text, 0, view.text.length, view.paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
            .setIncludePad(view.includeFontPadding)
            .setBreakStrategy(view.breakStrategy)
            .setHyphenationFrequency(view.hyphenationFrequency)
            .setMaxLines(if (view.maxLines == -1) Integer.MAX_VALUE else view.maxLines)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(view.justificationMode)
        }
        // Ellipsizing is applied only when the view has no key listener, that is, when its text is
        // not editable.
        if (view.ellipsize != null && view.keyListener == null) {
            builder.setEllipsize(view.ellipsize)
                .setEllipsizedWidth(width)
        }
        return builder.build()
    }

    /*
       Lays out the view's text at the given width. If it takes more than
       maxLines lines, returns the start index of line maxLines; otherwise -1.
    */
    private fun computeTruncateIndex(
        view: TextView,
        text: String,
        width: Int,
        maxLines: Int
    ): Int {
        // The text is set on the view first because both layout builders read view.text instead of
        // the text parameter.
        view.text = text
        val layout =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                buildLayoutApi23(view, width)
            } else
                buildLayout(view,  width)
        // For example, text laid out in 5 lines with maxLines 2 returns the character offset where
        // the third line starts.
        if (layout.lineCount > maxLines)
            return layout.getLineStart(maxLines)
        else
            return -1
    }

    fun setMaxLine(maxLine: Int) {
        this.maxLines = maxLine
    }

    fun setExpandableText(
        s: String,
        animationType: Int,
        view: MySpannableTextView?,
        onClickListener: View.OnClickListener?
    ) {
        var text = s
        // The listener is attached before any measuring, so it stays in place even when the text
        // fits and no spans are built.
        if (onClickListener != null && view != null) {
            view.setOnClickListener(onClickListener)
        }
        var startTime: Long = 0
        startTime = System.currentTimeMillis()
        if (view == null) {
            return
        }
        // Width is 0 before the view's first layout pass, so 300 dp converted to pixels is used in
        // its place.
        var viewWidth = view.width
        if (viewWidth == 0) viewWidth = DisplayUtils.dip2pxRounded(
            context,
            300f
        )
        //计算截断字符的index
        val truncateIndex =
            computeTruncateIndex(
                view,
                text,
                viewWidth,
                maxLines
            )
        if (truncateIndex < 0) {
            view.text = s
            return
        }
        view.movementMethod =
            LinkMovementMethod.getInstance()
        val endLetter: String?
        if (text.length > truncateIndex && text[truncateIndex] == '\n') {
            endLetter = text.substring(0, truncateIndex)
        } else if (text.length > truncateIndex && truncateIndex > 3) {
            endLetter = text.substring(0, truncateIndex - 3)
        } else {
            return
        }
        // index is where "...展开" starts, so the expand span covers both the ellipsis and the
        // label.
        val index = endLetter.length
        val stringBuilder1 = StringBuilder().append(endLetter).append("...").append("展开")
        val s_above = stringBuilder1.toString()
        val showed_middle = SpannableString(
            s_above
        )
        // Two spaces separate the full text from the put_away label. The collapse span starts at
        // text.length, so it covers the spaces as well as the label.
        val showing = "$text  "
        val stringBuilder = StringBuilder().append(showing).append(context.getString(R.string.put_away))
        val s_below = stringBuilder.toString()
        val showing_middle =
            SpannableString(s_below)
        val collapseSpan = CollapseSpan(view, showed_middle, onClickListener)
        // Each span holds the other string, so every click swaps between the two.
        showing_middle.setSpan(collapseSpan, text.length, showing_middle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val expandSpan = ExpandSpan(view, showing_middle, onClickListener)
        showed_middle.setSpan(expandSpan, index, showed_middle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = showed_middle
        // Resets to 2 whatever setMaxLine set, so a custom count applies only to the next call.
        maxLines = 2

    }

    companion object {
        private fun buildLayout(
            view: TextView,
            width: Int
        ): StaticLayout {
            // Layout for platforms below API 23. It takes the view's spacing multiplier before the
            // extra spacing and uses the layout width as the ellipsize width. Unlike the builder
            // path, it does not apply view.maxLines.
            return StaticLayout(
                view.text, 0,
                view.text.length,
                view.paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                view.lineSpacingMultiplier,
                view.lineSpacingExtra,
                view.includeFontPadding,
                view.ellipsize,
                width
            )

        }
    }
}
