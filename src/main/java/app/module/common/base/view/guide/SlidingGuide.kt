package app.module.common.base.view.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import app.module.common.base.view.guide.callback.GuideListener

/**
 * A guide of steps, each a picture shown below its view in a popup over the screen; next() goes on
 * to the following step, and after the last one the guide closes.
 */
class SlidingGuide(private val activity: Activity, private val steps: List<Pair<View?, Int>>, private val offsetDp: Int) {
    private var listener: GuideListener? = null
    private var step = -1
    private val image = ImageView(activity)
    private val popup = PopupWindow(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

    /** The step shown, from 0; -1 before show() and after the guide closed. */
    val currentStep: Int
        get() = step

    init {
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        image.setOnClickListener { listener?.onClick(it) }
    }

    fun setGuideListener(listener: GuideListener?) {
        this.listener = listener
    }

    fun show() {
        if (activity.isFinishing || steps.isEmpty()) return
        step = 0
        showStep()
        listener?.onShow()
    }

    fun next() {
        if (step < 0) return
        step++
        if (step < steps.size) {
            showStep()
        } else {
            step = -1
            popup.dismiss()
            listener?.onDismiss()
        }
    }

    private fun showStep() {
        val (anchor, imageRes) = steps[step]
        image.setImageResource(imageRes)
        val location = IntArray(2)
        anchor?.getLocationInWindow(location)
        val y = location[1] + (anchor?.height ?: 0) + (offsetDp * activity.resources.displayMetrics.density).toInt()
        if (popup.isShowing) popup.update(0, y, -1, -1)
        else popup.showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.START, 0, y)
    }
}
