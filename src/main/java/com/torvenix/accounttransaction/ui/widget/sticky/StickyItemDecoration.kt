package com.torvenix.accounttransaction.ui.widget.sticky

import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.notice.callback.StickyHeaderCallback

/**
 * Pins the section header (rows of headerViewType) above the first visible row: after each draw
 * it finds the nearest header at or before the first visible row and tells the listener.
 */
class StickyItemDecoration(
    @Suppress("unused") private val container: StickyHeadContainer,
    private val headerViewType: Int
) : RecyclerView.ItemDecoration() {

    private var listener: StickyHeaderCallback? = null

    fun setVisibilityListener(listener: StickyHeaderCallback?) {
        this.listener = listener
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        var header = -1
        var i = first
        while (i >= 0) {
            if (i < adapter.itemCount && adapter.getItemViewType(i) == headerViewType) {
                header = i
                break
            }
            i--
        }
        if (header >= 0) listener?.showHeader(header) else listener?.hideHeader()
    }
}
