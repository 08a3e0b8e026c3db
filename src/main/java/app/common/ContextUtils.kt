package app.common

import android.content.Context

/**
 * Whether a context can no longer show anything: null, or an Activity that is finishing or destroyed.
 */
object ContextUtils {
    @JvmStatic
    fun isContextDestroyed(context: Context?): Boolean = GlideImageLoader.isContextDestroyed(context)

    @JvmStatic
    fun isDestroyed(context: Context?): Boolean = GlideImageLoader.isContextDestroyed(context)
}
