package appcenter.vip.text

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Fills a keyword row: the first [count] children are shown (made from the named view class when
 * the row has fewer), the rest are hidden, and each shown child is handed to the binder with its
 * position. The rows sit on a white list, so the binder is told to use the white style.
 */
class KeywordFlowHelper {
    fun fillLayout(context: Context, layout: ViewGroup, count: Int, viewClassName: String, bind: (View?, Int, Boolean) -> Unit) {
        while (layout.childCount < count) {
            layout.addView(Class.forName(viewClassName).getConstructor(Context::class.java).newInstance(context) as View)
        }
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            child.visibility = if (i < count) View.VISIBLE else View.GONE
            if (i < count) bind(child, i, true)
        }
    }
}
