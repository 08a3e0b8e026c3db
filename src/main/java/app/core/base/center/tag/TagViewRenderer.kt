package app.core.base.center.tag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.core.base.ui.text.FlowLayoutHelper

/**
 * Fills a row with count tag views of one class (FlowLayoutHelper's rule): reused views come with
 * isRecovered true, new ones (with a shape background to colour) with false.
 */
class TagViewRenderer {
    fun render(context: Context, layout: ViewGroup?, count: Int, viewClassName: String, bind: (View?, Int, Boolean) -> Unit) {
        FlowLayoutHelper().addChildViews(context, layout, count, viewClassName, object : FlowLayoutHelper.BindTextCallBack {
            override fun onBindText(view: View, position: Int, isRecoverView: Boolean) = bind(view, position, isRecoverView)
        })
    }
}
