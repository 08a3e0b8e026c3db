package com.torvenix.accounttransaction.ui.widget.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the pinned copy of a list's section header; the data callback binds the header row at the
 * given adapter position into it.
 */
class StickyHeadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var dataCallback: ((Int) -> Unit)? = null
    private var headerPosition = -1

    fun setDataCallback(callback: (Int) -> Unit) {
        dataCallback = callback
    }

    fun setHeaderPosition(position: Int) {
        if (position != headerPosition) {
            headerPosition = position
            dataCallback?.invoke(position)
        }
    }

    fun clearHeader() {
        headerPosition = -1
    }
}
