/*
 * Measures the first child at the full given width and each later child at its natural width,
 * summing the later widths into menuWidth. All visible children are then laid side by side, so the
 * menu sits past the right edge. Touches scroll the content between 0 and menuWidth.
 * onInterceptTouchEvent takes over once the horizontal move passes the touch slop, and
 * onTouchEvent then follows the finger and settles open or closed on release.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A list row whose first child fills the row and whose other children (the menu, e.g. a delete
 * button) sit to its right: swiping the row left reveals the menu, swiping right or closeMenu()
 * hides it. A swipe past half the menu's width stays open on release.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private var menuWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        // Reset on each measure, so menuWidth follows menu children that were hidden or resized
        // since the last pass.
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // i is the raw child index, so if the first child is GONE, no visible child is
            // measured as the content and the row height stays 0.
            val childWidth = if (i == 0) MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            measureChild(child, childWidth, heightMeasureSpec)
            if (i == 0) height = child.measuredHeight else menuWidth += child.measuredWidth
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Every child is given the row's full height, whatever height it measured.
            child.layout(left, 0, left + child.measuredWidth, measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; lastX = ev.x; dragging = false }
            // Only horizontal distance from the down point counts, so vertical movement never
            // starts an intercept.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; lastX = ev.x }
            MotionEvent.ACTION_MOVE -> {
                // A leftward finger move makes lastX - x positive and reveals the menu; e.g.
                // menuWidth 200, scrollX 180 and a 50 px move clamp to 200.
                scrollTo((scrollX + (lastX - ev.x).toInt()).coerceIn(0, menuWidth), 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Stays open only if more than half is revealed: with menuWidth 200, scrollX 101
                // opens and 100 closes; both jump without animation.
                if (scrollX > menuWidth / 2) scrollTo(menuWidth, 0) else closeMenu()
                dragging = false
            }
        }
        return true
    }

    fun closeMenu() {
        scrollTo(0, 0)
    }
}
