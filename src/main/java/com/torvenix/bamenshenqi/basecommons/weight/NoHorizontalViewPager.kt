/*
 * A ViewPager whose paging can be switched off at runtime: when canScrollHorizontal is false, it
 * neither intercepts nor consumes touches, so they go to its children or parents instead.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * des   : 可禁止水平滑动的ViewPager
 */
class NoHorizontalViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returns false for every direction, so nested-scroll checks see it as not scrollable even
     * while swiping is enabled.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    /**
     * Read on each touch event, so a change takes effect from the next event.
     */
    var canScrollHorizontal = true//水平方向

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (canScrollHorizontal) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (canScrollHorizontal) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }
}
