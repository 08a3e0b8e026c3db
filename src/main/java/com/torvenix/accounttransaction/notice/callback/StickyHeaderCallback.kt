package com.torvenix.accounttransaction.notice.callback

/**
 * Told by StickyItemDecoration when the pinned header should show (for the header row at
 * position) or hide.
 */
interface StickyHeaderCallback {
    fun showHeader(position: Int)

    fun hideHeader()
}
