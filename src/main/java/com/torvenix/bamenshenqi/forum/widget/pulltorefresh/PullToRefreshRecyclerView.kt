/*
 * Watches its own scrolling to fire onLoadMore when a downward scroll shows the last item, and
 * onRefresh when a drag past the top ends. The refreshing and loadingMore flags block a second
 * call of each until the owner calls refreshComplete or loadMoreComplete. The pull is detected in
 * two steps: dispatchNestedPreScroll marks a downward pull made while the list is already at its
 * top, and the scroll-state listener acts on that mark once scrolling goes idle.
 */
package com.torvenix.bamenshenqi.forum.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadmore.LoadMoreListener

/**
 * A list that asks its listener for more when it is scrolled to its end (when loading more is
 * enabled) and to refresh when it is pulled past its top (when pull refresh is enabled); the
 * owner ends each with refreshComplete / loadMoreComplete.
 */
class PullToRefreshRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var listener: LoadMoreListener? = null
    private var pullRefreshEnabled = true
    private var loadingMoreEnabled = true
    private var refreshing = false
    private var loadingMore = false

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a LinearLayoutManager or a subclass can report the last visible position
                // here; with any other manager, loading more never fires.
                val manager = layoutManager as? LinearLayoutManager ?: return
                val count = adapter?.itemCount ?: 0
                // dy > 0 limits this to scrolling toward the end; with 20 items it fires once
                // position 19 is visible. An empty adapter never asks for more.
                if (dy > 0 && loadingMoreEnabled && !loadingMore && count > 0 &&
                    manager.findLastVisibleItemPosition() >= count - 1) {
                    loadingMore = true
                    listener?.onLoadMore()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE && pullRefreshEnabled && !refreshing &&
                    !canScrollVertically(-1) && wasDraggedDown) {
                    refreshing = true
                    listener?.onRefresh()
                }
                // The mark is cleared whenever the state is anything but dragging, so it covers
                // only the drag that set it.
                if (newState != SCROLL_STATE_DRAGGING) wasDraggedDown = false
            }
        })
    }

    private var wasDraggedDown = false

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        // A negative dy while the list cannot scroll further up means the finger is pulling down
        // past the top.
        if (dy < 0 && !canScrollVertically(-1)) wasDraggedDown = true
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    fun setPullToRefreshListener(listener: LoadMoreListener?) {
        this.listener = listener
    }

    fun setPullRefreshEnabled(enabled: Boolean) {
        pullRefreshEnabled = enabled
    }

    fun setLoadingMoreEnabled(enabled: Boolean) {
        loadingMoreEnabled = enabled
    }

    fun refreshComplete() {
        refreshing = false
    }

    fun loadMoreComplete() {
        loadingMore = false
    }
}
