package app.media.util

import android.view.View
import android.view.ViewGroup

/** Moves the shared video player between list rows: a view can have one parent only. */
object ViewUtils {

    /** Takes the view out of its parent, if it has one. */
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
