package app.core.base.ui.text

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Fills a flow layout with count children of one view class: children already there are reused
 * (isRecoverView true), the missing ones are made by the class's Context constructor with a
 * shape background (isRecoverView false), children
 * beyond count are hidden; each shown child is handed to the callback with its position.
 */
class FlowLayoutHelper {

    interface BindTextCallBack {
        fun onBindText(view: View, position: Int, isRecoverView: Boolean)
    }

    fun addChildViews(context: Context, parent: ViewGroup?, count: Int, viewClassName: String, callBack: BindTextCallBack) {
        if (parent == null) return
        val viewClass = Class.forName(viewClassName)
        for (position in 0 until count) {
            val existing = parent.getChildAt(position)
            if (existing != null && viewClass.isInstance(existing)) {
                existing.visibility = View.VISIBLE
                callBack.onBindText(existing, position, true)
            } else {
                val view = viewClass.getConstructor(Context::class.java).newInstance(context) as View
                // A new label is framed: its background is a shape the callback colours.
                view.background = GradientDrawable()
                parent.addView(view, position)
                callBack.onBindText(view, position, false)
            }
        }
        for (position in count until parent.childCount) {
            parent.getChildAt(position).visibility = View.GONE
        }
    }
}
