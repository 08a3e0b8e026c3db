/*
 * Builds the recycling page's one-time guide popup. The factory hands the activity, anchor,
 * picture, offset and cancelable flag to NoviceGuideHelper, which wraps the picture in a
 * full-width transparent PopupWindow. show() places it relative to the anchor, records it as seen
 * in NoviceGuideStore and reports onShow. Picture taps and every dismissal go to the listener
 * given to setListener.
 */
package app.module.common.base.widget.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import app.module.common.base.utils.NoviceGuideStore
import app.module.common.base.widget.guide.listener.NoviceGuideListener

/**
 * First-use guides: a mask picture shown once over the screen, below an anchor view.
 */
object NoviceGuideProvider {

    /**
     * The recycling page's guide: imageRes is shown offsetY pixels below the top of anchor, full
     * width; it is marked seen under NoviceGuideStore.RECYCLE_KEY when shown.
     */
    @JvmStatic
    fun provideOffNoviceGuideHelper(
        activity: Activity, anchor: View, imageRes: Int, gravity: Int, maxWidth: Int, offsetY: Int,
        cancelable: Boolean, count: Int
    ): NoviceGuideHelper = NoviceGuideHelper(activity, anchor, imageRes, offsetY, cancelable)

    class NoviceGuideHelper(
        private val activity: Activity,
        private val anchor: View,
        imageRes: Int,
        private val offsetY: Int,
        cancelable: Boolean
    ) {
        private var listener: NoviceGuideListener? = null
        private val image = ImageView(activity).apply { setImageResource(imageRes) }
        // cancelable sets both focusability and outside touch. A non-cancelable guide is therefore
        // not closed by touches outside it.
        private val popup = PopupWindow(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable)

        init {
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popup.isOutsideTouchable = cancelable
            image.setOnClickListener { listener?.onClick(it) }
            // Reports onDismiss whatever closes the popup, including dismiss().
            popup.setOnDismissListener { listener?.onDismiss() }
        }

        fun setListener(listener: NoviceGuideListener?) {
            this.listener = listener
        }

        fun show() {
            // A second show() while visible returns early, so onShow and the seen flag are not
            // repeated.
            if (activity.isFinishing || popup.isShowing) return
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // y is the anchor's top in window coordinates plus offsetY. For example, an anchor at
            // 300 px with offsetY 40 places the picture at 340 px.
            popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, 0, location[1] + offsetY)
            // The seen flag is written on show, not on dismiss, so a guide closed at once still
            // counts as seen.
            NoviceGuideStore.setShown(activity, NoviceGuideStore.RECYCLE_KEY)
            listener?.onShow()
        }

        fun dismiss() = popup.dismiss()
    }
}
