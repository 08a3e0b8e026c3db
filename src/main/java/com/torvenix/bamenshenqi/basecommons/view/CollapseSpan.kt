/*
 * Clickable span for the collapse link. A tap replaces the text of the given MySpannableTextView
 * with the stored SpannableString, usually the truncated form. The link is drawn in main_color,
 * anti-aliased and without an underline.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.os.Handler
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torvenix.bamenshenqi.basecommons.R

class CollapseSpan(
    private val view: MySpannableTextView,
    private val spannable: SpannableString,
    private val listener: View.OnClickListener?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        view.text = spannable
        // The view's own listener is cleared and only put back 20 ms later. A click on the view
        // for this same tap, if it arrives in that window, therefore finds no listener.
        view.setOnClickListener(null)
        Handler()
            .postDelayed(
                { restoreClickListener(listener, view) }, 20
            )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = view.resources.getColor(R.color.main_color)
        ds.isAntiAlias = true
        ds.isUnderlineText = false
    }

    companion object {

        /**
         * A null listener is not restored, so after a click the view keeps no click listener.
         */
        private fun restoreClickListener(
            listener: View.OnClickListener?,
            view: MySpannableTextView
        ) {
            if (listener != null) {
                view.setOnClickListener(listener)
            }
        }
    }
}
