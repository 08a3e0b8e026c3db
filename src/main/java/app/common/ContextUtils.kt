package app.common

import android.content.Context

/**
 * Whether a context can no longer show anything: null, or an Activity that is finishing or destroyed.
 */
object ContextUtils {
    @JvmStatic
    fun isContextDestroyed(context: Context?): Boolean = ImageLoader2.isContextDestroyed(context)

    @JvmStatic
    fun isDestroyed(context: Context?): Boolean = ImageLoader2.isContextDestroyed(context)
}
