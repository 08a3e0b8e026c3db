/*
 * Draws a 2dp line in the current text color across the padded width at the bottom edge, after the
 * normal text drawing.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView with a short line under its text (section titles of the goods page).
 */
class TextViewButtomLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        linePaint.color = currentTextColor
        linePaint.strokeWidth = resources.displayMetrics.density * 2
        // Example: density 3 gives a 6px stroke, so with height 60 the center is 57 and the line
        // fills 54 to 60, inside the view.
        val y = height - linePaint.strokeWidth / 2
        canvas.drawLine(paddingLeft.toFloat(), y, (width - paddingRight).toFloat(), y, linePaint)
    }
}
