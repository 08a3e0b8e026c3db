/*
 * Extends ViewPager with a middle start and an optional timer that turns to the next page.
 * setAdapter jumps to a position in the middle of the repeated range that is a multiple of the
 * real count, so the first entry shows and swiping either way has room. The only timer is one
 * Runnable on a main-thread Handler. restart removes it before posting it again, so at most one is
 * pending, and attach, detach, touch and setAutoScroll all either go through restart or remove it.
 */
package com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A banner pager that cycles: its adapter repeats the entries (CyclePagerAdapter), it starts in
 * the middle so both directions go on, and with auto scroll on it turns a page every
 * INTERVAL_MS while it is attached and not touched.
 */
class CycleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var autoScroll = false
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (autoScroll && count > 1) {
                // Wraps to 0 after the last position; for example, with a count of 600, position
                // 599 goes to 0. Posting itself again keeps the loop going until autoScroll is off
                // or the callback is removed.
                currentItem = (currentItem + 1) % count
                handler.postDelayed(this, INTERVAL_MS)
            }
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val real = (adapter as? CycleAdapter)?.realCount ?: 0
        if (real > 1) {
            // Example: 3 entries give a count of 600 and a middle of 300; 300 - 300 % 3 = 300,
            // which maps to entry 0.
            val middle = (adapter?.count ?: 0) / 2
            setCurrentItem(middle - middle % real, false)
        }
        // Called even without a cycling adapter, so a new adapter always restarts the interval
        // from zero.
        restart()
    }

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
        restart()
    }

    fun setAutoPlay(autoPlay: Boolean) = setAutoScroll(autoPlay)

    fun setPageTransformer(transformer: PageTransformer?) {
        setPageTransformer(false, transformer)
    }

    private fun restart() {
        handler.removeCallbacks(next)
        // The attachment check keeps a detached pager from posting; onAttachedToWindow calls
        // restart again later.
        if (autoScroll && isAttachedToWindow) handler.postDelayed(next, INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // A finger down stops the timer so a drag is not interrupted, and up or cancel starts
            // a full interval again.
            MotionEvent.ACTION_DOWN -> handler.removeCallbacks(next)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restart()
        }
        return super.dispatchTouchEvent(ev)
    }

    /** An adapter that repeats realCount entries. */
    interface CycleAdapter {
        val realCount: Int
    }

    companion object {
        const val INTERVAL_MS = 4000L
    }
}
