/*
 * Letters are drawn as 27 equal rows, and a touch maps its y position to a row. Up or cancel hides
 * the letter view without reporting a letter.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The A–Z (and #) index down the side of the game list: touching a letter shows it in the letter
 * dialog and reports it, so the list can jump to that letter's games.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#909090")
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var letterDialog: TextView? = null
    private var listener: ((String) -> Unit)? = null

    fun setTextView(textView: TextView?) {
        letterDialog = textView
    }

    fun setOnTouchingLetterChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        // Example: height 540 gives 27 rows of 20px, so "A" sits on baseline 15 and "#" on 535, a
        // quarter row above each row's bottom.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, s -> canvas.drawText(s, width / 2f, cell * (i + 1) - cell / 4, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Example: y 110 on height 540 gives 5.5, so index 5 selects "F"; drags above or below the
        // view clamp to "A" or "#".
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            letterDialog?.visibility = INVISIBLE
        } else {
            letterDialog?.text = letters[index]
            letterDialog?.visibility = VISIBLE
            // Fires on every down and move, even when the letter has not changed.
            listener?.invoke(letters[index])
        }
        // Always consumes the event so the view keeps getting the moves of the gesture.
        return true
    }
}
