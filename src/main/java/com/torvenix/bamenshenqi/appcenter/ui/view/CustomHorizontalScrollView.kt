/*
 * Relays each scroll offset change of a horizontal scroll view to one optional listener, after the
 * base class has handled it; a new listener replaces the old one, and null stops the reports.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** A horizontal scroll view that reports its scrolling to one listener. */
class CustomHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    fun interface ScrollViewListener {
        fun onScrollChanged(scrollView: CustomHorizontalScrollView, x: Int, y: Int, oldX: Int, oldY: Int)
    }

    private var listener: ScrollViewListener? = null

    fun setScrollViewListener(listener: ScrollViewListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes this view along, so one listener can serve several scroll views.
        listener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
