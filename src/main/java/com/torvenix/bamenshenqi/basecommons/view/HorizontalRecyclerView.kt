/*
 * RecyclerView that keeps touch gestures away from its ancestors. On a down event it asks its
 * parent not to intercept. On each move it keeps that request only while horizontal movement
 * dominates. On every event it also asks the nearest ViewPager ancestor not to intercept. lastX
 * and lastY carry the previous raw position from one move event to the next.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class HorizontalRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs,
        defStyle
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        val deltaY: Int
        val deltaX: Int
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // The test 3*dx >= 2*dy keeps the parent blocked while dx is at least two thirds
                // of dy. For example, dx=20 and dy=30 gives 60 >= 60, so the parent stays blocked;
                // with dy=31 the parent may intercept.
                deltaX = 0 + abs(x - lastX)
                deltaY = 0 + abs(y - lastY)
                // 以横向滑动为主时不让父 View 拦截
                if (3 * deltaX >= 2 * deltaY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = x
                lastY = y
            }
        }
        // 向上找到外层的 ViewPager，禁止它拦截触摸事件
        var view: ViewParent? = this
        // The search starts at this view and climbs parents until it hits a ViewPager or runs out.
        // With no ViewPager above, view ends null and the call is skipped.
        do {
            view = view?.parent
        } while (view != null && view !is ViewPager)
        // Runs for every action, so the ViewPager stays blocked even when a vertical move released
        // the direct parent.
        view?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    var lastX = 0
    var lastY = 0
}
