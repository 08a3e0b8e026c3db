package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import androidx.viewpager.widget.ViewPager

/**
 * A horizontal scroll view that moves a page (its own width) at a time: a fling or drag ends on
 * the nearest page, and the listener hears the scrolling and the page selected, as from a pager.
 */
class PageHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private var listener: ViewPager.OnPageChangeListener? = null

    private var flung = false

    var currentPage = 0
        private set

    fun setListener(listener: ViewPager.OnPageChangeListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (width > 0) {
            val position = l / width
            val offsetPixels = l - position * width
            listener?.onPageScrolled(position, offsetPixels.toFloat() / width, offsetPixels)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        flung = false
        val handled = super.onTouchEvent(ev)
        if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) && width > 0 && !flung) {
            scrollToPage((scrollX + width / 2) / width)
        }
        return handled
    }

    override fun fling(velocityX: Int) {
        flung = true
        if (width > 0) scrollToPage(currentPage + if (velocityX > 0) 1 else -1)
    }

    private fun scrollToPage(page: Int) {
        val last = ((getChildAt(0)?.width ?: 0) - 1).coerceAtLeast(0) / width.coerceAtLeast(1)
        val target = page.coerceIn(0, last)
        smoothScrollTo(target * width, 0)
        if (target != currentPage) {
            currentPage = target
            listener?.onPageSelected(target)
        }
    }
}
