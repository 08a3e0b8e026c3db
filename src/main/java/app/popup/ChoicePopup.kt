/*
 * Shows a full-width drop-down of text rows below the anchor. Each choice becomes a TextView at
 * least 44dp high with 16dp side padding, and the selected index is drawn in the highlight colour.
 * A tap dismisses the popup, then hands that row's index to the callback. showAlternative makes
 * the same call.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.download.listener.ResultCallback

/**
 * A drop-down of single choices under a filter bar; the chosen index goes to the callback.
 */
object ChoicePopup {

    @JvmStatic
    fun show(anchor: View, context: Context, choices: Array<String>?, selected: Int, callback: ResultCallback<Int>) {
        // Converts dp to pixels. For example, density 3 turns 44dp into 132 px and 16dp into 48
        // px.
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // A null or empty array still opens the popup, with no rows.
        choices?.forEachIndexed { index, text ->
            list.addView(TextView(context).apply {
                this.text = text
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
                minHeight = (44 * density).toInt()
                // Only the row whose index equals selected is highlighted. A selected of -1 or out
                // of range highlights none.
                setTextColor(if (index == selected) Color.parseColor("#F67B29") else Color.parseColor("#333333"))
                setOnClickListener {
                    popup.dismiss()
                    // Dismissal comes first, so the callback sees the popup already closed.
                    callback.onResult(index)
                }
            })
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor)
    }

    /** The same list, for filter bars that open their own choices (the add-game sort order). */
    @JvmStatic
    fun showAlternative(anchor: View, context: Context, choices: Array<String>?, selected: Int, callback: ResultCallback<Int>) =
        show(anchor, context, choices, selected, callback)
}
