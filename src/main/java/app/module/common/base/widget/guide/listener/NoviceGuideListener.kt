package app.module.common.base.widget.guide.listener

import android.view.View

/** Events of a first-use guide: tapped, shown, dismissed. */
interface NoviceGuideListener {
    fun onClick(view: View?)

    fun onShow()

    fun onDismiss()
}
