/*
 * Points the image viewer popup's source view at the child with the given position in the
 * fragment's image container.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

class ShowImageAtAction(private val fragment: AppDetailsTailFragment) : (ImageViewerPopupView, Int) -> Unit {
    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        val childAt = fragment.binding?.imageContainer?.getChildAt(position)
        // That child must be an ImageView; otherwise the cast fails.
        popupView.updateSrcView(childAt as ImageView)
    }
}
