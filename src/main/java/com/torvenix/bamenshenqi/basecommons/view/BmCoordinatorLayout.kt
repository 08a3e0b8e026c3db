/*
 * Extends CoordinatorLayout with the three standard view constructors. Generic motion events go
 * straight to the superclass, and handleScrollWheelEvent returns false for every event, so callers
 * always fall through to their own handling.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BmCoordinatorLayout : CoordinatorLayout {

    /**
     * Cached list item height in pixels; 0f means it has not been resolved yet.
     */
    private var listItemHeight = 0f
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun resolveListItemHeight(context: Context): Float {
        // Check if already have the value
        if (listItemHeight == 0f) {
            // 读取主题中列表项的默认高度
            val typedValue = TypedValue()
            // The value is resolved once from the theme, following references, and converted to
            // pixels with the display metrics. A theme without listPreferredItemHeight throws
            // IllegalStateException instead of caching a default.
            val result = context.theme.resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true)

            if (result) {
                listItemHeight = (typedValue.getDimension(context.resources.displayMetrics))
            } else {
                throw IllegalStateException("Expected theme to define listPreferredItemHeight.")
            }
        }

        return listItemHeight
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        event?.action
        return super.onGenericMotionEvent(event)
    }

    fun handleScrollWheelEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_SCROLL) {
            val vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
            val direction = vScroll.compareTo(0f)
        }
        return false
    }

}
