package shared.lib.base.view.binder

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/**
 * Fills a row with item views of one class: the first count children are made (by the class's
 * Context constructor) or reused, shown and handed to the binder with their index and whether they
 * were just made; children beyond count are hidden.
 */
class TopicGameBinder {

    fun bind(
        context: Context,
        parent: LinearLayout?,
        count: Int,
        itemClassName: String,
        binder: (view: View, index: Int, isInflated: Boolean) -> Unit
    ) {
        if (parent == null) return
        val itemClass = Class.forName(itemClassName)
        for (index in 0 until count) {
            var view = parent.getChildAt(index)
            var inflated = false
            if (view == null || !itemClass.isInstance(view)) {
                view = itemClass.getConstructor(Context::class.java).newInstance(context) as View
                parent.addView(view, index, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                inflated = true
            }
            view.visibility = View.VISIBLE
            binder(view, index, inflated)
        }
        for (index in count until parent.childCount) {
            parent.getChildAt(index).visibility = View.GONE
        }
    }
}
