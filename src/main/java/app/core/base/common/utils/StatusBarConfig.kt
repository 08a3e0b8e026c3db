package app.core.base.common.utils

/**
 * Whether screens draw under a translucent status bar (the app's immersive mode, on by default);
 * SystemUtil switches the translucent flag with full screen only while it is on.
 */
class StatusBarConfig private constructor() {

    var isImmersive: Boolean = true

    companion object {
        private val config = StatusBarConfig()

        @JvmStatic
        fun getInstance(): StatusBarConfig = config
    }
}
