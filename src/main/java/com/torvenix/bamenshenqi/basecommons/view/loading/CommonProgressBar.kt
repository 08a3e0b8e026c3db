package com.torvenix.bamenshenqi.basecommons.view.loading

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The app's spinning loading indicator. startLoading/stopLoading run and stop the spin while the
 * view stays where it is; show/hide and finishLoading also change its visibility.
 */
class CommonProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    var isLoading = false
        private set

    fun startLoading() {
        isLoading = true
        isIndeterminate = true
        if (isShown) (indeterminateDrawable as? Animatable)?.start()
        invalidate()
    }

    fun stopLoading() {
        isLoading = false
        isIndeterminate = false
        (indeterminateDrawable as? Animatable)?.stop()
    }

    fun finishLoading() {
        stopLoading()
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
        startLoading()
    }

    fun hide() {
        stopLoading()
        visibility = GONE
    }
}
