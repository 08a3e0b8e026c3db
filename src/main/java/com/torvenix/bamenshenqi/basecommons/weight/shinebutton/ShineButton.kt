package com.torvenix.bamenshenqi.basecommons.weight.shinebutton

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The like (thumb) button of a comment: an image that swells and settles when a like is played.
 */
class ShineButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    private var activity: Activity? = null

    /** The screen the animation plays in; none is played once it is finishing. */
    fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    fun playAnimation() {
        if (activity?.isFinishing == true) return
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }.start()
    }

    fun play() = playAnimation()

    fun startClickAnim() = playAnimation()

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }
}
