package com.torvenix.bamenshenqi.basecommons.view.ratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.ceil

/** The stars a user taps to score: a tap on the n-th star sets starStep to n. */
class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RatingBar2(context, attrs) {

    init {
        isClickable = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val width = (width - paddingLeft - paddingRight).coerceAtLeast(1)
            setStar(ceil((event.x - paddingLeft) * STAR_COUNT / width).coerceIn(1f, STAR_COUNT.toFloat()))
        }
        return super.onTouchEvent(event)
    }
}
