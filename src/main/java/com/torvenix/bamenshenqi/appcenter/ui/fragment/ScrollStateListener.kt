/*
 * Records the latest RecyclerView scroll state in a public field so other code can poll it.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener : RecyclerView.OnScrollListener() {
    var scrollState //滑动状态
            = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Overwritten on every change, so only the most recent state is kept.
        scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
