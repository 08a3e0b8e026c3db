package com.torvenix.mediaplayer.dkplayer.widget.videocontroller

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videocontroller.StandardVideoController

/**
 * The standard video controller (dkplayer-ui) that follows the device's orientation, so full
 * screen turns with the phone to match a landscape video.
 */
class FullScreenRotateMatchController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardVideoController(context, attrs) {
    init {
        setEnableOrientation(true)
    }
}
