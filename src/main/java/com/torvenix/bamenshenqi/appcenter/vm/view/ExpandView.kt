package com.torvenix.bamenshenqi.appcenter.vm.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Tag grid of three columns (the category cards of the classify screen). With more than
 * [COLLAPSED_CELLS] labels it starts collapsed: the first cells show and the last shown cell reads
 * "展开", which expands it. Clicks on the other cells go to the listener with their index in the
 * loaded list; the caller collapses it again (its last label is "收起").
 */
class ExpandView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnItemClickListener {
        fun onItemClick(view: View, parent: ViewGroup, position: Int)
    }

    private val labels = ArrayList<String>()
    private var listener: OnItemClickListener? = null

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
    }

    fun loadData(data: List<String>) {
        labels.clear()
        labels.addAll(data)
        isExpanded = labels.size <= COLLAPSED_CELLS
        render()
    }

    fun setOnItemClickListener(l: OnItemClickListener?) {
        listener = l
    }

    fun expand() {
        isExpanded = true
        render()
    }

    fun collapse() {
        isExpanded = labels.size <= COLLAPSED_CELLS
        render()
    }

    /** The labels shown now, the expand label included. */
    fun shownLabels(): List<String> =
        if (isExpanded) labels.toList() else labels.take(COLLAPSED_CELLS - 1) + EXPAND_LABEL

    private fun render() {
        removeAllViews()
        val shown = shownLabels()
        var row: LinearLayout? = null
        for ((index, label) in shown.withIndex()) {
            if (index % COLUMNS == 0) {
                row = LinearLayout(context).apply { orientation = HORIZONTAL }
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            val cell = TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                val pad = (8 * resources.displayMetrics.density).toInt()
                setPadding(0, pad, 0, pad)
            }
            val isExpandCell = !isExpanded && index == shown.size - 1
            cell.setOnClickListener { v ->
                if (isExpandCell) expand() else listener?.onItemClick(v, this, index)
            }
            row?.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        const val COLUMNS = 3
        const val COLLAPSED_CELLS = 12
        const val EXPAND_LABEL = "展开"
    }
}
